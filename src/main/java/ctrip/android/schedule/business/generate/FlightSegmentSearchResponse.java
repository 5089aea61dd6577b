/*
 * Response bean paired by service code with FlightSegmentSearchRequest: a status, an optional
 * error message and a list of flight segments. clone copies the bean and then gives the copy its
 * own list through BusinessListUtil.cloneList.
 */
package ctrip.android.schedule.business.generate;

import ctrip.android.schedule.business.generate.model.TravelFlightSegmentInformationModel;
import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

import java.util.ArrayList;

public class FlightSegmentSearchResponse extends CtripBusinessBean implements Cloneable {

    public FlightSegmentSearchResponse(){
        super.realServiceCode = "30300701";
    }

    /**
     * Format text: 0 success, 1 failure. The errorMessage field below is optional and defaults to
     * empty.
     */
    @SerializeField(format = "0：成功;1：失败",index = 0,length = 0,require = true,serverType = "",type = SerializeType.Int4)
    public int result = 0;

    @SerializeField(format = "",index = 1,length = 0,require = false,serverType = "",type = SerializeType.Dynamic)
    public String errorMessage = "";

    @SerializeField(format = "",index = 2,length = 0,require = false,serverType = "TravelFlightSegmentInformation",type = SerializeType.List)
    public ArrayList<TravelFlightSegmentInformationModel> flightSegmentList = new ArrayList<TravelFlightSegmentInformationModel>();

    @Override
    public FlightSegmentSearchResponse clone(){
        FlightSegmentSearchResponse out = null;
        try{
            out = (FlightSegmentSearchResponse)super.clone();
            // Without this line the copy and the original would share one list, so adding or
            // removing segments on either would show in both.
            out.flightSegmentList = ctrip.business.util.BusinessListUtil.cloneList(flightSegmentList);
        }catch(Exception e){
            e.printStackTrace();
        }
        return out;
    }
}
