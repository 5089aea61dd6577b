/*
 * Describes one recommended shop with POI id and names, hotel, image, type, score, distance, a
 * nested promotion and a jump URL, all as primitives or Strings except the promotion.
 */
package ctrip.android.schedule.business.generatesoa.model;

import ctrip.android.schedule.business.util.CtsBeanModel;

/**
 * 购物栏目中, 单个店铺推荐的信息
 */
public class ShopRecommendInformationModel extends CtsBeanModel implements Cloneable{

    public long poiId = 0;
    public String poiName = "";
    public String poiNameForeign = "";
    public String hotelName = "";
    public String image = "";
    public String shopType = "";
    public String score = "";
    public String distance = "";
    public ShoppingPromotionInformationModel promotion = new ShoppingPromotionInformationModel();
    public String jumpUrl = "";

    @Override
    public ShopRecommendInformationModel clone() {
        ShopRecommendInformationModel ret = null;
        try {
            ret = (ShopRecommendInformationModel) super.clone();
            // For a non-null promotion the copy gets its own clone, so edits to it don't reach the
            // original; a null promotion is left null.
            if (this.promotion != null) {
                ret.promotion = this.promotion.clone();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }
}
