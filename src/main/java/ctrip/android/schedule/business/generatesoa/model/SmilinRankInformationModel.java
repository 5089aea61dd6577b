/*
 * Describes one ranked POI entry: id, name, image, price, star, cuisine and tags as text, a jump
 * URL and a coupon flag.
 */
package ctrip.android.schedule.business.generatesoa.model;

import ctrip.android.schedule.business.util.CtsBeanModel;

/**
 * 美食栏目信息
 */
public class SmilinRankInformationModel extends CtsBeanModel implements Cloneable {

    public long poiId = 0;
    public String poiName = "";
    public String image = "";
    public String averagePrice = "";
    public String star = "";
    public String cuisine = "";
    public String tags = "";
    public String jumpUrl = "";
    public boolean hasCoupon = false;

    @Override
    public SmilinRankInformationModel clone() {
        SmilinRankInformationModel ret = null;
        try {
            // Every field is a primitive or a String, so nothing needs copying after
            // super.clone(); null is returned only when it throws.
            ret = (SmilinRankInformationModel) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }
}
