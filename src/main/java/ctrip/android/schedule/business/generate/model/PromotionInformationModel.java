/*
 * A serializable bean holding a promotion type code and three optional nested entities: discount,
 * coupon and voucher. Each nested field starts as a new instance but is typed NullableClass, so it
 * may be null. clone makes a shallow copy with super.clone, then puts in the copy a clone of each
 * nested entity that is not null. The copy thus holds those clones rather than the same instances.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class PromotionInformationModel extends CtripBusinessBean implements Cloneable {

    /**
     * Format codes are 0 none, 1 coupon, 2 discount and 3 global-shopping coupon; the default 0
     * means no promotion.
     */
    @SerializeField(
            format = "0=无优惠;1=优惠券;2=折扣;3=全球购优惠券",
            index = 0,
            length = 0,
            require = true,
            serverType = "",
            type = SerializeType.Int4
    )
    public int promotionType = 0;


    //实体类型
    @SerializeField(
            format = "",
            index = 1,
            length = 0,
            require = false,
            serverType = "DiscountInformation",
            type = SerializeType.NullableClass
    )
    public DiscountInformationModel discountModel = new DiscountInformationModel();


    @SerializeField(
            format = "",
            index = 2,
            length = 0,
            require = false,
            serverType = "CouponInformation",
            type = SerializeType.NullableClass
    )
    public CouponInformationModel couponModel = new CouponInformationModel();


    @SerializeField(
            format = "",
            index = 3,
            length = 0,
            require = false,
            serverType = "VoucherInformation",
            type = SerializeType.NullableClass
    )
    public VoucherInformationModel voucherModel = new VoucherInformationModel();



    public PromotionInformationModel() {
        super.realServiceCode = "30301501";
    }



    /**
     * The nested copies run in field order. If one throws, the later ones are skipped, and the
     * returned copy still shares those entities with this instance; a throw in super.clone returns
     * null.
     */
    public PromotionInformationModel clone() {
        PromotionInformationModel newObject = null;
        try {
            newObject = (PromotionInformationModel) super.clone();

            if (discountModel != null) {
                newObject.discountModel = discountModel.clone();
            }

            if (couponModel != null) {
                newObject.couponModel = couponModel.clone();
            }

            if (voucherModel != null) {
                newObject.voucherModel = voucherModel.clone();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return newObject;
    }


}
