/*
 * Holds one optional long trip id for an import, 0 until set. clone() returns the super.clone()
 * copy.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 导入行程信息。
 */
public class ImportTripInformationModel extends CtripBusinessBean implements Cloneable {
    
    /**
     * 智能规划ID。
     */
    @SerializeField(format = "", index = 0, length = 0, require = false, serverType = "", type = SerializeType.Int20)
    public long smartTripId = 0L;
    
    
    public ImportTripInformationModel() {
        // Each instance is tagged with this realServiceCode.
        super.realServiceCode = "30300209";
    }
    
    @Override
    public ImportTripInformationModel clone() {
        ImportTripInformationModel varCopy = null;
        try {
            varCopy = (ImportTripInformationModel) super.clone();
        } catch (Exception e) {
            // On any exception the trace is printed and null is returned.
            e.printStackTrace();
        }
        return varCopy;
    }
}
