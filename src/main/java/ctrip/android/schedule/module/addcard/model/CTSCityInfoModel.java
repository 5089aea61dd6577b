/*
 * Minimal city reference: an id defaulting to 0 and an empty name.
 */
package ctrip.android.schedule.module.addcard.model;

public class CTSCityInfoModel {
    public int cityId = 0;
    public String cityName = "";
}
