/*
 * Holds one recommended product shown on a timeline as a serializable bean, with annotated public
 * fields at indexes 0 to 11 for the type code, product id, display text, promotion label, coupon
 * flags and data, and jump target. The constructor stamps each instance with a fixed service code.
 * clone copies the bean and then replaces each of the three nested models with that model's own
 * clone() result, so the copy does not share those objects with the original.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class TimeLineRecommendProductInformationModel extends CtripBusinessBean implements Cloneable {

    /**
     * The format text pairs each accepted type code with a label, three- or four-digit values from
     * 101 up to 1701. The field is marked required, so it has no optional absence the way the
     * nested models do.
     */
    @SerializeField(format = "101:国内送机;102:国内接机;103:送火车;104:接火车;105:国内自驾;106:海外自驾;107:国内专车;108:海外送机;109:海外接机;201:国内酒店入口;202:海外酒店入口;401:国内机票去程推荐;402:国内机票返程推荐;403:国际机票去程推荐;404:国际机票返程推荐;802:景点门票入口;601:全球购入口;701:食美林;702::美食林榜单;901:国内返程汽车票;1001:周边美食;1101:微信群;1401:外币兑换;1501:签证;1701:海外玩乐", index = 0, length = 0, require = true, serverType = "", type = SerializeType.Int4)

    public int type = 0;

    @SerializeField(format = "", index = 1, length = 0, require = true, serverType = "", type = SerializeType.Int20)

    public long recommendProductId = 0;

    @SerializeField(format = "", index = 2, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)

    public String productName = "";

    @SerializeField(format = "", index = 3, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)

    public String summary = "";

    @SerializeField(format = "", index = 4, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)

    public String image = "";

    /**
     * This nested model starts as an empty instance, but NullableClass lets it be absent, which is
     * why clone checks it for null before copying.
     */
    @SerializeField(format = "", index = 5, length = 0, require = false, serverType = "PromotionLabel", type = SerializeType.NullableClass)

    public PromotionLabelModel promotionLabelModel = new PromotionLabelModel();

    @SerializeField(format = "", index = 6, length = 0, require = true, serverType = "", type = SerializeType.Boolean)

    public boolean shouldGiveCoupon = false;

    @SerializeField(format = "", index = 7, length = 0, require = true, serverType = "", type = SerializeType.Boolean)

    public boolean shouldInvokeCouponGive = false;

    @SerializeField(format = "", index = 8, length = 0, require = false, serverType = "CouponArguments", type = SerializeType.NullableClass)

    public CouponArgumentsModel couponArgumentsModel = new CouponArgumentsModel();

    @SerializeField(format = "", index = 9, length = 0, require = false, serverType = "ReceivedCouponInformation", type = SerializeType.NullableClass)

    public ReceivedCouponInformationModel receivedCouponInfoModel = new ReceivedCouponInformationModel();

    @SerializeField(format = "", index = 10, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)

    public String jumpUrl = "";

    @SerializeField(format = "", index = 11, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)

    public String actionCode = "";

    public TimeLineRecommendProductInformationModel() {

        realServiceCode = "30302201";

    }

    @Override
    public TimeLineRecommendProductInformationModel clone() {
        TimeLineRecommendProductInformationModel object = null;
        try {
            // super.clone copies every field shallowly, so without the reassignments below the
            // copy would point at this object's nested models. Strings and primitives can safely
            // stay shared.
            object = (TimeLineRecommendProductInformationModel) super.clone();

            // A null nested model stays null in the copy, because the shallow copy already carried
            // the null over.
            if (promotionLabelModel != null) {
                object.promotionLabelModel = promotionLabelModel.clone();
            }
            if (couponArgumentsModel != null)
                object.couponArgumentsModel = couponArgumentsModel.clone();
            if (receivedCouponInfoModel != null)
                object.receivedCouponInfoModel = receivedCouponInfoModel.clone();
        } catch (Exception e) {
            // Exceptions are printed and swallowed. If super.clone fails, null is returned. If a
            // nested clone fails, the copy is returned with the remaining nested fields still
            // shared with this object.
            e.printStackTrace();
        }

        return object;
    }

}
