/*
 * Request bean shaped like DiscoveryChannelLiteRequest plus a required requestType, sharing its
 * service code with DiscoveryChannelResponse. clone copies the coordinate model when it is
 * present. The other fields are primitives or strings, which the shallow copy carries over.
 */
package ctrip.android.schedule.business.generate;

import ctrip.android.schedule.business.viewmodel.BasicCoordinateModel;
import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class DiscoveryChannelRequest extends CtripBusinessBean implements Cloneable {

    public DiscoveryChannelRequest(){
        super.realServiceCode = "30301104";
    }

    @SerializeField(format = "",index = 0,length = 0,require = true,serverType = "",type = SerializeType.Int20)
    public long cityId = 0;

    @SerializeField(format = "",index = 1,length = 0,require = false,serverType = "BasicCoordinate",type = SerializeType.NullableClass)
    public BasicCoordinateModel locationModel = new BasicCoordinateModel();

    /**
     * Format text: 1 when the user has an itinerary, 2 when there is none or the user is not
     * logged in. The default 0 matches neither listed value.
     */
    @SerializeField(format = "1=有行程;2=无行程/未登录",index = 2,length = 0,require = true,serverType = "",type = SerializeType.Int4)
    public int requestType = 0;

    @SerializeField(format = "",index = 3,length = 0,require = false,serverType = "",type = SerializeType.Dynamic)
    public String token = "";

    @SerializeField(format = "",index = 4,length = 0,require = false,serverType = "",type = SerializeType.Dynamic)
    public String viewState = "";

    @Override
    public DiscoveryChannelRequest clone(){
        DiscoveryChannelRequest out = null;
        try{
            out = (DiscoveryChannelRequest)super.clone();
            if(locationModel!=null){
                out.locationModel = locationModel.clone();
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        return out;
    }
}
