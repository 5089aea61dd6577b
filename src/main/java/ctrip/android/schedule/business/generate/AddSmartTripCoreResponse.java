/*
 * Response for the smart trip add call. It holds a result and its message, a log id, the original
 * token and a new one, the new trip id, and for a repeated add the id of the existing trip. The
 * returned token is the value the next AddSmartTripCoreRequest sends as its token. clone does no
 * nested copying because every field is a primitive or a string.
 */
package ctrip.android.schedule.business.generate;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 *添加智能行程响应
 */
 public class AddSmartTripCoreResponse extends CtripBusinessBean implements Cloneable  {
    /**
     *返回值，0-成功，1-失败，全局状态码
     */
    @SerializeField(format = "0=\u6210\u529F;1=\u5931\u8D25", index = 0, length = 0, require = true,
    serverType = "",
    type = SerializeType.Int4)
    public int result = 0;
    /**
     *返回结果描述
     */
    @SerializeField(format = "", index = 1, length = 0, require = true,
    serverType = "",
    type = SerializeType.Dynamic)
    public String resultMessage = "";
    /**
     *追踪ID
     */
    @SerializeField(format = "", index = 2, length = 0, require = true,
    serverType = "",
    type = SerializeType.Dynamic)
    public String logId = "";
    /**
     *原始传入的Token
     */
    @SerializeField(format = "", index = 3, length = 0, require = false,
    serverType = "",
    type = SerializeType.Dynamic)
    public String originalToken = "";
    /**
     *对外返回的Token，请求下一次调用时传入，下一次对外返回新的token
     */
    @SerializeField(format = "", index = 4, length = 0, require = false,
    serverType = "",
    type = SerializeType.Dynamic)
    public String token = "";
    /**
     *smarttrip id
     */
    @SerializeField(format = "", index = 5, length = 0, require = false,
    serverType = "",
    type = SerializeType.Int20)
    public long smartTripId = 0;
    /**
     *如果是重复添加，则返回原来行程id
     */
    @SerializeField(format = "", index = 6, length = 0, require = false,
    serverType = "",
    type = SerializeType.Int20)
    public long duplicateSmartTripId = 0;

    public AddSmartTripCoreResponse() {
        // Same code as AddSmartTripCoreRequest, pairing the two beans.
        super.realServiceCode = "30300209";
    }

    @Override
    public AddSmartTripCoreResponse clone() {

        AddSmartTripCoreResponse newObj = null;

        try {
            newObj = (AddSmartTripCoreResponse) super.clone();

        } catch (Exception e) {
            // If super.clone throws, newObj stays null and null is returned.
            e.printStackTrace();
        }


        return newObj;
    }
}
