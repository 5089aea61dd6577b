package ctrip.android.schedule.constants;

/**
 * Product types of a card-detail recommendation (DetailRecommendProductInformationModel.type). The
 * transfers to and from airports and stations (101-104, 108, 109) are the ones that come with a
 * coupon.
 */
public class DetailRecommendProductType {

    public static boolean isCouponType(int type) {
        return (type >= 101 && type <= 104) || type == 108 || type == 109;
    }
}
