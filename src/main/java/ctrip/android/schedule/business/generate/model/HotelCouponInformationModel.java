/*
 * Carries the text of one coupon: name, limit note, usable amount, amount unit, title and short
 * title. The amount is a string kept apart from its unit string, so no number is parsed here. Only
 * the limit note is marked not required. clone() returns the super.clone() copy and copies no
 * field by hand.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class HotelCouponInformationModel extends CtripBusinessBean implements Cloneable {
    
    /**
     * 劵名称
     */
    @SerializeField(format = "", index = 0, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String categoryName = "";
    
    /**
     * 劵限制说明
     */
    @SerializeField(format = "", index = 1, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String limitText = "";
    
    /**
     * 劵可用额度
     */
    @SerializeField(format = "", index = 2, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String applicableAmount = "";
    
    /**
     * 劵额度单位
     */
    @SerializeField(format = "", index = 3, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String unit = "";
    
    /**
     * 标题
     */
    @SerializeField(format = "", index = 4, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String title = "";
    
    /**
     * 短标题
     */
    @SerializeField(format = "", index = 5, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String shortTitle = "";
    
    
    public HotelCouponInformationModel() {
        // The recommend item, module, restaurant and strategy models in this package set the same
        // realServiceCode value.
        super.realServiceCode = "30302203";
    }
    
    @Override
    public HotelCouponInformationModel clone() {
        HotelCouponInformationModel varCopy = null;
        try {
            varCopy = (HotelCouponInformationModel) super.clone();
        } catch (Exception e) {
            // If cloning throws, the trace is printed and the method returns null.
            e.printStackTrace();
        }
        return varCopy;
    }
}
