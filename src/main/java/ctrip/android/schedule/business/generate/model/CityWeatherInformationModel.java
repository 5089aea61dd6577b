/*
 * Holds a city's weather: the city id and name, an optional live weather model at index 2 and an
 * optional list of forecast models at index 3. Clone copies the bean. It then replaces the live
 * model with its own clone when that model is not null, and replaces the forecast list with what
 * BusinessListUtil.cloneList returns for it.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

public class CityWeatherInformationModel extends CtripBusinessBean implements Cloneable{

    /**
     * 城市id
     */
    @SerializeField(format = "", index = 0, length = 0, require = true, serverType = "", type = SerializeType.Int20)  
    public long cityId = 0;
    /**
     * 城市名
     */
    @SerializeField(format = "", index = 1, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)  
    public String cityName = "";
    /**
     * 实时天气
     */
    @SerializeField(format = "", index = 2, length = 0, require = false, serverType = "WeatherLiveInformation", type = SerializeType.NullableClass)  
    public WeatherLiveInformationModel weatherLiveModel = new WeatherLiveInformationModel();
    /**
     * 天气预报
     */
    @SerializeField(format = "", index = 3, length = 0, require = false, serverType = "WeatherForecastInformation", type = SerializeType.List)  
    public ArrayList<WeatherForecastInformationModel> weatherForecastList = new ArrayList<WeatherForecastInformationModel>();
     /**
     * 城市天气信息
     */
    public CityWeatherInformationModel() {
        super();
        // Here cityId is a long tagged Int20, unlike the int cityId tagged Int10 in
        // CityDistrictMapItemInformationModel.
        super.realServiceCode = "30301301";
    }
    @Override
    public CityWeatherInformationModel clone()
    {
        CityWeatherInformationModel ret = null;	
        try {
            ret = (CityWeatherInformationModel)super.clone();
            // The live weather model is guarded against null because the field is public and
            // NullableClass.
            if(weatherLiveModel != null){
                ret.weatherLiveModel = weatherLiveModel.clone();
            }
            // The list goes to cloneList with no null check here, so how a null list is handled
            // depends on that helper.
            ret.weatherForecastList = BusinessListUtil.<WeatherForecastInformationModel>cloneList(weatherForecastList);
        } catch (Exception e) {
            // ret stays null if super.clone threw. A later failure still returns ret, with the
            // list or the live model as super.clone left them.
            e.printStackTrace();
        }
        return ret;
    }   
    
}
