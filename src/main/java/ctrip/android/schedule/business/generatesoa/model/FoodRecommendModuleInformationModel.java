/*
 * Aggregates a food module: title, subtitle, index, a sort string and a more-link, five lists of
 * restaurant, ranking and local-food items, a destination link, and three sub-models for an entry
 * point and two kinds of coupon. Every field starts non-null, so a fresh instance can be read
 * without null checks. clone() builds on super.clone() and then swaps each list and sub-model for
 * a copied one, the same pattern the other module models follow.
 */
package ctrip.android.schedule.business.generatesoa.model;

import ctrip.android.schedule.business.util.CtsBeanModel;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

/**
 * 美食模块信息
 */
public class FoodRecommendModuleInformationModel extends CtsBeanModel implements Cloneable {
    /**
     * 模块标题
     */
    public String title = "";

    /**
     * 模块副标题
     */
    public String subTitle = "";

    /**
     * Index
     */
    public int index = 0;

    /**
     * 筛选项
     */
    public String sort = "";

    /**
     * 更多跳转
     */
    public String more = "";

    /**
     * 精选城市餐厅数据
     */
    public ArrayList<CityRestaurantInformationModel> cityRestaurantList = new ArrayList<>();

    /**
     * 微笑排行数据
     */
    public ArrayList<SmilinRankInformationModel> smilinRank = new ArrayList<>();

    /**
     * 酒店自助餐推荐信息
     */
    public ArrayList<HotelRestaurantInformationModel> hotelRestaurantList = new ArrayList<>();

    /**
     * 推荐酒店周边附近餐厅信息
     */
    public ArrayList<NearbyRestaurantInformationModel> hotelNearbyRestaurantList = new ArrayList<>();

    /**
     * 当地特色
     */
    public ArrayList<LocalFoodInformationModel> localFoodList = new ArrayList<>();

    /**
     * 特色美食入口
     */
    public LocalFoodEntryInformationModel localFoodEntry = new LocalFoodEntryInformationModel();

    /**
     * 目的地特色美食入口
     */
    public String destSpecialFoodUrl = "";

    /**
     * 同城套餐
     */
    public CityCouponInformationModel cityCoupon = new CityCouponInformationModel();

    /**
     * 美食优惠券
     */
    public FoodCouponInformationModel foodCoupon = new FoodCouponInformationModel();

    /**
     * The five lists go through BusinessListUtil.cloneList and the three sub-models through their own clone(),
     * replacing the references super.clone() copied. index and the Strings need no extra step.
     */
    @Override
    public FoodRecommendModuleInformationModel clone() {
        FoodRecommendModuleInformationModel cloned = null;
        try {
            cloned = (FoodRecommendModuleInformationModel) super.clone();
            // The five list copies run before the sub-model copies. If any cloneList call throws,
            // the lists after it and all three sub-models keep what super.clone() returned, and
            // that partly copied object is returned.
            cloned.cityRestaurantList = BusinessListUtil.cloneList(this.cityRestaurantList);
            cloned.smilinRank = BusinessListUtil.cloneList(this.smilinRank);
            cloned.hotelRestaurantList = BusinessListUtil.cloneList(this.hotelRestaurantList);
            cloned.hotelNearbyRestaurantList = BusinessListUtil.cloneList(this.hotelNearbyRestaurantList);
            cloned.localFoodList = BusinessListUtil.cloneList(this.localFoodList);
            // Unlike the lists, the sub-models are null-checked first, so a sub-model field set to
            // null is left as super.clone() returned it instead of throwing.
            if (this.localFoodEntry != null) {
                cloned.localFoodEntry = this.localFoodEntry.clone();
            }
            if (this.cityCoupon != null) {
                cloned.cityCoupon = this.cityCoupon.clone();
            }
            if (this.foodCoupon != null) {
                cloned.foodCoupon = this.foodCoupon.clone();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cloned;
    }
}
