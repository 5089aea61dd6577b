/*
 * Holds one day of a weather forecast: a date label, then a weather name, an integer temperature
 * and an icon string for the day and again for the night. All seven fields are required. Indexes
 * run 0 for the date, 1 to 3 for the day fields and 4 to 6 for the night fields. It shares service
 * code 30301301 with WeatherLiveInformationModel, which carries the same-day live reading.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 获取额外信息之“天气”中的，天气预报部分
 * service code:30301301
 */
public class WeatherForecastInformationModel extends CtripBusinessBean implements Cloneable {
    /**
     * 预测日期
     * required : true ; length:0
     */
    @SerializeField(
            format = "",
            index = 0,
            length = 0,
            require = true,
            type = SerializeType.Dynamic,
            serverType = ""
    )
    public String forecastDateName = "";

    /**
     * 白天天气名称
     * required : true ; length:0
     */
    @SerializeField(
            format = "",
            index = 1,
            length = 0,
            require = true,
            type = SerializeType.Dynamic,
            serverType = ""
    )
    public String dayWeatherName = "";

    /**
     * 白天气温
     * required : true ; length:0
     */
    @SerializeField(
            format = "",
            index = 2,
            length = 0,
            require = true,
            type = SerializeType.Int4,
            serverType = ""
    )
    public int dayTemperature = 0;

    /**
     * 白天天气icon
     * required : true ; length:0
     */
    @SerializeField(
            format = "",
            index = 3,
            length = 0,
            require = true,
            type = SerializeType.Dynamic,
            serverType = ""
    )
    public String dayWeatherIcon = "";

    /**
     * 晚上天气名称
     * required : true ; length:0
     */
    @SerializeField(
            format = "",
            index = 4,
            length = 0,
            require = true,
            type = SerializeType.Dynamic,
            serverType = ""
    )
    public String nightWeatherName = "";

    /**
     * 晚上气温
     * required : true ; length:0
     */
    @SerializeField(
            format = "",
            index = 5,
            length = 0,
            require = true,
            type = SerializeType.Int4,
            serverType = ""
    )
    public int nightTemperature = 0;

    /**
     * 晚上天气icon
     * required : true ; length:0
     */
    @SerializeField(
            format = "",
            index = 6,
            length = 0,
            require = true,
            type = SerializeType.Dynamic,
            serverType = ""
    )
    public String nightWeatherIcon = "";


    /**
     * Sets realServiceCode to 30301301, the code shared with the live-weather model.
     */
    public WeatherForecastInformationModel() {
        realServiceCode = "30301301";
    }


    /**
     * Fields are ints and Strings only, so super.clone() needs no follow-up copying of nested
     * objects.
     */
    @Override
    public WeatherForecastInformationModel clone() {
        WeatherForecastInformationModel newModel = null;
        try {
            newModel = (WeatherForecastInformationModel) super.clone();
        } catch (Exception e) {
            // Printing the trace is the only handling; newModel stays null and is returned as
            // such.
            e.printStackTrace();
        }
        // Null here means super.clone() failed; otherwise this is the copy.
        return newModel;
    }

}
