/*
 * Holds a memo card for a schedule: a required date, an optional time zone offset and required
 * content, all strings. clone relies on super.clone alone, because every field is an immutable
 * String and the copy needs no further steps.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/// 行程备忘信息 ScheduleMemoCardInformation
public class ScheduleMemoCardInformationModel extends CtripBusinessBean implements Cloneable {
    /**
     * Uses the same service code as the other schedule models.
     */
    public ScheduleMemoCardInformationModel() {
        super.realServiceCode = "30300105";
    }

    @Override
    public ScheduleMemoCardInformationModel clone() {
        // Null is returned when super.clone throws.
        ScheduleMemoCardInformationModel o = null;
        try {
            o = (ScheduleMemoCardInformationModel) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return o;
    }

    @SerializeField(index = 0, serverType = "", type = SerializeType.DateTime, length = 0, format = "", require = true)
    public String memoDate = "";//备忘日期
    @SerializeField(index = 1, serverType = "", type = SerializeType.Dynamic, length = 0, format = "", require = false)
    public String memoTimeZone = "";//备忘日期所在时区偏移量
    @SerializeField(index = 2, serverType = "", type = SerializeType.Dynamic, length = 0, format = "", require = true)
    public String content = "";//内容
}
