/*
 * Carries just the all-day flag and text of an activity memo, both required, in the wire order
 * isAllDay then content.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class ActivityMemoInformationModel extends CtripBusinessBean implements Cloneable {
    /**
     * 是否全天 true:全天 false: 非全天
     */
    @SerializeField(index = 0, type = SerializeType.Boolean, require = true, format = "")
    public boolean isAllDay = false;
    /**
     * 备注内容
     */
    @SerializeField(index = 1, type = SerializeType.Dynamic, require = true, format = "")
    public String content = "";

    public ActivityMemoInformationModel() {
        // AirportLoungeInformationModel sets the same service code.
        super.realServiceCode = "30301501";
    }

    @Override
    public ActivityMemoInformationModel clone() {
        ActivityMemoInformationModel clone;
        try {
            // The two fields are a primitive and a String, so the inherited clone needs no deeper
            // copying; failure returns null.
            clone = (ActivityMemoInformationModel)super.clone();
        }
        catch (Exception ex) {
            clone = null;
            ex.printStackTrace();
        }
        return clone;
    }
}
