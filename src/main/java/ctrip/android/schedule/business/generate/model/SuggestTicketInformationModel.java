/*
 * Represents a suggested ticket product: five required text fields and an optional coupon summary,
 * serialized at positions 0 to 5. The constructor sets the service code, and clone duplicates the
 * bean, then stores the coupon model's own clone so the copy does not hold the original's
 * reference.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class SuggestTicketInformationModel extends CtripBusinessBean implements Cloneable {
    public SuggestTicketInformationModel(){
        super.realServiceCode = "30301301";
    }
    @SerializeField(format = "", index = 0, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String title = "";

    @SerializeField(format = "", index = 1, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String rating = "";

    @SerializeField(format = "", index = 2, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String categoryTag = "";

    @SerializeField(format = "", index = 3, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String comment = "";

    @SerializeField(format = "", index = 4, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String image = "";

    /**
     * Not required and nullable; a fresh instance holds an empty coupon model rather than null.
     */
    @SerializeField(format = "", index = 5, length = 0, require = false, serverType = "CouponSummaryInformation", type = SerializeType.NullableClass)
    public CouponSummaryInformationModel couponModel = new CouponSummaryInformationModel();

    @Override
    public SuggestTicketInformationModel clone(){
        // Null is returned if super.clone throws; if the nested coupon clone throws instead, the
        // shallow copy already made is returned still pointing at the original coupon.
        SuggestTicketInformationModel item = null;
        try {
            item = (SuggestTicketInformationModel) super.clone();
            if(this.couponModel != null){
                item.couponModel = this.couponModel.clone();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return  item;
    }
}
