/*
 * Request bean with a single optional service version number, sent under the service code that
 * DiscoveryChannelSubscribedResponse also uses. The only field is a primitive, so super.clone
 * gives a full copy.
 */
package ctrip.android.schedule.business.generate;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class DiscoveryChannelSubscribedRequest extends CtripBusinessBean implements Cloneable {

    public DiscoveryChannelSubscribedRequest(){
        super.realServiceCode = "30301105";
    }

    @SerializeField(format = "",index = 0,length = 0,require = false,serverType = "",type = SerializeType.Int4)
    public int serviceVersion = 0;

    @Override
    public DiscoveryChannelSubscribedRequest clone(){
        // Null is returned only if super.clone throws.
        DiscoveryChannelSubscribedRequest out = null;
        try{
            out = (DiscoveryChannelSubscribedRequest)super.clone();
        }catch(Exception e){
            e.printStackTrace();
        }
        return out;
    }
}
