/*
 * Holds one hotel coupon: discount text, a description, an int sceneName, an acquired flag and a
 * validity time kept as a DateTime string. Defaults are empty, 0 and false. clone() copies through
 * super.clone() only, as no field is a mutable object.
 */
package ctrip.android.schedule.business.generatesoa.model;

import ctrip.android.schedule.business.util.CtsBeanModel;

public class HotelPrivileCouponInformationModel extends CtsBeanModel implements Cloneable {

    /**
     * 优惠描述
     */
    public String discountInformation = "";

    /**
     * 描述
     */
    public String description = "";

    /**
     * 场景名称
     */
    public int sceneName = 0;

    /**
     * 是否已领
     */
    public boolean hasAcquired = false;

    /**
     * 有效期 (DateTime)
     */
    public String validTime = "";

    @Override
    public HotelPrivileCouponInformationModel clone() {
        HotelPrivileCouponInformationModel cloned = null;
        try {
            cloned = (HotelPrivileCouponInformationModel) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cloned;
    }
}
