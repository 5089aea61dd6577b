/*
 * Request bean carrying one optional service version, sharing a service code with
 * DiscoveryChannelUserSubscriptionGetResponse. clone is a plain shallow copy, which is complete
 * for its single int field.
 */
package ctrip.android.schedule.business.generate;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class DiscoveryChannelUserSubscriptionGetRequest extends CtripBusinessBean implements Cloneable {

    public DiscoveryChannelUserSubscriptionGetRequest(){
        super.realServiceCode = "30301107";
    }

    @SerializeField(format = "",index = 0,length = 0,require = false,serverType = "",type = SerializeType.Int4)
    public int serviceVersion = 0;

    @Override
    public DiscoveryChannelUserSubscriptionGetRequest clone(){
        // Null is returned if super.clone throws.
        DiscoveryChannelUserSubscriptionGetRequest out = null;
        try{
            out = (DiscoveryChannelUserSubscriptionGetRequest)super.clone();
        }catch(Exception e){
            e.printStackTrace();
        }
        return out;
    }
}
