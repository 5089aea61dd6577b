/*
 * Holds one suggested hotel product as a serializable bean: six text fields plus an optional
 * nested promotion model, tagged with SerializeField positions 0 to 6. The constructor sets the
 * inherited service code, and clone copies the bean field by field, then replaces the promotion
 * reference with that model's own clone.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class SuggestHotelProductInformationModel extends CtripBusinessBean implements Cloneable {
    public SuggestHotelProductInformationModel(){
        // Set in the constructor so every instance carries the code before any field is filled;
        // the same string appears in several other models in this package.
        super.realServiceCode = "30301301";
    }
    /**
     * Title and small image are the only required fields here; the remaining text fields are
     * optional and default to empty strings.
     */
    @SerializeField(format = "", index = 0, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String title = "";

    @SerializeField(format = "", index = 1, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String hotelSmallImg = "";

    @SerializeField(format = "", index = 2, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String businessDistrict = "";

    @SerializeField(format = "", index = 3, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String level = "";

    @SerializeField(format = "", index = 4, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String distance = "";

    @SerializeField(format = "", index = 5, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String comment = "";

    /**
     * Marked NullableClass and not required, so it may be null after data arrives, even though a
     * fresh instance holds an empty model.
     */
    @SerializeField(format = "", index = 6, length = 0, require = false, serverType = "PromotionInformation", type = SerializeType.NullableClass)
    public PromotionInformationModel promotionModel = new PromotionInformationModel();

    @Override
    public SuggestHotelProductInformationModel clone(){
        // Stays null if super.clone throws, in which case the exception is printed and null goes
        // back to the caller.
        SuggestHotelProductInformationModel item = null;
        try {
            item = (SuggestHotelProductInformationModel) super.clone();
            if(this.promotionModel != null){
                item.promotionModel = this.promotionModel.clone();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return  item;
    }
}
