/*
 * Aggregates a hotel recommendation module: title, subtitle, index, a more-link, two lists of
 * HotelRecommendItemInformationModel for album and recommended hotels, and four sub-models for
 * strategy, privilege coupon, coupon and popularity. Every field starts non-null. clone() detaches
 * the copy from this instance's lists and sub-models, and the popularity sub-model's own clone()
 * in turn recopies its hotel list, so the copying reaches one level deeper there.
 */
package ctrip.android.schedule.business.generatesoa.model;

import ctrip.android.schedule.business.util.CtsBeanModel;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

/**
 * 酒店推荐模块信息
 */
public class HotelRecommendModuleInformationModel extends CtsBeanModel implements Cloneable {

    /**
     * 模块标题
     */
    public String title = "";

    /**
     * 模块副标题
     */
    public String subTitle = "";

    /**
     * 模块Index
     */
    public int index = 0;

    /**
     * 更多跳转
     */
    public String more = "";

    /**
     * 精选酒店信息
     */
    public ArrayList<HotelRecommendItemInformationModel> albumHotelList = new ArrayList<>();

    /**
     * 推荐酒店信息
     */
    public ArrayList<HotelRecommendItemInformationModel> recommendHotelList = new ArrayList<>();

    /**
     * 酒店攻略信息
     */
    public HotelStrategyItemInformationModel hotelStrategy = new HotelStrategyItemInformationModel();

    /**
     * 酒店当地优惠信息
     */
    public HotelPrivileCouponInformationModel privilegeCoupon = new HotelPrivileCouponInformationModel();

    /**
     * 酒店同城套券
     */
    public CtsHotelCouponInformationModel coupon = new CtsHotelCouponInformationModel();

    /**
     * 酒店人气信息
     */
    public HotelPopularityInformationModel hotelPopularity = new HotelPopularityInformationModel();

    /**
     * Both hotel lists go through BusinessListUtil.cloneList and the four sub-models through their own
     * clone(), replacing the references super.clone() copied. A null sub-model stays null. Returns
     * null if super.clone() throws.
     */
    @Override
    public HotelRecommendModuleInformationModel clone() {
        HotelRecommendModuleInformationModel cloned = null;
        try {
            cloned = (HotelRecommendModuleInformationModel) super.clone();
            // If either cloneList call or a later sub-model clone() throws, the partly copied
            // object is returned rather than null, and the remaining fields stay as super.clone()
            // returned them.
            cloned.albumHotelList = BusinessListUtil.cloneList(this.albumHotelList);
            cloned.recommendHotelList = BusinessListUtil.cloneList(this.recommendHotelList);
            if (this.hotelStrategy != null) {
                cloned.hotelStrategy = this.hotelStrategy.clone();
            }
            if (this.privilegeCoupon != null) {
                cloned.privilegeCoupon = this.privilegeCoupon.clone();
            }
            if (this.coupon != null) {
                cloned.coupon = this.coupon.clone();
            }
            // hotelPopularity.clone() rebuilds its hotels list through BusinessListUtil.cloneList,
            // so the copy's popularity block does not keep this one's list object.
            if (this.hotelPopularity != null) {
                cloned.hotelPopularity = this.hotelPopularity.clone();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cloned;
    }
}
