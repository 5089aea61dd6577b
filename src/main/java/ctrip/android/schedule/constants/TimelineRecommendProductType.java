package ctrip.android.schedule.constants;

/**
 * Product types of a timeline recommendation (TimeLineRecommendProductInformationModel.type). The
 * car services (101-109: transfers to and from airports and stations, self-drive, private car) are
 * the ones that come with a coupon.
 */
public class TimelineRecommendProductType {

    public static boolean isCouponType(int type) {
        return type >= 101 && type <= 109;
    }
}
