/*
 * Represents an activity memo card holding a city id and name, a DateTime begin and end, an
 * all-day flag and the memo text, all required. Its fields match ActivityMemoUpdateParameterModel
 * in name, type and index.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class ActivityMemoCardInformationModel extends CtripBusinessBean implements Cloneable {
    /**
     * 城市id
     */
    @SerializeField(index = 0, type = SerializeType.Int10, require = true, format = "")
    public int cityId = 0;
    /**
     * 城市名称
     */
    @SerializeField(index = 1, type = SerializeType.Dynamic, require = true, format = "")
    public String cityName = "";
    /**
     * 开始时间
     */
    @SerializeField(index = 2, type = SerializeType.DateTime, require = true, format = "")
    public String beginTime = "";
    /**
     * 结束时间
     */
    @SerializeField(index = 3, type = SerializeType.DateTime, require = true, format = "")
    public String endTime = "";
    /**
     * 是否全天 true:全天 false: 非全天
     */
    @SerializeField(index = 4, type = SerializeType.Boolean, require = true, format = "")
    public boolean isAllDay = false;
    /**
     * 活动备忘内容
     */
    @SerializeField(index = 5, type = SerializeType.Dynamic, require = true, format = "")
    public String content = "";

    public ActivityMemoCardInformationModel() {
        // AirportLoungeCardInformationModel and BnbCardInformationModel set this same code, so the
        // code alone does not tell these card types apart.
        super.realServiceCode = "30300102";
    }

    @Override
    public ActivityMemoCardInformationModel clone() {
        ActivityMemoCardInformationModel clone;
        try {
            // On failure the stack trace is printed and null is returned.
            clone = (ActivityMemoCardInformationModel)super.clone();
        }
        catch (Exception ex) {
            clone = null;
            ex.printStackTrace();
        }
        return clone;
    }
}
