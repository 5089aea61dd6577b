/*
 * Reply to WeatherDetailSearchRequest, with the same service code string. It holds a required 0/1
 * result, an optional list of per-city weather entries and an optional destination suggestion
 * model. clone uses cloneList for the list and a null-guarded clone for the nested model.
 */
package ctrip.android.schedule.business.generate;

import ctrip.android.schedule.business.generate.model.CityWeatherInformationModel;
import ctrip.android.schedule.business.generate.model.DestinationSuggestInformationModel;
import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.util.BusinessListUtil;

/**
 * suggestInfoModel is NullableClass-typed, so it may be null even though it starts as a new
 * instance.
 */
public class WeatherDetailSearchResponse extends CtripBusinessBean implements Cloneable
{
  /*天气信息返回结果为 0:成功 1:失败*/ 
  @SerializeField(format = "0:成功 1:失败"
            , index = 0
            , length = 0
            , require = true
            , serverType = ""
            , type = SerializeType.Int4)
  public int result = 0;
  
  /*城市天气信息列表*/ 
  @SerializeField(format = ""
            , index = 1
            , length = 0
            , require = false
            , serverType = "CityWeatherInformation"
            , type = SerializeType.List)
  public java.util.ArrayList<CityWeatherInformationModel> cityWeatherList = new java.util.ArrayList<CityWeatherInformationModel>();
  
  /*目的地建议信息*/ 
  @SerializeField(format = ""
            , index = 2
            , length = 0
            , require = false
            , serverType = "DestinationSuggestInformation"
            , type = SerializeType.NullableClass)
  public DestinationSuggestInformationModel suggestInfoModel = new DestinationSuggestInformationModel();
  

  public WeatherDetailSearchResponse()
  {
    super.realServiceCode = "30301301";
  }

  @Override
  public WeatherDetailSearchResponse clone()
  {
    WeatherDetailSearchResponse ret = null;
    try
    {
      ret = (WeatherDetailSearchResponse)super.clone();
      // The list is passed to cloneList without a null check, while the model below is guarded,
      // because calling clone on null would throw NullPointerException.
      ret.cityWeatherList = BusinessListUtil.cloneList(this.cityWeatherList);
      if(this.suggestInfoModel != null){
        ret.suggestInfoModel = this.suggestInfoModel.clone();
      }
    } catch (Exception e) 
    {
      // Any exception is printed and swallowed; ret is null only if super.clone itself failed,
      // otherwise it may be partly copied.
      e.printStackTrace();
    }
    return ret;
  }
}
