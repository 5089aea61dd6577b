/*
 * Describes one recommended shop: its poi id and names, image, type, score and distance texts, a
 * nested promotion bean and a jump target, at serialization indexes 0 to 9. Score and distance are
 * kept as display strings, in forms such as 2.1分 and 100m per the field notes, so no number
 * parsing happens here. Lists of these beans fill
 * ShoppingRecommendModuleInformationModel.shopList. clone copies the one nested bean so that a
 * copy does not hold the original's promotion object.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class ShopRecommendInformationModel extends CtripBusinessBean implements Cloneable {
    /**
     * Required long at index 0; it stays 0L until set, while poiNameForeign, hotelName, shopType,
     * score and distance are optional.
     */
    @SerializeField(format = "", index = 0, length = 0, require = true, serverType = "", type = SerializeType.Int20)
    public long poiId=0L;

    /**
     * poi的名称
     */
    @SerializeField(format = "", index = 1, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String poiName="";

    /**
     * 海外名称
     */
    @SerializeField(format = "", index = 2, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String poiNameForeign="";

    /**
     * 酒店名称
     */
    @SerializeField(format = "", index = 3, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String hotelName="";


    /**
     * 商店的图片地址
     */
    @SerializeField(format = "", index = 4, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String image="";

    /**
     * "商店的类型 例如：免税店，高星级酒店餐饮"
     */
    @SerializeField(format = "", index = 5, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String shopType="";

    /**
     * "商店评分如：2.1分"
     */
    @SerializeField(format = "", index = 6, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String score="";

    /**
     * 距离（如100m）
     */
    @SerializeField(format = "", index = 7, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String distance="";

    /**
     * 促销信息
     */
    @SerializeField(format = "", index = 8, length = 0, require = false, serverType = "ShoppingPromotionInformation", type = SerializeType.NullableClass)
    public ShoppingPromotionInformationModel promotionModel=new ShoppingPromotionInformationModel();

    /**
     * 跳转路径
     */
    @SerializeField(format = "", index = 9, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String jumpUrl="";

    /**
     * Shares its service code with ShoppingActivityInformationModel,
     * ShoppingCouponRecommendInformationModel and ShoppingRecommendModuleInformationModel.
     */
    public ShopRecommendInformationModel(){
        super.realServiceCode = "30302203";
    }

    /**
     * Copies the scalar fields through super.clone() and gives the copy its own promotionModel
     * whenever the original has one.
     */
    @Override
    public ShopRecommendInformationModel clone() {
        ShopRecommendInformationModel model=null;
        try {
            model = (ShopRecommendInformationModel) super.clone();
            // promotionModel is tagged NullableClass, so it is cloned only when non-null; a null
            // value stays null in the copy instead of triggering an exception.
            if (this.promotionModel!=null)
                model.promotionModel=this.promotionModel.clone();
        }catch (Exception e){
            // If super.clone() failed, model is null and null is returned. If only the promotion
            // clone failed, the copy returned still points at this instance's promotionModel.
            e.printStackTrace();
        }
        return model;
    }
}
