/*
 * Holds travel details as four optional strings: two summary lines, an order detail url and a
 * rebooking url. The constructor sets the service code, and clone copies through super.clone(),
 * returning null when that fails.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

//Model For Query[30301501] - Serilizable
public class CommonTravelInformationModel extends CtripBusinessBean implements Cloneable
{
	/**
	 * Every field here is require=false, so an instance whose four strings are all "" is a valid
	 * state.
	 */
	@SerializeField(format = "", index = 0,length = 0, require = false, type = SerializeType.Dynamic, serverType = "")
	public String summary = "";
	@SerializeField(format = "", index = 1,length = 0, require = false, type = SerializeType.Dynamic, serverType = "")
	public String summary2 = "";
	@SerializeField(format = "", index = 2,length = 0, require = false, type = SerializeType.Dynamic, serverType = "")
	public String orderDetailUrl = "";
	@SerializeField(format = "", index = 3,length = 0, require = false, type = SerializeType.Dynamic, serverType = "")
	public String rebookingUrl = "";

	public CommonTravelInformationModel()
	{
		super.realServiceCode = "30301501";
	}

    @Override
    public CommonTravelInformationModel clone()
    {
    	CommonTravelInformationModel objMain = null;  
        try 
        {  
        	objMain = (CommonTravelInformationModel) super.clone();
        	} 
        catch (Exception e) 
        {  
            e.printStackTrace();  
        }  
        return objMain;
    }
}
