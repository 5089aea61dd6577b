/*
 * Holds one promotion tag for a shop: a numeric type, its type name, custom wording and a jump
 * URL, at serialization indexes 0 to 3, all flagged required. ShopRecommendInformationModel holds
 * one as promotionModel.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class ShoppingPromotionInformationModel extends CtripBusinessBean implements Cloneable {
    /**
     * The format attribute pairs each code from 1 to 12 with a label and a one-character short
     * form. Codes 6, 7 and 11 share the short form 退, so only the number tells them apart. The
     * initial value 0 is not one of the listed codes.
     */
    @SerializeField(format = "1=立减=减;2=返现=返;3=赠礼=赠;4=代金券=代;5=兑换券=兑;6=携程退税=退;7=回国退税=退;8=万千赏=赏;9=银联特惠=银;10=信用卡=卡;11=机场退税=退;12=活动=活", index = 0, length = 0, require = true, serverType = "", type = SerializeType.Int4)
    public int type=0;

    /**
     * Carried as a separate string next to type, so the name shown comes from here and is not
     * looked up from the format list.
     */
    @SerializeField(format = "", index = 1, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String typeName="";

    @SerializeField(format = "", index = 2, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String customWord="";

    @SerializeField(format = "", index = 3, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String jumpUrl="";

    /**
     * Uses the same code as ShipPassengerInformationModel, rather than that of
     * ShopRecommendInformationModel, which nests this bean.
     */
    public ShoppingPromotionInformationModel(){
        super.realServiceCode = "30300105";
    }

    /**
     * super.clone() covers everything because the fields are one int and immutable Strings; a
     * failure prints the trace and returns null.
     */
    @Override
    public ShoppingPromotionInformationModel clone() {
        ShoppingPromotionInformationModel model=null;
        try {
            model = (ShoppingPromotionInformationModel) super.clone();
        }catch (Exception e){
            e.printStackTrace();
        }
        return model;
    }
}
