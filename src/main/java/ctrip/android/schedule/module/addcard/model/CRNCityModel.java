/*
 * One city entry for those lists: names, numeric id and country category.
 */
package ctrip.android.schedule.module.addcard.model;

import ctrip.android.schedule.module.addcard.model.citylist.CtsCityModel;

public class CRNCityModel {
    public String cityName;
    public int cityId;
    public String cityNameEn;
    public CtsCityModel.CountryEnum countryType;
}
