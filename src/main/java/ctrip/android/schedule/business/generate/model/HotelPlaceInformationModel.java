/*
 * Holds a place name and the way of getting there, both required strings. clone() returns the copy
 * from super.clone().
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class HotelPlaceInformationModel extends CtripBusinessBean implements Cloneable {
    
    /**
     * 地点名称
     */
    @SerializeField(format = "", index = 0, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String placeName = "";
    
    /**
     * 到达方式
     */
    @SerializeField(format = "", index = 1, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String arrivalWay = "";
    
    
    public HotelPlaceInformationModel() {
        // Each new instance is given this realServiceCode.
        super.realServiceCode = "30302002";
    }
    
    @Override
    public HotelPlaceInformationModel clone() {
        HotelPlaceInformationModel varCopy = null;
        try {
            varCopy = (HotelPlaceInformationModel) super.clone();
        } catch (Exception e) {
            // On any exception the trace is printed and varCopy, still null, is returned.
            e.printStackTrace();
        }
        return varCopy;
    }
}
