/*
 * Holds pickup terms for a hotel card: a boolean where true means free and false means paid, and
 * the hotel's phone number as a string. Both are required. clone() returns the super.clone() copy.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 酒店卡片接送机信息
 */
public class HotelShuttleInformationModel extends CtripBusinessBean implements Cloneable {

    /**
     * 是否免费接机。TRUE:免费，FALSE:付费
     */
    @SerializeField(format = "", index = 0, length = 0, require = true, serverType = "", type = SerializeType.Boolean)
    public boolean isFree = false;

    /**
     * 酒店联系电话
     */
    @SerializeField(format = "", index = 1, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String tel = "";

    public HotelShuttleInformationModel() {
        // The realServiceCode is fixed per class and set on every instance here.
        super.realServiceCode = "30300102";
    }

    @Override
    public HotelShuttleInformationModel clone() {
        HotelShuttleInformationModel varCopy = null;
        try {
            varCopy = (HotelShuttleInformationModel) super.clone();
        } catch (Exception e) {
            // If cloning throws, the trace is printed and null is returned.
            e.printStackTrace();
        }
        return varCopy;
    }
}
