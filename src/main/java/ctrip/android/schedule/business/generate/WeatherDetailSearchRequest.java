/*
 * Request for weather details on a date, naming both the trip's city ID and the location's city ID
 * as longs; all three fields are required. weatherTime is a String serialized as
 * SerializeType.Date, unlike the DateTime fields in the flight and recommendation requests.
 */
package ctrip.android.schedule.business.generate;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class WeatherDetailSearchRequest extends CtripBusinessBean implements Cloneable
{
  /*查询天气时间*/ 
  @SerializeField(format = ""
            , index = 0
            , length = 0
            , require = true
            , serverType = ""
            , type = SerializeType.Date)
  public String weatherTime = "";
  
  /*行程城市ID*/ 
  @SerializeField(format = ""
            , index = 1
            , length = 0
            , require = true
            , serverType = ""
            , type = SerializeType.Int20)
  public long tripCityId = 0L;
  
  /*地理位置城市ID*/ 
  @SerializeField(format = ""
            , index = 2
            , length = 0
            , require = true
            , serverType = ""
            , type = SerializeType.Int20)
  public long locationCityId = 0L;
  

  public WeatherDetailSearchRequest()
  {
    super.realServiceCode = "30301301";
  }

  @Override
  public WeatherDetailSearchRequest clone()
  {
    // Null on failure of super.clone; the fields are a String and two longs, so nothing further
    // needs copying.
    WeatherDetailSearchRequest ret = null;
    try
    {
      ret = (WeatherDetailSearchRequest)super.clone();
    } catch (Exception e) 
    {
      e.printStackTrace();
    }
    return ret;
  }
}
