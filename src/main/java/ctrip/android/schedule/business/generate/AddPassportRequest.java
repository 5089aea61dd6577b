/*
 * Request bean for adding a passport, with a channel, a required sequence id, a nested passport
 * model and an image string, indexed 0 to 3 in the serialization annotations. The constructor
 * stamps the service code. clone copies the bean and then replaces passportModel with the result
 * of that model's own clone.
 */
package ctrip.android.schedule.business.generate;

import ctrip.android.schedule.business.generate.model.CtsPassportInformationModel;
import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 *添加护照请求
 */
 public class AddPassportRequest extends CtripBusinessBean implements Cloneable  {
    /**
     *渠道，非必填，不传默认为行程
     */
    @SerializeField(format = "0=\u65c5\u884c\u65e5\u7a0b;1=\u91d1\u878d", index = 0, length = 0, require = false,
    serverType = "",
    type = SerializeType.Int4)
    public int channel = 0;
    /**
     *请求Id,流水id
     */
    @SerializeField(format = "", index = 1, length = 0, require = true,
    serverType = "",
    type = SerializeType.Dynamic)
    public String seqNo = "";
    /**
     *护照信息
     */
    @SerializeField(format = "", index = 2, length = 0, require = true,
    serverType = "CtsPassportInformation",
    type = SerializeType.Class)
    public CtsPassportInformationModel passportModel = new CtsPassportInformationModel();
    /**
     *护照照片附件
     */
    @SerializeField(format = "", index = 3, length = 0, require = true,
    serverType = "",
    type = SerializeType.Dynamic)
    public String image = "";

    public AddPassportRequest() {
        // AddPassportResponse sets the same code, which pairs the request with its response.
        super.realServiceCode = "30302604";
    }

    @Override
    public AddPassportRequest clone() {

        AddPassportRequest newObj = null;

        try {
            newObj = (AddPassportRequest) super.clone();

            // Skipped when passportModel is null, which leaves the copy with whatever super.clone
            // put in that field.
            if (passportModel != null) {
                newObj.passportModel = passportModel.clone();
            }
        } catch (Exception e) {
            // No exception escapes. If super.clone failed, newObj is still null and null is
            // returned; if only passportModel.clone failed, the copy is returned with
            // passportModel not replaced.
            e.printStackTrace();
        }


        return newObj;
    }
}
