/*
 * Maps an original trip id to a new one as two required longs, both 0 until set. Each instance
 * records a single pair. clone() returns the copy from super.clone().
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 导入数据ID映射关系。
 */
public class ImportedIdMapInformationModel extends CtripBusinessBean implements Cloneable {
    
    /**
     * 原始智能规划ID。
     */
    @SerializeField(format = "", index = 0, length = 0, require = true, serverType = "", type = SerializeType.Int20)
    public long originalSmartTripId = 0L;
    
    /**
     * 新智能规划ID。
     */
    @SerializeField(format = "", index = 1, length = 0, require = true, serverType = "", type = SerializeType.Int20)
    public long newSmartTripId = 0L;
    
    
    public ImportedIdMapInformationModel() {
        // This realServiceCode is set on every instance in the constructor.
        super.realServiceCode = "30300208";
    }
    
    @Override
    public ImportedIdMapInformationModel clone() {
        ImportedIdMapInformationModel varCopy = null;
        try {
            varCopy = (ImportedIdMapInformationModel) super.clone();
        } catch (Exception e) {
            // If cloning throws, the trace is printed and null is returned instead of a copy.
            e.printStackTrace();
        }
        return varCopy;
    }
}
