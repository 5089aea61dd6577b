/*
 * Holds a city id, name, image and a nested coordinate model.
 */
package ctrip.android.schedule.business.generatesoa.model;

import ctrip.android.schedule.business.util.CtsBeanModel;

public class TravelPlanCityInfoModel extends CtsBeanModel implements Cloneable {

    public int cityId = 0;
    public String cityName = "";
    public String image = "";
    public SchBasicCoordinateModel coordinate = new SchBasicCoordinateModel();

    @Override
    public TravelPlanCityInfoModel clone() {
        TravelPlanCityInfoModel ret = null;
        try {
            ret = (TravelPlanCityInfoModel) super.clone();
            // A non-null coordinate is cloned so that the copy can be changed without changing the
            // original; a null one stays null.
            if (this.coordinate != null) {
                ret.coordinate = this.coordinate.clone();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }
}
