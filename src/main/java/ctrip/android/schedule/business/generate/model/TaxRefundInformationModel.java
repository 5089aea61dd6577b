/*
 * Represents a tax refund entry with a required title and image and an optional promotion, at
 * positions 0 to 2. It shares the service code and the PromotionInformationModel field with the
 * suggested hotel model, and its clone likewise clones the promotion when it is present.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class TaxRefundInformationModel extends CtripBusinessBean implements Cloneable {
    public TaxRefundInformationModel(){
        super.realServiceCode = "30301301";
    }
    @SerializeField(format = "", index = 0, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String title = "";

    @SerializeField(format = "", index = 1, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String image = "";

    /**
     * May be null once filled from data; clone checks before cloning it.
     */
    @SerializeField(format = "", index = 2, length = 0, require = false, serverType = "PromotionInformation", type = SerializeType.NullableClass)
    public PromotionInformationModel promotionModel = new PromotionInformationModel();

    @Override
    public TaxRefundInformationModel clone(){
        // Stays null, and is returned, if super.clone throws.
        TaxRefundInformationModel item = null;
        try {
            item = (TaxRefundInformationModel) super.clone();
            if(this.promotionModel != null){
                item.promotionModel = this.promotionModel.clone();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return  item;
    }
}
