/*
 * Holds one optional string for a hotel card. Its annotation marks it as not required and of
 * Dynamic type, and clone() returns the copy that super.clone() makes.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 酒店卡片补充信息
 */
public class HotelCardSupplementaryInformationModel extends CtripBusinessBean implements Cloneable {

    /**
     * 微信链接
     */
    @SerializeField(format = "", index = 0, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String weChatUrl = "";

    public HotelCardSupplementaryInformationModel() {
        // Every new instance gets this fixed realServiceCode before any field is filled in.
        super.realServiceCode = "30300104";
    }

    @Override
    public HotelCardSupplementaryInformationModel clone() {
        HotelCardSupplementaryInformationModel varCopy = null;
        try {
            varCopy = (HotelCardSupplementaryInformationModel) super.clone();
        } catch (Exception e) {
            // Any exception is printed and varCopy stays null, so a caller of clone() can receive
            // null.
            e.printStackTrace();
        }
        return varCopy;
    }
}
