/*
 * Response bean holding a status code and a required hasPoints flag. clone is a plain shallow copy
 * because both fields are primitives.
 */
package ctrip.android.schedule.business.generate;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class DiscoveryChannelSubscribedResponse extends CtripBusinessBean implements Cloneable {

    public DiscoveryChannelSubscribedResponse(){
        super.realServiceCode = "30301105";
    }

    /**
     * Format text: 0 success, 1 failure, 2 repeated subscription. A repeat therefore comes back as
     * a value distinct from plain failure.
     */
    @SerializeField(format = "0=成功;1=失败;2=重复订阅",index = 0,length = 0,require = true,serverType = "",type = SerializeType.Int4)
    public int result = 0;

    @SerializeField(format = "",index = 1,length = 0,require = true,serverType = "",type = SerializeType.Boolean)
    public boolean hasPoints = false;

    @Override
    public DiscoveryChannelSubscribedResponse clone(){
        DiscoveryChannelSubscribedResponse out = null;
        try{
            out = (DiscoveryChannelSubscribedResponse)super.clone();
        }catch(Exception e){
            e.printStackTrace();
        }
        return out;
    }
}
