/*
 * Holds a comment's text and the user name attached to it, both required strings, under the
 * service code set in the constructor. clone returns a super.clone() copy, or null when that call
 * throws, since the exception is only printed.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

// Model For Query[30301102] - Serilizable
public class CommentModel extends CtripBusinessBean implements Cloneable
{
	@SerializeField(format = "", index = 0,length = 0, require = true, type = SerializeType.Dynamic, serverType = "")
	public String content = "";
	@SerializeField(format = "", index = 1,length = 0, require = true, type = SerializeType.Dynamic, serverType = "")
	public String userName = "";

	public CommentModel()
	{
		super.realServiceCode = "30301102";
	}

    @Override
    public CommentModel clone()
    {
    	CommentModel objMain = null;  
        try 
        {  
        	objMain = (CommentModel) super.clone();
        	} 
        catch (Exception e) 
        {  
            e.printStackTrace();  
        }  
        return objMain;
    }
}
