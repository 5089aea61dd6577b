/*
 * Holds a coupon's title, image, custom word, received text and jump URL, all Strings, so clone
 * needs nothing beyond super.clone(); on an exception it prints the trace and returns null.
 */
package ctrip.android.schedule.business.generatesoa.model;

import ctrip.android.schedule.business.util.CtsBeanModel;

public class ShoppingCouponRecommendInformationModel extends CtsBeanModel implements Cloneable {

    public String title = "";
    public String image = "";
    public String customWord = "";
    public String receivedText = "";
    public String jumpUrl = "";

    @Override
    public ShoppingCouponRecommendInformationModel clone() {
        ShoppingCouponRecommendInformationModel ret = null;
        try {
            ret = (ShoppingCouponRecommendInformationModel) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }
}
