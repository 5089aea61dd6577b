/*
 * Response bean with only a status code; clone is a plain shallow copy.
 */
package ctrip.android.schedule.business.generate;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class DiscoveryChannelUnsubscribedResponse extends CtripBusinessBean implements Cloneable {

    public DiscoveryChannelUnsubscribedResponse(){
        super.realServiceCode = "30301106";
    }

    /**
     * Format text: 0 success, 1 failure. Unlike the subscribe response, it lists no value for a
     * repeat.
     */
    @SerializeField(format = "0=成功;1=失败",index = 0,length = 0,require = true,serverType = "",type = SerializeType.Int4)
    public int result = 0;

    @Override
    public DiscoveryChannelUnsubscribedResponse clone(){
        DiscoveryChannelUnsubscribedResponse out = null;
        try{
            out = (DiscoveryChannelUnsubscribedResponse)super.clone();
        }catch(Exception e){
            e.printStackTrace();
        }
        return out;
    }
}
