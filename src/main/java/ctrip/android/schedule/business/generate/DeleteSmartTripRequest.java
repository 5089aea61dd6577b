/*
 * Request bean for deleting a trip. serviceVersion and smartTripID are both required, at indices 0
 * and 1, and the constructor sets the service code shared with DeleteSmartTripResponse. clone
 * copies the two primitives through super.clone and returns null if that fails.
 */
package ctrip.android.schedule.business.generate;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 删除SmartTrip接口
 */
public class DeleteSmartTripRequest extends CtripBusinessBean implements Cloneable{


    public DeleteSmartTripRequest()
    {
        super.realServiceCode = "30300202";
    }
    /**
     * 服务版本号
     */
    @SerializeField(index=0,require=true,type = SerializeType.Int4)
    public int serviceVersion = 0;
    /**
     * SmartTripID
     */
    @SerializeField(index=1,require=true,type = SerializeType.Int20)
    public long smartTripID = 0;

    @Override
    public DeleteSmartTripRequest clone() {
        DeleteSmartTripRequest tmp = null;
        try {
            tmp = (DeleteSmartTripRequest)super.clone();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return tmp;
    }
}
