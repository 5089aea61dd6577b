/*
 * Wraps a CityModel as a city list row, adding a flag for the self-location row and the selected
 * tab (0 none, 1 left, 2 right); clone also copies the nested model.
 */
package ctrip.android.schedule.module.addcard.model.citylist;

import ctrip.business.CtripBusinessBean;

public class CityModelForCityList extends CtripBusinessBean {

    private static final long serialVersionUID = 1L;
    public CityModel cityModel = new CityModel();
    public boolean isFromPositionLocation = false;//自己定位条目不响应点击变更状态,仅自己维护自己的选择状态
    public int selectTab = 0;//0 未选中 1左 2右

    @Override
    public CityModelForCityList clone() {
        CityModelForCityList o = null;
        try {
            o = (CityModelForCityList) super.clone();
            if (cityModel != null) {
                // A separate copy keeps changes to the clone's cityModel from reaching the
                // original; a null source model becomes a new CityModel.
                o.cityModel = cityModel.clone();
            } else {
                o.cityModel = new CityModel();
            }
        } catch (Exception e) {
        }
        return o;
    }
}
