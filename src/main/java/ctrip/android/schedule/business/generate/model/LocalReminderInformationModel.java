/*
 * Holds one local reminder: a long id typed Int20, a notification message and a jump URL, all
 * three required. The id starts at 0 and the strings start empty. clone() uses the inherited
 * shallow copy, which duplicates the long by value and shares the immutable strings.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * LocalReminderInformation Model
 */
public class LocalReminderInformationModel extends CtripBusinessBean implements Cloneable {


    public LocalReminderInformationModel() {
        // Shares its service code with MemoCardInformationModel.
        super.realServiceCode = "30300102";
    }


    /**
     * 本地提醒的 ID
     */
    @SerializeField(
            format = "",
            index = 0,
            length = 0,
            require = true,
            serverType = "",
            type = SerializeType.Int20
    )
    public long id = 0;
    /**
     * 通知内容
     */
    @SerializeField(
            format = "",
            index = 1,
            length = 0,
            require = true,
            serverType = "",
            type = SerializeType.Dynamic
    )
    public String message = "";
    /**
     * 跳转链接
     */
    @SerializeField(
            format = "",
            index = 2,
            length = 0,
            require = true,
            serverType = "",
            type = SerializeType.Dynamic
    )
    public String jumpUrl = "";


    @Override
    public LocalReminderInformationModel clone() {
        LocalReminderInformationModel cloneBean = null;
        try {
            cloneBean = (LocalReminderInformationModel) super.clone();
        } catch (Exception e) {
            // If the inherited clone throws, the exception is printed and null is returned, so
            // callers must check the copy.
            e.printStackTrace();
        }
        return cloneBean;
    }

}
