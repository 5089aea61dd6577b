/*
 * Tells whether writing a comment is allowed, with an optional tag and url alongside; only the
 * boolean flag is required. The constructor sets the service code, and clone returns a
 * super.clone() copy or null on failure.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

// Model For Query[30301501] - Serilizable
public class CommentWrittingInformationModel extends CtripBusinessBean implements Cloneable
{
	@SerializeField(format = "", index = 0, length = 0, require = true, type = SerializeType.Boolean, serverType = "")
	public boolean canWritting=false;
	/**
	 * tag and url are optional and default to empty strings, so before any assignment they read as
	 * "" rather than null.
	 */
	@SerializeField(format = "", index = 1,length = 0, require = false, type = SerializeType.Dynamic, serverType = "")
	public String tag = "";
	@SerializeField(format = "", index = 2,length = 0, require = false, type = SerializeType.Dynamic, serverType = "")
	public String url = "";

	public CommentWrittingInformationModel()
	{
		super.realServiceCode = "30301501";
	}

    @Override
    public CommentWrittingInformationModel clone()
    {
    	CommentWrittingInformationModel objMain = null;  
        try 
        {  
        	objMain = (CommentWrittingInformationModel) super.clone();
        	} 
        catch (Exception e) 
        {  
            e.printStackTrace();  
        }  
        return objMain;
    }
}
