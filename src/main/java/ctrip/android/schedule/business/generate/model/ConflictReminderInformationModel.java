/*
 * Carries a conflict reminder: a token, a message text, the id of the attached smart trip and an
 * expiry time, all four marked required. The constructor sets the service code, and clone returns
 * the super.clone() copy or null on failure.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

//Model For Query[30300105] - Serilizable
public class ConflictReminderInformationModel extends CtripBusinessBean implements Cloneable
{
	@SerializeField(format = "", index = 0,length = 0, require = true, type = SerializeType.Dynamic, serverType = "")
	public String token = "";
	@SerializeField(format = "", index = 1,length = 0, require = true, type = SerializeType.Dynamic, serverType = "")
	public String message = "";
	/**
	 * attachedSmartTripId is a long on the Int20 wire type and defaults to 0 before a value is
	 * set.
	 */
	@SerializeField(format = "", index = 2,length = 0, require = true, type = SerializeType.Int20, serverType = "")
	public long attachedSmartTripId = 0;
	/**
	 * expiredTime is annotated as a Dynamic string rather than the DateTime type used elsewhere,
	 * so its annotation implies no date format.
	 */
	@SerializeField(format = "", index = 3,length = 0, require = true, type = SerializeType.Dynamic, serverType = "")
	public String expiredTime = "";

	public ConflictReminderInformationModel()
	{
		super.realServiceCode = "30300105";
	}

    @Override
    public ConflictReminderInformationModel clone()
    {
    	ConflictReminderInformationModel objMain = null;  
        try 
        {  
        	objMain = (ConflictReminderInformationModel) super.clone();
        	} 
        catch (Exception e) 
        {  
            e.printStackTrace();  
        }  
        return objMain;
    }
}
