/*
 * Reply to FlightVarMessageSearchRequest, with the same service code string, carrying three
 * required fields: a 0/1 result, a flight status string and a message.
 */
package ctrip.android.schedule.business.generate;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * flightStatus is a String, not a number; its expected values are the words listed in its format
 * attribute, where NA marks a flight whose live status could not be obtained.
 */
public class FlightVarMessageSearchResponse extends CtripBusinessBean implements Cloneable
{
  /*返回结果*/ 
  @SerializeField(format = "0=成功 ;1=失败"
            , index = 0
            , length = 0
            , require = true
            , serverType = ""
            , type = SerializeType.Int4)
  public int result = 0;
  
  /*航班最新状态*/ 
  @SerializeField(format = "正常;起飞;延误;取消;到达;备降;返航;NA - 获取不到航班动态"
            , index = 1
            , length = 0
            , require = true
            , serverType = ""
            , type = SerializeType.Dynamic)
  public String flightStatus = "";
  
  /*返回信息*/ 
  @SerializeField(format = ""
            , index = 2
            , length = 0
            , require = true
            , serverType = ""
            , type = SerializeType.Dynamic)
  public String message = "";
  

  public FlightVarMessageSearchResponse()
  {
    super.realServiceCode = "30301601";
  }

  @Override
  public FlightVarMessageSearchResponse clone()
  {
    // Returns null if super.clone throws, because the exception is only printed.
    FlightVarMessageSearchResponse ret = null;
    try
    {
      ret = (FlightVarMessageSearchResponse)super.clone();
    } catch (Exception e) 
    {
      e.printStackTrace();
    }
    return ret;
  }
}
