/*
 * Request for the latest status of one flight, identified by its flight number, its departure and
 * arrival airport codes, and its departure date. All four fields are required and held as strings.
 * The date is a String annotated with SerializeType.DateTime, so its text must be in a form that
 * serializer accepts. It shares its service code string with FlightVarMessageSearchResponse.
 */
package ctrip.android.schedule.business.generate;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * Fields default to empty strings, not null, so an unfilled request still holds a value in every
 * required field.
 */
public class FlightVarMessageSearchRequest extends CtripBusinessBean implements Cloneable
{
  /*航班号*/ 
  @SerializeField(format = ""
            , index = 0
            , length = 0
            , require = true
            , serverType = ""
            , type = SerializeType.Dynamic)
  public String flightNo = "";
  
  /*出发机场code*/ 
  @SerializeField(format = ""
            , index = 1
            , length = 0
            , require = true
            , serverType = ""
            , type = SerializeType.Dynamic)
  public String departAirportCode = "";
  
  /*到达机场code*/ 
  @SerializeField(format = ""
            , index = 2
            , length = 0
            , require = true
            , serverType = ""
            , type = SerializeType.Dynamic)
  public String arriveAirportCode = "";
  
  /*航班出发日期*/ 
  @SerializeField(format = ""
            , index = 3
            , length = 0
            , require = true
            , serverType = ""
            , type = SerializeType.DateTime)
  public String departureDate = "";
  

  public FlightVarMessageSearchRequest()
  {
    super.realServiceCode = "30301601";
  }

  @Override
  public FlightVarMessageSearchRequest clone()
  {
    // Left null and returned as such when super.clone throws; with only String fields there is no
    // nested object to copy.
    FlightVarMessageSearchRequest ret = null;
    try
    {
      ret = (FlightVarMessageSearchRequest)super.clone();
    } catch (Exception e) 
    {
      e.printStackTrace();
    }
    return ret;
  }
}
