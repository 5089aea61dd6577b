package ctrip.business.basicModel;

import ctrip.business.CtripBusinessBean;
import ctrip.business.enumclass.BasicCoordinateTypeEnum;

/**
 * Stand-in for the host app's server coordinate model: a point as decimal strings with its
 * coordinate system.
 */
public class BasicCoordinateModel extends CtripBusinessBean {
    public BasicCoordinateTypeEnum coordinateEType = BasicCoordinateTypeEnum.NULL;
    public String latitude = "";
    public String longitude = "";

    @Override
    public BasicCoordinateModel clone() {
        try {
            return (BasicCoordinateModel) super.clone();
        } catch (Exception e) {
            return null;
        }
    }
}
