/*
 * Response bean holding a status code plus required hasSubscribed and hasPoints flags. All three
 * fields are primitives, so clone's shallow copy is fully independent of the original.
 */
package ctrip.android.schedule.business.generate;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class DiscoveryChannelUserSubscriptionGetResponse extends CtripBusinessBean implements Cloneable {

    public DiscoveryChannelUserSubscriptionGetResponse(){
        super.realServiceCode = "30301107";
    }

    /**
     * Format text: 0 success, 1 failure.
     */
    @SerializeField(format = "0=成功;1=失败",index = 0,length = 0,require = true,serverType = "",type = SerializeType.Int4)
    public int result = 0;

    /**
     * Both flags stay false until the response is filled.
     */
    @SerializeField(format = "",index = 1,length = 0,require = true,serverType = "",type = SerializeType.Boolean)
    public boolean hasSubscribed = false;

    @SerializeField(format = "",index = 2,length = 0,require = true,serverType = "",type = SerializeType.Boolean)
    public boolean hasPoints = false;

    @Override
    public DiscoveryChannelUserSubscriptionGetResponse clone(){
        DiscoveryChannelUserSubscriptionGetResponse out = null;
        try{
            out = (DiscoveryChannelUserSubscriptionGetResponse)super.clone();
        }catch(Exception e){
            e.printStackTrace();
        }
        return out;
    }
}
