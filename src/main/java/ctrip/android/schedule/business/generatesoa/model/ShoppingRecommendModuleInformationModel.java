/*
 * Gathers a shopping module made of title, subtitle, index, a more text, lists of shops and
 * merchandise, one coupon and one activity. clone builds the copy in steps: super.clone() first,
 * then each list through BusinessListUtil.cloneList and each non-null nested model through its own
 * clone.
 */
package ctrip.android.schedule.business.generatesoa.model;

import ctrip.android.schedule.business.util.CtsBeanModel;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

/**
 * 购物推荐模块的信息
 */
public class ShoppingRecommendModuleInformationModel extends CtsBeanModel implements Cloneable{

    public String title = "";
    public String subTitle = "";
    public int index = 0;
    public String more = "";
    public ArrayList<ShopRecommendInformationModel> shopList = new ArrayList<>();
    public ShoppingCouponRecommendInformationModel coupon = new ShoppingCouponRecommendInformationModel();
    public ArrayList<MerchandiseRecommendInformationModel> merchandiseList = new ArrayList<>();
    public ShoppingActivityInformationModel activity = new ShoppingActivityInformationModel();

    @Override
    public ShoppingRecommendModuleInformationModel clone() {
        ShoppingRecommendModuleInformationModel ret = null;
        try {
            // The steps run in field order; if a later one throws, the exception is printed and
            // the partly replaced copy is still returned, with the remaining fields as
            // super.clone() left them.
            ret = (ShoppingRecommendModuleInformationModel) super.clone();
            ret.shopList = BusinessListUtil.cloneList(this.shopList);
            if (this.coupon != null) {
                ret.coupon = this.coupon.clone();
            }
            ret.merchandiseList = BusinessListUtil.cloneList(this.merchandiseList);
            if (this.activity != null) {
                ret.activity = this.activity.clone();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }
}
