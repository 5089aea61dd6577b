/*
 * Holds the weather shown for a day: an icon, a name, low and high temperatures and a jump URL,
 * each defaulting to an empty string.
 */
package ctrip.android.schedule.business.generatesoa.model;

import ctrip.android.schedule.business.util.CtsBeanModel;

public class WeatherInformationModel extends CtsBeanModel implements Cloneable {
    /**
     * 图标
     */
    public String icon = "";

    /**
     * 天气名称
     */
    public String name = "";

    /**
     * 低温
     */
    public String lowTemperature = "";

    /**
     * 高温
     */
    public String highTemperature = "";

    /**
     * 跳转地址
     */
    public String jumpUrl = "";

    /**
     * Returns the parent clone cast to this type, or null when cloning throws, because the
     * exception is only printed.
     */
    @Override
    public WeatherInformationModel clone() {
        WeatherInformationModel object = null;
        try {
            object = (WeatherInformationModel) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object;
    }
}
