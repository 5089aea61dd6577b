/*
 * Carries the short-URL reply: a result code (0 for success and 1 for failure, per its format
 * string) and an optional nested URL model. It shares its service code with ShortUrlGetRequest,
 * and the constructor starts the model as an empty instance rather than null.
 */
package ctrip.android.schedule.business.generate;

import ctrip.android.schedule.business.generate.model.ShortUrlInformationModel;
import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 获取短串
 */
public class ShortUrlGetResponse extends CtripBusinessBean implements Cloneable {
    ///// -- < Model Properties > -------------------------------------------------------------------
    @SerializeField(format = "成功 = 0;失败 = 1", index = 0, length = 0, require = true, serverType = "", type = SerializeType.Int4)
    public int result;

    /**
     * Marked not required and NullableClass, so it may be null after a reply; the clone below
     * checks for that.
     */
    @SerializeField(format = "", index = 1, length = 0, require = false, serverType = "ShortUrlInformation", type = SerializeType.NullableClass)
    public ShortUrlInformationModel urlsModel;

    ///// -- < Constructor > ------------------------------------------------------------------------
    public ShortUrlGetResponse() {
        super.realServiceCode = "30301801";

        this.result = 0;
        this.urlsModel = new ShortUrlInformationModel();
    }

    ///// -- < Util Methods > -----------------------------------------------------------------------
    @Override
    public ShortUrlGetResponse clone() {
        // Null is returned if super.clone() throws; if urlsModel.clone() fails instead, the copy
        // is returned with urlsModel as super.clone() set it.
        ShortUrlGetResponse resultObject = null;
        try {
            resultObject = (ShortUrlGetResponse) super.clone();
            if (this.urlsModel != null) {
                resultObject.urlsModel = this.urlsModel.clone();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return resultObject;
    }
}
