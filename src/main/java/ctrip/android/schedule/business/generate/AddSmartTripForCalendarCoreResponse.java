/*
 * Response for the calendar event add call. It holds a result, a log id, the original and new
 * tokens, and the created card ids joined by commas into one string, so callers must split that
 * string to get each id. clone does no nested copying because every field is a primitive or a
 * string.
 */
package ctrip.android.schedule.business.generate;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 *联系人添加日历事件接口
 */
 public class AddSmartTripForCalendarCoreResponse extends CtripBusinessBean implements Cloneable  {
    /**
     *返回状态，成功 = 0,失败 = 1
     */
    @SerializeField(format = "\u6210\u529F = 0;\u5931\u8D25 = 1", index = 0, length = 0, require = true,
    serverType = "",
    type = SerializeType.Int4)
    public int result = 0;
    /**
     *日志ID
     */
    @SerializeField(format = "", index = 1, length = 0, require = true,
    serverType = "",
    type = SerializeType.Dynamic)
    public String logId = "";
    /**
     *原始传入的Token
     */
    @SerializeField(format = "", index = 2, length = 0, require = false,
    serverType = "",
    type = SerializeType.Dynamic)
    public String originalToken = "";
    /**
     *对外返回的Token，请求下一次调用时传入，下一次对外返回新的token
     */
    @SerializeField(format = "", index = 3, length = 0, require = false,
    serverType = "",
    type = SerializeType.Dynamic)
    public String token = "";
    /**
     *创建卡片的ID集合，用英文逗号","分开，如：1234,2345
     */
    @SerializeField(format = "", index = 4, length = 0, require = true,
    serverType = "",
    type = SerializeType.Dynamic)
    public String smartTripIds = "";

    public AddSmartTripForCalendarCoreResponse() {
        // Same code as AddSmartTripForCalendarCoreRequest.
        super.realServiceCode = "30300211";
    }

    @Override
    public AddSmartTripForCalendarCoreResponse clone() {

        AddSmartTripForCalendarCoreResponse newObj = null;

        try {
            newObj = (AddSmartTripForCalendarCoreResponse) super.clone();

        } catch (Exception e) {
            // A failure in super.clone leaves newObj null, and null is returned.
            e.printStackTrace();
        }


        return newObj;
    }
}
