/*
 * Holds the current day's weather as an average temperature int and a weather name, both required.
 * It shares service code 30301301 with WeatherForecastInformationModel.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 获取额外信息之“天气”中的，当日实时天气部分
 * service code:30301301
 */
public class WeatherLiveInformationModel extends CtripBusinessBean implements Cloneable {
    /**
     * 当日平均气温
     * required : true ; length:0
     */
    @SerializeField(
            format = "",
            index = 0,
            length = 0,
            require = true,
            type = SerializeType.Int4,
            serverType = ""
    )
    public int temperature = 0;

    /**
     * 当日天气名称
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
    public String weatherName = "";


    /**
     * Sets service code 30301301.
     */
    public WeatherLiveInformationModel() {
        realServiceCode = "30301301";
    }


    /**
     * super.clone() covers the int and String fields. On exception the trace is printed and null
     * is returned.
     */
    @Override
    public WeatherLiveInformationModel clone() {
        WeatherLiveInformationModel newModel = null;
        try {
            newModel = (WeatherLiveInformationModel) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return newModel;
    }

}
