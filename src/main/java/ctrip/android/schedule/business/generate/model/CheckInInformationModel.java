/*
 * Holds one passenger's check-in state: the name, whether check-in is done, whether it is
 * possible, and an optional reason when it is not. The two state flags are ints whose format
 * strings invert the usual reading. For hasCheckIn, 0 means already checked in and 1 means not
 * yet. For isCheckIn, 0 means check-in is allowed and 1 means it is not.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class CheckInInformationModel extends CtripBusinessBean implements Cloneable{

    /**
     * 乘机人姓名
     */
    @SerializeField(format = "", index = 0, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)  
    public String passengerName = "";
    /**
     * 是否已值机
         0：已值机
1：未值机

     */
    @SerializeField(format = "0：已值机;1：未值机", index = 1, length = 0, require = true, serverType = "", type = SerializeType.Int4)  
    public int hasCheckIn = 0;
    /**
     * 是否可值机
         0：可值机
1：不可值机

     */
    @SerializeField(format = "0：可值机;1：不可值机", index = 2, length = 0, require = true, serverType = "", type = SerializeType.Int4)  
    public int isCheckIn = 0;
    /**
     * 不可值机原因
     */
    @SerializeField(format = "", index = 3, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)  
    public String noCheckInReason = "";
     /**
     * 乘客值机信息
     */
    public CheckInInformationModel() {
        super();
        // Because of those formats, the default values of 0 read as "checked in" and "allowed to
        // check in". CheckInSummaryInformationModel shares this service code.
        super.realServiceCode = "30301501";
    }
    @Override
    public CheckInInformationModel clone()
    {
        CheckInInformationModel ret = null;	
        try {
            // There are only flat fields, so no nested copying follows. ret stays null if this
            // call throws.
            ret = (CheckInInformationModel)super.clone();				
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }   
    
}
