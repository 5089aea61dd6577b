/*
 * Request bean identical in shape to DiscoveryChannelSubscribedRequest: one optional service
 * version under its own service code, which it shares with DiscoveryChannelUnsubscribedResponse.
 */
package ctrip.android.schedule.business.generate;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class DiscoveryChannelUnsubscribedRequest extends CtripBusinessBean implements Cloneable {

    public DiscoveryChannelUnsubscribedRequest(){
        super.realServiceCode = "30301106";
    }

    @SerializeField(format = "",index = 0,length = 0,require = false,serverType = "",type = SerializeType.Int4)
    public int serviceVersion = 0;

    @Override
    public DiscoveryChannelUnsubscribedRequest clone(){
        // Returns null only when super.clone throws. With one int field, the shallow copy is
        // complete.
        DiscoveryChannelUnsubscribedRequest out = null;
        try{
            out = (DiscoveryChannelUnsubscribedRequest)super.clone();
        }catch(Exception e){
            e.printStackTrace();
        }
        return out;
    }
}
