/*
 * Promotion type codes 0 to 2, with predicates that each test a model's promotionType against one
 * of them. A value outside 0 to 2 makes all three predicates false, and a null model throws
 * because it is dereferenced directly.
 */
package ctrip.android.schedule.constants;

import ctrip.android.schedule.business.generate.model.PromotionInformationModel;

public class PromotionType {


    public static final int WITHOUT = 0;
    public static final int COUPON = 1;
    public static final int DISCOUNT = 2;

    public static boolean isWithout(PromotionInformationModel model) {
        return model.promotionType == 0;
    }

    public static boolean isCoupon(PromotionInformationModel model) {
        return 1 == model.promotionType;
    }

    public static boolean isDiscount(PromotionInformationModel model) {
        return PromotionType.DISCOUNT == model.promotionType;
    }

}
