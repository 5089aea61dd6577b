/*
 * Request bean carrying a required city id, an optional coordinate model, a token and a view-state
 * string, sent under the service code that DiscoveryChannelLiteResponse also uses. clone
 * deep-copies only the coordinate model. The strings are immutable and the id is primitive, so the
 * shallow copy covers them.
 */
package ctrip.android.schedule.business.generate;

import ctrip.android.schedule.business.viewmodel.BasicCoordinateModel;
import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class DiscoveryChannelLiteRequest extends CtripBusinessBean implements Cloneable {

    public DiscoveryChannelLiteRequest(){
        super.realServiceCode = "30301108";
    }

    @SerializeField(format = "",index = 0,length = 0,require = true,serverType = "",type = SerializeType.Int20)
    public long cityId = 0;

    /**
     * NullableClass field that starts as an empty model; clone copies it only when it is non-null.
     */
    @SerializeField(format = "",index = 1,length = 0,require = false,serverType = "BasicCoordinate",type = SerializeType.NullableClass)
    public BasicCoordinateModel locationModel = new BasicCoordinateModel();

    @SerializeField(format = "",index = 2,length = 0,require = false,serverType = "",type = SerializeType.Dynamic)
    public String token = "";

    /**
     * token and viewState both default to empty strings rather than null.
     */
    @SerializeField(format = "",index = 3,length = 0,require = false,serverType = "",type = SerializeType.Dynamic)
    public String viewState = "";

    @Override
    public DiscoveryChannelLiteRequest clone(){
        DiscoveryChannelLiteRequest out = null;
        try{
            out = (DiscoveryChannelLiteRequest)super.clone();
            if(locationModel!=null){
                out.locationModel = locationModel.clone();
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        return out;
    }
}
