/*
 * Describes one destination recommendation entry. It holds three Int4 codes for product type,
 * subtype and display template, whose format strings list the allowed values. It also holds a
 * product id, optional title, summary and image strings, two optional label objects, a required
 * coupon object and a required jump URL. clone() copies the bean, then clones each of the three
 * nested models in turn when it is not null. Scalar and String fields need no extra step.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * Each of the three nested models is created eagerly, so a new bean starts with empty objects
 * rather than nulls.
 */
public class DestinationRecommendInfoItemModel extends CtripBusinessBean implements Cloneable {
    public DestinationRecommendInfoItemModel() {
        super();
        // Shared with DestinationRecommendInformationModel, the container that lists these items.
        this.realServiceCode = "30300101";
    }

    /**
     * ProductType:0:None;1:用车;2:酒店;3:TTD;4:机票;5:POI;10:出国服务
     */
    @SerializeField(
        index = 0,
        type = SerializeType.Int4,
        require = true,
        format = "0:None;1:用车;2:酒店;3:TTD;4:机票;5:POI;10:出国服务"
    )
    public int type = 0;

    /**
     * 详细子类型：
     * 0:None;
     * 11:国内送机;[细分子类型区间-用车]
     * 12:国内接机;
     * 13:送火车;
     * 14:接火车;
     * 15:国内自驾;
     * 16:海外自驾;
     * 17:国内专车;
     * 18:海外送机;
     * 19:海外接机;
     * 21:国内酒店;[细分子类型区间-酒店]
     * 22:海外酒店;
     * 30:TTD;
     * 41:国内机票去程推荐;[细分子类型区间-机票]
     * 42:国内机票返程推荐;
     * 52:攻略推荐入口;[细分子类型区间-攻略]
     * 53:攻略美食推荐入口;
     * 54:攻略一日游精选入口;
     * 55:口袋攻略;
     * 1001:退税入口
     */
    @SerializeField(
        index = 1,
        type = SerializeType.Int4,
        require = true,
        format = "0:None;11:国内送机;12:国内接机;13:送火车;14:接火车;15:国内自驾;16:海外自驾;17:国内专车;18:海外送机;19:海外接机;21:国内酒店;22:海外酒店;30:TTD;41:国内机票去程推荐;42:国内机票返程推荐;52:攻略推荐入口;53:攻略美食推荐入口;54:攻略一日游精选入口;55:口袋攻略;1001:退税入口"
    )
    public int subType = 0;

    /**
     * 1: Template1-1-1(入口型，标题+标签/价格, icon)
     * 2: Template1-2-1(入口型，居中标题, icon)
     * 3: Template2-3-1(产品型，标题+说明, icon)
     * 4: Template2-1-2(产品型，标题+标签/价格, image)
     * 5: Template2-2-2(产品型，居中标题, image)
     * 6: Template2-3-2(产品型，标题+说明, image)
     * 131: Template1-3-1(入口型，标题+说明, icon)
     * 141: Template1-4-1(入口型，标题+说明+组合标签, icon)
     * 241: Template2-4-1(产品型，标题+说明+组合标签, icon)
     * 142: Template1-4-2(入口型，标题+说明+组合标签, image)
     * 242: Template2-4-2(产品型，标题+说明+组合标签, image)
     */
    @SerializeField(
        index = 2,
        type = SerializeType.Int4,
        require = true,
        format = "1: Template1-1-1(入口型，标题+标签/价格, icon);2: Template1-2-1(入口型，居中标题, icon) ;3: Template2-3-1(产品型，标题+说明, icon) ;4: Template2-1-2(产品型，标题+标签/价格, image);5: Template2-2-2(产品型，居中标题, image);6: Template2-3-2(产品型，标题+说明, image);131: Template1-3-1(入口型，标题+说明, icon);141: Template1-4-1(入口型，标题+说明+组合标签, icon);241: Template2-4-1(产品型，标题+说明+组合标签, icon) ;142: Template1-4-2(入口型，标题+说明+组合标签, image);242: Template2-4-2(产品型，标题+说明+组合标签, image)"
    )
    public int template = 0;

    /**
     * 推荐productID
     */
    @SerializeField(
        index = 3,
        type = SerializeType.Int20,
        require = true
    )
    public long recommendProductId = 0L;

    /**
     * 标题
     */
    @SerializeField(
        index = 4,
        type = SerializeType.Dynamic,
        require = false
    )
    public String title = "";

    /**
     * 标签/价格
     */
    @SerializeField(
        index = 5,
        serverType = "PromotionLabel",
        type = SerializeType.NullableClass,
        require = false
    )
    public PromotionLabelModel promotionLabelModel = new PromotionLabelModel();

    /**
     * 组合标签
     */
    @SerializeField(
        index = 6,
        serverType = "PromotionCompositeLabelInformation",
        type = SerializeType.NullableClass,
        require = false
    )
    public PromotionCompositeLabelInformationModel promotionCompositeLabelModel = new PromotionCompositeLabelInformationModel();

    /**
     * 说明
     */
    @SerializeField(
        index = 7,
        type = SerializeType.Dynamic,
        require = false
    )
    public String summary = "";

    /**
     * 图片（包括图标）
     */
    @SerializeField(
        index = 8,
        type = SerializeType.Dynamic,
        require = false
    )
    public String image = "";

    /**
     * 赠券信息
     */
    @SerializeField(
        index = 9,
        serverType = "CouponGivingInformation",
        type = SerializeType.Class,
        require = true
    )
    public CouponGivingInformationModel couponModel = new CouponGivingInformationModel();

    /**
     * 卡片跳转URL
     */
    @SerializeField(
        index = 10,
        type = SerializeType.Dynamic,
        require = true
    )
    public String jumpUrl = "";


    /**
     * Returns a copy whose label and coupon objects are separate instances, so changing one bean's
     * nested models does not touch the other.
     */
    @Override
    public DestinationRecommendInfoItemModel clone() {
        // Null only if super.clone() throws. After that point bean is always returned.
        DestinationRecommendInfoItemModel bean = null;
        // A throw in any nested clone lands in the catch, yet bean is still returned. Models not
        // yet reached still point at this bean's instances.
        try {
            bean = (DestinationRecommendInfoItemModel) super.clone();
            // The field is public and tagged NullableClass, so it may hold null. Without this
            // check, calling clone() on null would throw and leave the later models uncloned.
            if (this.promotionLabelModel != null) {
                // Replaces the reference the copy took over, so the two beans no longer share the
                // price/tag label object.
                bean.promotionLabelModel = this.promotionLabelModel.clone();
            }
            // Same null guard for the composite label, which is also NullableClass and public.
            if (this.promotionCompositeLabelModel != null) {
                // Runs only after the promotion label step has succeeded, because the steps share
                // one try block.
                bean.promotionCompositeLabelModel = this.promotionCompositeLabelModel.clone();
            }
            // couponModel is marked required with type Class, yet it is still null-checked, since
            // any caller can assign null to the public field.
            if (this.couponModel != null) {
                // The last nested copy. Once it finishes, the copy holds no reference shared with
                // this bean's nested objects.
                bean.couponModel = this.couponModel.clone();
            }
        } catch (Exception e) {
            // Only prints the error. The method has no other failure signal than a null or partial
            // result.
            e.printStackTrace();
        }
        // Null only when super.clone() failed. Otherwise it is the copy, fully or partly separated
        // as traced above.
        return bean;
    }
}
