/*
 * Wraps a single required cover image url under the service code set in the constructor. clone
 * returns a super.clone() copy; if that throws, the stack trace is printed and callers receive
 * null.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

//Model For Query[30300801] - Serilizable
public class CoverImageInformationModel extends CtripBusinessBean implements Cloneable
{
	@SerializeField(format = "", index = 0,length = 0, require = true, type = SerializeType.Dynamic, serverType = "")
	public String coverImageUrl = "";

	public CoverImageInformationModel()
	{
		super.realServiceCode = "30300801";
	}

    @Override
    public CoverImageInformationModel clone()
    {
    	CoverImageInformationModel objMain = null;  
        try 
        {  
        	objMain = (CoverImageInformationModel) super.clone();
        	} 
        catch (Exception e) 
        {  
            e.printStackTrace();  
        }  
        return objMain;
    }
}
