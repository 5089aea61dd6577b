/*
 * A serializable bean with three required settings at indexes 0 to 2: a boolean flag, an interval
 * and a maximum request count. The constructor sets the inherited realServiceCode. clone returns a
 * shallow copy, or null after printing the stack trace if super.clone throws.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class PollingSettingInformationModel extends CtripBusinessBean implements Cloneable {

    @SerializeField(
            format = "0 = 需要;1 = 不需要",
            index = 0,
            length = 0,
            require = true,
            serverType = "",
            type = SerializeType.Boolean
    )
    public boolean needPolling = false;


    /**
     * This class does not fix the interval's unit. Both int fields default to 0 and use the Int10
     * wire type rather than the Int4 used by int fields in the other beans.
     */
    @SerializeField(
            format = "",
            index = 1,
            length = 0,
            require = true,
            serverType = "",
            type = SerializeType.Int10
    )
    public int pollingInterval = 0;


    @SerializeField(
            format = "",
            index = 2,
            length = 0,
            require = true,
            serverType = "",
            type = SerializeType.Int10
    )
    public int maxRequestCount = 0;



    //无集合或实体类型

    public PollingSettingInformationModel() {
        super.realServiceCode = "30302401";
    }



    public PollingSettingInformationModel clone() {
        try {
            PollingSettingInformationModel newObject = (PollingSettingInformationModel) super.clone();
            return newObject;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


}
