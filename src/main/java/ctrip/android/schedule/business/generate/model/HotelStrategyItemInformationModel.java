/*
 * Describes one travel-guide item: a title, an optional summary, an image and a jump link, all
 * strings. It is the type of the module's hotelStrategyModel, and the module's clone() calls this
 * clone() whenever that field is not null.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class HotelStrategyItemInformationModel extends CtripBusinessBean implements Cloneable {
    
    /**
     * 攻略标题
     */
    @SerializeField(format = "", index = 0, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String title = "";
    
    /**
     * 攻略摘要
     */
    @SerializeField(format = "", index = 1, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String summary = "";
    
    /**
     * 攻略推荐图
     */
    @SerializeField(format = "", index = 2, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String image = "";
    
    /**
     * 跳转链接
     */
    @SerializeField(format = "", index = 3, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String jumpUrl = "";
    
    
    public HotelStrategyItemInformationModel() {
        // The recommend module that holds this item sets the same realServiceCode value.
        super.realServiceCode = "30302203";
    }
    
    @Override
    public HotelStrategyItemInformationModel clone() {
        HotelStrategyItemInformationModel varCopy = null;
        try {
            varCopy = (HotelStrategyItemInformationModel) super.clone();
        } catch (Exception e) {
            // Any exception is printed and null is returned, which the module then stores as its
            // copied guide item.
            e.printStackTrace();
        }
        return varCopy;
    }
}
