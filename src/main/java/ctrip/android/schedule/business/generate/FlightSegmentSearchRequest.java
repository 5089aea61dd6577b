/*
 * Request bean holding an optional flight number, optional departure and arrival airport codes and
 * a required departure date, all as strings. It shares its service code with
 * FlightSegmentSearchResponse. clone needs no deep copy because every field is an immutable
 * string.
 */
package ctrip.android.schedule.business.generate;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class FlightSegmentSearchRequest extends CtripBusinessBean implements Cloneable {

    public FlightSegmentSearchRequest(){
        super.realServiceCode = "30300701";
    }

    @SerializeField(format = "",index = 0,length = 0,require = false,serverType = "",type = SerializeType.Dynamic)
    public String flightNo = "";

    @SerializeField(format = "",index = 1,length = 0,require = false,serverType = "",type = SerializeType.Dynamic)
    public String departAirportCode = "";

    @SerializeField(format = "",index = 2,length = 0,require = false,serverType = "",type = SerializeType.Dynamic)
    public String arriveAirportCode = "";

    /**
     * Typed DateTime for serialisation but stored as a String. The annotation gives no format
     * text, so this class does not fix the text layout.
     */
    @SerializeField(format = "",index = 3,length = 0,require = true,serverType = "",type = SerializeType.DateTime)
    public String departDate = "";

    @Override
    public FlightSegmentSearchRequest clone(){
        FlightSegmentSearchRequest out = null;
        try{
            out = (FlightSegmentSearchRequest)super.clone();
        }catch(Exception e){
            e.printStackTrace();
        }
        return out;
    }
}
