/*
 * Response bean for the passport add call, holding only an integer result, and tagged with the
 * same service code as AddPassportRequest.
 */
package ctrip.android.schedule.business.generate;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 *添加护照响应
 */
 public class AddPassportResponse extends CtripBusinessBean implements Cloneable  {
    /**
     *返回值 0,成功，1,失败
     */
    @SerializeField(format = "0 = \u6210\u529F;1 = \u5931\u8D25", index = 0, length = 0, require = true,
    serverType = "",
    type = SerializeType.Int4)
    public int result = 0;

    public AddPassportResponse() {
        super.realServiceCode = "30302604";
    }

    @Override
    public AddPassportResponse clone() {

        AddPassportResponse newObj = null;

        try {
            newObj = (AddPassportResponse) super.clone();

        } catch (Exception e) {
            // There are no nested objects to copy after super.clone; on failure the trace is
            // printed and null is returned.
            e.printStackTrace();
        }


        return newObj;
    }
}
