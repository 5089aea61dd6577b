/*
 * Wraps a city record with list context: whether it came from location lookup and which tab it was
 * picked on. clone also duplicates the inner record.
 */
package ctrip.android.schedule.module.addcard.model.citylist;

import ctrip.business.CtripBusinessBean;

public class CtsCityModelForCityList  extends CtripBusinessBean {

    private static final long serialVersionUID = 1L;
    public CtsCityModel cityModel = new CtsCityModel();
    public boolean isFromPositionLocation = false;
    public int selectTab = 0;

    @Override
    public CtsCityModelForCityList clone() {
        CtsCityModelForCityList clone;
        try {
            clone = (CtsCityModelForCityList) super.clone();
            // A null inner record becomes a fresh default record, so the copy never shares its
            // cityModel object with the original.
            if (cityModel != null) {
                clone.cityModel = cityModel.clone();
            } else {
                clone.cityModel = new CtsCityModel();
            }
        } catch (Exception e) {
            clone = null;
        }
        return clone;
    }

}
