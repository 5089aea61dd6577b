/*
 * Holds a destination by district id and name, image, city id and cityname, plus a
 * SchBasicCoordinateModel.
 */
package ctrip.android.schedule.business.generatesoa.model;

import ctrip.android.schedule.business.util.CtsBeanModel;

public class TravelPlanDestinationInfoModel extends CtsBeanModel implements Cloneable{

    public long districtId = 0;
    public String districtName = "";
    public String image = "";
    public int cityId = 0;
    public String cityname = "";
    public SchBasicCoordinateModel coordinate = new SchBasicCoordinateModel();

    @Override
    public TravelPlanDestinationInfoModel clone() {
        TravelPlanDestinationInfoModel ret = null;
        try {
            ret = (TravelPlanDestinationInfoModel) super.clone();
            // Cloning the coordinate gives the copy its own instance; if this.coordinate is null
            // the copy keeps null, and if its clone throws, the copy keeps the reference
            // super.clone() gave it.
            if (this.coordinate != null) {
                ret.coordinate = this.coordinate.clone();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }
}
