/*
 * Page cache bean that receives the weather list and destination suggestion from
 * WeatherDetailSearchSender. Both fields start non-null and carry SerializeField annotations that
 * give their order (1 and 2), server type names, and list or nullable-class kind. The suggestion
 * starts as an empty instance, but the sender overwrites it with the response's value, which may
 * be null.
 */
package ctrip.android.schedule.business.sender.cachebean;

import ctrip.android.schedule.business.generate.model.CityWeatherInformationModel;
import ctrip.android.schedule.business.generate.model.DestinationSuggestInformationModel;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.viewdata.PageCacheBean;

import java.util.ArrayList;

/**
 * 获取目的地城市某日天气详情
 */
public class WeatherDetailSearchCacheBean extends PageCacheBean {


    /**
     * Because it starts non-null, the sender clears and reuses this list instead of allocating a
     * new one, unless something has set it to null.
     */
    @SerializeField(format = "", index = 1, length = 0, require = false,
            serverType = "CityWeatherInformation", type = SerializeType.List)
    public ArrayList<CityWeatherInformationModel> cityWeatherList = new ArrayList<>();


    /**
     * suggest
     */
    @SerializeField(format = "", index = 2, length = 0, require = false,
            serverType = "DestinationSuggestInformation", type = SerializeType.NullableClass)
    public DestinationSuggestInformationModel suggestInfoModel = new DestinationSuggestInformationModel();

}
