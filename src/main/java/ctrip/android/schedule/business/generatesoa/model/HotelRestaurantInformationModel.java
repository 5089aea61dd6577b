/*
 * Holds one hotel buffet restaurant: a poi id and name, image, owning hotel name, score, star, a
 * single tags string, average price, a recommend description, jump and booking links, and a
 * hasCoupon flag. Unlike the list-valued tags in the food template model, tags here is one String,
 * so any splitting is left to the reader. clone() copies through super.clone() alone.
 */
package ctrip.android.schedule.business.generatesoa.model;

import ctrip.android.schedule.business.util.CtsBeanModel;

/**
 * 酒店自助餐厅信息
 */
public class HotelRestaurantInformationModel extends CtsBeanModel implements Cloneable {

    /**
     * 酒店自助poiId
     */
    public long poiId = 0L;

    /**
     * 酒店自助名称
     */
    public String poiName = "";

    /**
     * 图片
     */
    public String image = "";

    /**
     * 所属酒店名称
     */
    public String hotelName = "";

    /**
     * 评分
     */
    public String score = "";

    /**
     * 级别
     */
    public String star = "";

    /**
     * 标签
     */
    public String tags = "";

    /**
     * 平均价格
     */
    public String averagePrice = "";

    /**
     * 推荐描述
     */
    public String recommendDescription = "";

    /**
     * 跳转链接
     */
    public String jumpUrl = "";

    /**
     * 预定URL
     */
    public String bookingUrl = "";

    /**
     * 是否有同城套票
     */
    public boolean hasCoupon = false;

    @Override
    public HotelRestaurantInformationModel clone() {
        HotelRestaurantInformationModel cloned = null;
        try {
            cloned = (HotelRestaurantInformationModel) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cloned;
    }
}
