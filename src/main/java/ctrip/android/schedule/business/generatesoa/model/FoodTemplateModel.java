/*
 * Holds one food or restaurant entry: type, title, name, a poi id and detail link, image, and
 * star, distance, score and per-capita price strings. It also has three string lists for cuisine,
 * tags and recommended dishes, plus meal coupon fields. clone() gives the copy its own copies of
 * the three lists.
 */
package ctrip.android.schedule.business.generatesoa.model;

import ctrip.android.schedule.business.util.CtsBeanModel;

import java.util.ArrayList;

/**
 * 美食信息
 */
public class FoodTemplateModel extends CtsBeanModel implements Cloneable {
    /**
     * 类型
     */
    public int type = 0;

    /**
     * 标题
     */
    public String title = "";

    /**
     * 名称
     */
    public String name = "";

    /**
     * 餐厅id
     */
    public long poiId = 0L;

    /**
     * 餐厅Url
     */
    public String poiDetailUrl = "";

    /**
     * 餐厅图片
     */
    public String image = "";

    /**
     * 级别
     */
    public String star = "";

    /**
     * 地理位置信息
     */
    public String distance = "";

    /**
     * 评分
     */
    public String score = "";

    /**
     * 人均价格
     */
    public String pricePerCapita = "";

    /**
     * 菜系
     */
    public ArrayList<String> cuisine = new ArrayList<>();

    /**
     * 标签
     */
    public ArrayList<String> tags = new ArrayList<>();

    /**
     * 特色
     */
    public String feature = "";

    /**
     * 推荐美食
     */
    public ArrayList<String> recommendFood = new ArrayList<>();

    /**
     * 同城套餐
     */
    public int couponType = 0;

    /**
     * 同城套餐标题
     */
    public String mealTitle = "";

    /**
     * 同城套餐价格
     */
    public String mealPrice = "";

    /**
     * 跳转链接
     */
    public String mealUrl = "";

    /**
     * 餐厅附近页面Url
     */
    public String aroundFoodUrl = "";

    @Override
    public FoodTemplateModel clone() {
        FoodTemplateModel cloned = null;
        try {
            cloned = (FoodTemplateModel) super.clone();
            // The null check stops a list field that was set to null from throwing here; in that
            // case the copy keeps the value super.clone() returned.
            if (this.cuisine != null) {
                // ArrayList.clone() makes a new list holding the same element references. Sharing
                // the elements does no harm because Strings are immutable, and adding to or
                // removing from the copy's list leaves this one unchanged.
                cloned.cuisine = (ArrayList<String>) this.cuisine.clone();
            }
            if (this.tags != null) {
                cloned.tags = (ArrayList<String>) this.tags.clone();
            }
            if (this.recommendFood != null) {
                cloned.recommendFood = (ArrayList<String>) this.recommendFood.clone();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cloned;
    }
}
