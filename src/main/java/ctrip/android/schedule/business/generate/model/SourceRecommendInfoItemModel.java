/*
 * Holds one resource-recommendation entry for the annotated serialization: numeric type, subtype
 * and template codes, display texts and URLs, and three nested models for promotion labels and
 * coupon data. The constructor tags each instance with its service code. clone deep-copies the
 * nested models, so a copy's labels or coupon can be edited without touching the original's.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * <p>
 * 资源推荐 对象，此模型表示一条数据
 */
public class SourceRecommendInfoItemModel extends CtripBusinessBean implements Cloneable {

    /**
     * The accepted codes are listed in format, and the field starts at 0, which format names None,
     * so an unset entry reads as having no entry type.
     */
    @SerializeField(format = "0:None;1:推荐用车;2:酒店;3:TTD;4:当地向导;6:景酒;10:出国服务", index = 0, length = 0, require = true, serverType = "", type = SerializeType.Int4)
    public int type = 0;//入口类型

    @SerializeField(format = "0:None;11:国内送机;12:国内接机;13:Taxi;14:自驾;17:国内专车;18:海外送机;19:海外接机;21:酒店;30:TTD;40:当地向导;61:景酒入口;1001:退税入口", index = 1, length = 0, require = true, serverType = "", type = SerializeType.Int4)
    public int subType = 0;//入口子类型

    /**
     * Per format, a code names a layout: 141 is Template1-4-1, an entry with title, summary and
     * composite label plus an icon, while 142 is the same entry layout with an image.
     */
    @SerializeField(format = "1: Template1-1-1(入口型，标题+标签/价格, icon);2: Template1-2-1(入口型，居中标题, icon) ;3: Template2-3-1(产品型，标题+说明, icon) ;4: Template2-1-2(产品型，标题+标签/价格, image);5: Template2-2-2(产品型，居中标题, image);6: Template2-3-2(产品型，标题+说明, image);131: Template1-3-1(入口型，标题+说明, icon);141: Template1-4-1(入口型，标题+说明+组合标签, icon);241: Template2-4-1(产品型，标题+说明+组合标签, icon) ;142: Template1-4-2(入口型，标题+说明+组合标签, image);242: Template2-4-2(产品型，标题+说明+组合标签, image)", index = 2, length = 0, require = true, serverType = "", type = SerializeType.Int4)
    public int template = 0;//模板类型

    @SerializeField(format = "", index = 3, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String title = "";//标题

    /**
     * Marked NullableClass and not required, unlike couponModel at index 9, which is Class and
     * required; the field still starts as an empty instance, so it is null only if set so.
     */
    @SerializeField(format = "", index = 4, length = 0, require = false, type = SerializeType.NullableClass, serverType = "PromotionLabel")
    public PromotionLabelModel promotionLabelModel = new PromotionLabelModel();//营销标签

    @SerializeField(format = "", index = 5, length = 0, require = false, type = SerializeType.NullableClass, serverType = "PromotionCompositeLabelInformation")
    public PromotionCompositeLabelInformationModel promotionCompositeLabelModel = new PromotionCompositeLabelInformationModel();//营销组合标签

    @SerializeField(format = "", index = 6, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String summary = "";//说明

    @SerializeField(format = "", index = 7, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String image = "";//图片url

    @SerializeField(format = "", index = 8, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String jumpUrl = "";//跳转url

    @SerializeField(format = "", index = 9, length = 0, require = true, type = SerializeType.Class, serverType = "CouponGivingInformation")
    public CouponGivingInformationModel couponModel = new CouponGivingInformationModel();//领券信息

    public SourceRecommendInfoItemModel() {
        // The service code string is passed to the base bean unchanged; some other models here set
        // different codes.
        super.realServiceCode = "30300502";
    }

    @Override
    public SourceRecommendInfoItemModel clone() {
        SourceRecommendInfoItemModel object = null;
        try {
            // super.clone gives a field-by-field copy, so the three nested models still point at
            // the original's objects until they are reassigned below.
            object = (SourceRecommendInfoItemModel) super.clone();
            // Each nested model is cloned only when present; a null field stays null in the copy,
            // because super.clone already copied the null.
            if (promotionLabelModel != null) {
                object.promotionLabelModel = promotionLabelModel.clone();
            }
            if (promotionCompositeLabelModel != null) {
                object.promotionCompositeLabelModel = promotionCompositeLabelModel.clone();
            }
            if (couponModel != null) {
                object.couponModel = couponModel.clone();
            }
        } catch (Exception e) {
            // Any exception is printed and swallowed, leaving object null, so the caller receives
            // null instead of a copy.
            e.printStackTrace();
        }

        return object;
    }
}
