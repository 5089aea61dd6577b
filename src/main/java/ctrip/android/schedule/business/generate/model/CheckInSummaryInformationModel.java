/*
 * Holds the earliest and latest check-in times as optional strings; their format is not parsed or
 * checked here. It shares its service code with CheckInInformationModel, and clone returns the
 * parent's clone result, or null if that throws.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class CheckInSummaryInformationModel extends CtripBusinessBean implements Cloneable{

    /**
     * 最早值机时间
     */
    @SerializeField(format = "", index = 0, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)  
    public String earliestTime = "";
    /**
     * 最晚值机时间
     */
    @SerializeField(format = "", index = 1, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)  
    public String latestTime = "";
     /**
     * 乘客值机汇总信息
     */
    public CheckInSummaryInformationModel() {
        super();
        super.realServiceCode = "30301501";
    }
    @Override
    public CheckInSummaryInformationModel clone()
    {
        CheckInSummaryInformationModel ret = null;	
        try {
            ret = (CheckInSummaryInformationModel)super.clone();				
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }   
    
}
