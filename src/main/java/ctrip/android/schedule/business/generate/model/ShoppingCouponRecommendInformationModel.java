/*
 * Holds the coupon teaser shown inside a recommendation module. It has five required strings at
 * serialization indexes 0 to 4: title, image, customWord, receivedText and jumpUrl, each empty
 * until set. ShoppingRecommendModuleInformationModel holds it as a NullableClass field and copies
 * it through this clone.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class ShoppingCouponRecommendInformationModel extends CtripBusinessBean implements Cloneable {
    @SerializeField(format = "", index = 0, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String title="";

    @SerializeField(format = "", index = 1, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String image="";

    @SerializeField(format = "", index = 2, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String customWord="";

    @SerializeField(format = "", index = 3, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String receivedText="";

    @SerializeField(format = "", index = 4, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String jumpUrl="";

    /**
     * Same service code as ShoppingRecommendModuleInformationModel, which holds this bean as its
     * couponModel.
     */
    public ShoppingCouponRecommendInformationModel(){
        super.realServiceCode = "30302203";
    }

    /**
     * Needs only super.clone() because all five fields are immutable Strings; any exception is
     * printed and null is returned.
     */
    @Override
    public ShoppingCouponRecommendInformationModel clone() {
        ShoppingCouponRecommendInformationModel model=null;
        try {
            model = (ShoppingCouponRecommendInformationModel) super.clone();

        }catch (Exception e){
            e.printStackTrace();
        }
        return model;
    }
}
