/*
 * Response bean for trip deletion, with result as the status code and message as text beside it.
 * clone copies through super.clone, prints any exception and then returns null.
 */
package ctrip.android.schedule.business.generate;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 删除SmartTrip接口
 */
public class DeleteSmartTripResponse extends CtripBusinessBean implements Cloneable{

    public DeleteSmartTripResponse()
    {
        super.realServiceCode = "30300202";
    }
    /**
     * 0=成功;1=失败
     */
    @SerializeField(index=0,require=true,format="0=成功;1=失败",type = SerializeType.Int4)
    public int result = 0;
    /**
     * The format string says no message comes with result 0, so message is expected to stay empty
     * on success.
     */
    @SerializeField(index=1,require=true,format="if 0 no message",type = SerializeType.Dynamic)
    public String message = "";

    @Override
    public DeleteSmartTripResponse clone() {
        DeleteSmartTripResponse tmp = null;
        try {
            tmp = (DeleteSmartTripResponse)super.clone();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return tmp;
    }
}
