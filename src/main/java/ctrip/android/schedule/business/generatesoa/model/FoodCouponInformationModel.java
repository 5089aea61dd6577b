/*
 * Holds one food coupon's title, subtitle, jump link and image, all empty strings by default.
 * clone() is the plain super.clone() copy and returns null, after printing the stack trace, only
 * if that call throws.
 */
package ctrip.android.schedule.business.generatesoa.model;

import ctrip.android.schedule.business.util.CtsBeanModel;

/**
 * 美食优惠券信息
 */
public class FoodCouponInformationModel extends CtsBeanModel implements Cloneable {

    /**
     * 标题
     */
    public String title = "";

    /**
     * 副标题
     */
    public String subTitle = "";

    /**
     * 跳转链接
     */
    public String jumpUrl = "";

    /**
     * 图片
     */
    public String image = "";

    @Override
    public FoodCouponInformationModel clone() {
        FoodCouponInformationModel cloned = null;
        try {
            cloned = (FoodCouponInformationModel) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cloned;
    }
}
