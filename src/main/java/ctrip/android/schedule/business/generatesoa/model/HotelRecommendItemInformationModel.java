/*
 * Holds one recommended hotel: a long id, hotelName and hotelEName, image, current and original
 * price, score, comment count, star, zone, a recommend reason, a booking link and an int type.
 * Prices, score, count and star are all strings, so this class does no arithmetic or formatting,
 * and any numeric comparison would need parsing first. clone() relies on super.clone() alone.
 */
package ctrip.android.schedule.business.generatesoa.model;

import ctrip.android.schedule.business.util.CtsBeanModel;

/**
 * 酒店推荐信息
 */
public class HotelRecommendItemInformationModel extends CtsBeanModel implements Cloneable {

    /**
     * 酒店id
     */
    public long hotelId = 0L;

    /**
     * 酒店名称
     */
    public String hotelName = "";

    /**
     * 酒店英文名
     */
    public String hotelEName = "";

    /**
     * 酒店图片
     */
    public String image = "";

    /**
     * 最低价格
     */
    public String minPrice = "";

    /**
     * 点评评分
     */
    public String score = "";

    /**
     * 点评数量
     */
    public String commentCount = "";

    /**
     * 级别
     */
    public String star = "";

    /**
     * 位置
     */
    public String zone = "";

    /**
     * 推荐理由
     */
    public String recommendReason = "";

    /**
     * 预订Url
     */
    public String bookingUrl = "";

    /**
     * 酒店推荐类型
     */
    public int type = 0;

    /**
     * 原价
     */
    public String originPrice = "";

    @Override
    public HotelRecommendItemInformationModel clone() {
        HotelRecommendItemInformationModel cloned = null;
        try {
            cloned = (HotelRecommendItemInformationModel) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cloned;
    }
}
