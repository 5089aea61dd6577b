/*
 * Holds one memo card: a date string serialized as DateTime, an optional time zone string and the
 * required memo content. The date stays a Java String even though its serialize type is DateTime,
 * and every field starts empty. clone() is a shallow copy.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * MemoCardInformation Model
 */
public class MemoCardInformationModel extends CtripBusinessBean implements Cloneable {


    public MemoCardInformationModel() {
        // Shares its service code with LocalReminderInformationModel.
        super.realServiceCode = "30300102";
    }


    /**
     * 日期
     */
    @SerializeField(
            format = "",
            index = 0,
            length = 0,
            require = true,
            serverType = "",
            type = SerializeType.DateTime
    )
    public String memoDate = "";
    /**
     * 时区
     */
    @SerializeField(
            format = "",
            index = 1,
            length = 0,
            require = false,
            serverType = "",
            type = SerializeType.Dynamic
    )
    public String memoTimeZone = "";
    /**
     * 备忘内容
     */
    @SerializeField(
            format = "",
            index = 2,
            length = 0,
            require = true,
            serverType = "",
            type = SerializeType.Dynamic
    )
    public String content = "";


    @Override
    public MemoCardInformationModel clone() {
        MemoCardInformationModel cloneBean = null;
        try {
            cloneBean = (MemoCardInformationModel) super.clone();
        } catch (Exception e) {
            // If cloning fails, the trace is printed and null is returned.
            e.printStackTrace();
        }
        return cloneBean;
    }

}
