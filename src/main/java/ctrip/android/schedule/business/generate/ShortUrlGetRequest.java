/*
 * Builds the request for a short URL for one smart trip: the trip id and a display type, sent
 * under the same service code as ShortUrlGetResponse.
 */
package ctrip.android.schedule.business.generate;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 获取短串
 */
public class ShortUrlGetRequest extends CtripBusinessBean implements Cloneable {
    ///// -- < Model Properties > -------------------------------------------------------------------
    @SerializeField(format = "", index = 0, length = 0, require = true, serverType = "", type = SerializeType.Int20)
    public long smartTripId;

    /**
     * Per its format string, 0 is the default or other case, 1 is self-drive pickup and 2 is
     * self-drive return; the constructor starts it at 0.
     */
    @SerializeField(format = "默认/其它 = 0;自驾 - 取车 = 1;自驾 - 还车 = 2", index = 1, length = 0, require = true, serverType = "", type = SerializeType.Int4)
    public int displayedType;

    ///// -- < Constructor > ------------------------------------------------------------------------
    public ShortUrlGetRequest() {
        super.realServiceCode = "30301801";

        this.smartTripId = 0L;
        this.displayedType = 0;
    }

    ///// -- < Util Methods > -----------------------------------------------------------------------
    @Override
    public ShortUrlGetRequest clone() {
        // Has only primitive fields, so clone() does nothing after super.clone(); a failure there
        // prints the trace and yields null.
        ShortUrlGetRequest resultObject = null;
        try {
            resultObject = (ShortUrlGetRequest) super.clone();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return resultObject;
    }
}
