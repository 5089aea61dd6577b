/*
 * Holds the data for adding an activity memo: its text, a start and end time, an all-day flag and
 * a city id, all five required. The times are typed Dynamic here, whereas the card and update memo
 * models declare the same times as DateTime.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class ActivityMemoAddInformationModel extends CtripBusinessBean implements Cloneable {
    /**
     * 备忘内容
     */
    @SerializeField(index = 0, type = SerializeType.Dynamic, require = true, format = "")
    public String content = "";
    /**
     * 开始时间
     */
    @SerializeField(index = 1, type = SerializeType.Dynamic, require = true, format = "")
    public String beginTime = "";
    /**
     * 结束时间
     */
    @SerializeField(index = 2, type = SerializeType.Dynamic, require = true, format = "")
    public String endTime = "";
    /**
     * 是否全天 true:全天 false: 非全天
     */
    @SerializeField(index = 3, type = SerializeType.Boolean, require = true, format = "")
    public boolean isAllDay = false;
    /**
     * 城市id
     */
    @SerializeField(index = 4, type = SerializeType.Int10, require = true, format = "")
    public int cityId = 0;

    public ActivityMemoAddInformationModel() {
        super.realServiceCode = "30300209";
    }

    @Override
    public ActivityMemoAddInformationModel clone() {
        ActivityMemoAddInformationModel clone;
        try {
            // Only primitives and Strings are copied, so no nested object needs its own clone; a
            // failure yields null.
            clone = (ActivityMemoAddInformationModel)super.clone();
        }
        catch (Exception ex) {
            clone = null;
            ex.printStackTrace();
        }
        return clone;
    }
}
