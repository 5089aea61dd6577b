/*
 * Holds a coordinate as three Strings, type, latitude and longitude, so callers must parse the
 * numbers; clone is super.clone() alone and returns null after printing any exception.
 */
package ctrip.android.schedule.business.generatesoa.model;

import ctrip.android.schedule.business.util.CtsBeanModel;

public class SkuBasicCoordinateModel extends CtsBeanModel implements Cloneable {
    public String coordinateType = "";
    public String latitude = "";
    public String longitude = "";

    @Override
    public SkuBasicCoordinateModel clone() {
        SkuBasicCoordinateModel ret = null;
        try {
            ret = (SkuBasicCoordinateModel) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }
}
