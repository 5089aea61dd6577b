/*
 * Carries the parameters for an unlock: Bluetooth and SMS passwords, a validity window, room ID
 * and name, and a MAC address, all required Strings. The constructor sets the shared service code,
 * and clone makes a field copy that needs no deeper work because every field is a String; it
 * returns null if cloning throws.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * <p>
 * 解锁参数 对象，此模型表示一条数据
 */
public class UnlockedParameterInformationModel extends CtripBusinessBean implements Cloneable {

    @SerializeField(format = "", index = 0, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String blueToothPwd = "";//蓝牙密码

    @SerializeField(format = "", index = 1, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String smsPwd = "";//短信密码

    /**
     * The validity times are kept as plain text and this model neither parses nor compares them,
     * so checking a time against effectiveTime and expiredTime needs parsing first.
     */
    @SerializeField(format = "", index = 2, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String effectiveTime = "";//生效时间

    @SerializeField(format = "", index = 3, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String expiredTime = "";//失效时间

    @SerializeField(format = "", index = 4, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String roomId = "";//房间ID

    @SerializeField(format = "", index = 5, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String roomName = "";//房间名

    /**
     * Stored exactly as given, with no format check in this model.
     */
    @SerializeField(format = "", index = 6, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String mac = "";//mac地址

    public UnlockedParameterInformationModel() {
        super.realServiceCode = "30301501";
    }

    @Override
    public UnlockedParameterInformationModel clone() {
        UnlockedParameterInformationModel object = null;
        try {
            object = (UnlockedParameterInformationModel) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return object;
    }
}
