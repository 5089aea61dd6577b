/*
 * Assembles one shopping recommendation module. Its fields are a title, subtitle, index and more
 * text, plus a cover bean, a shop list, a coupon bean, a merchandise list and an activity bean, at
 * serialization indexes 0 to 8. Only title and index are flagged required, so any nested part may
 * be absent in a given module. clone rebuilds each nested part: the three single beans through
 * their own clone when non-null, and the two lists through BusinessListUtil.cloneList. The copy
 * therefore holds its own nested objects rather than the original's.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

public class ShoppingRecommendModuleInformationModel extends CtripBusinessBean implements Cloneable {
    /**
     * The field named index below is an ordinary int value of the module and has nothing to do
     * with the annotation's index attribute, which here is 2.
     */
    @SerializeField(format = "", index = 0, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String title="";

    /**
     * 模块副标题
     */
    @SerializeField(format = "", index = 1, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String subTitle="";

    /**
     * 模块索引
     */
    @SerializeField(format = "", index = 2, length = 0, require = true, serverType = "", type = SerializeType.Int4)
    public int index=0;

    /**
     * 是否可以跳转到模块页
     */
    @SerializeField(format = "", index = 3, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String more="";

    /**
     * 模块封面
     */
    @SerializeField(format = "", index = 4, length = 0, require = false, serverType = "RecommendModuleCoverInformation", type = SerializeType.NullableClass)
    public RecommendModuleCoverInformationModel coverModel=new RecommendModuleCoverInformationModel();

    /**
     * 商店推荐列表
     */
    @SerializeField(format = "", index = 5, length = 0, require = false, serverType = "ShopRecommendInformation", type = SerializeType.List)
    public ArrayList<ShopRecommendInformationModel> shopList=new ArrayList<>();


    /**
     * 推荐的优惠券
     */
    @SerializeField(format = "", index = 6, length = 0, require = false, serverType = "ShoppingCouponRecommendInformation", type = SerializeType.NullableClass)
    public ShoppingCouponRecommendInformationModel couponModel=new ShoppingCouponRecommendInformationModel();


    /**
     * 商品推荐列表
     */
    @SerializeField(format = "", index = 7, length = 0, require = false, serverType = "MerchandiseRecommendInformation", type = SerializeType.List)
    public ArrayList<MerchandiseRecommendInformationModel> merchandiseList=new ArrayList<>();

    /**
     * 活动
     */
    @SerializeField(format = "", index = 8, length = 0, require = false, serverType = "ShoppingActivityInformation", type = SerializeType.NullableClass)
    public ShoppingActivityInformationModel activityModel=new ShoppingActivityInformationModel();


    /**
     * Shares its service code with the shop, coupon-teaser and activity beans it contains.
     */
    public ShoppingRecommendModuleInformationModel(){
        super.realServiceCode = "30302203";
    }

    /**
     * Returns a copy with each nested bean and list replaced, or null if super.clone() throws.
     */
    @Override
    public ShoppingRecommendModuleInformationModel clone() {
        ShoppingRecommendModuleInformationModel model=null;
        try {
            model = (ShoppingRecommendModuleInformationModel) super.clone();
            // Each NullableClass member is cloned only when present; a null one stays null in the
            // copy instead of throwing.
            if (this.coverModel!=null)
                model.coverModel=this.coverModel.clone();
            // These five steps can run in any order because each sets a different field of the
            // copy, but a throw in one skips every step after it.
            model.shopList=BusinessListUtil.cloneList(this.shopList);

            if (this.couponModel!=null)
                model.couponModel=this.couponModel.clone();

            model.merchandiseList=BusinessListUtil.cloneList(this.merchandiseList);

            if (this.activityModel!=null)
                model.activityModel=this.activityModel.clone();

        }catch (Exception e){
            // Reached with model already set if a nested copy threw, so the returned copy may
            // still share the members not yet replaced; the result is null only when super.clone()
            // itself failed.
            e.printStackTrace();
        }
        return model;
    }
}
