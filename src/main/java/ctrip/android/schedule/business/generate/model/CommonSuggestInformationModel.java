/*
 * Holds a suggestion entry made of a required title and optional subtitle, summary and image
 * strings, in that annotation index order. The constructor sets the service code. clone returns a
 * super.clone() copy, or null if that call throws, because the exception is caught and only
 * printed.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

// Model For Query[30301301] - Serilizable
public class CommonSuggestInformationModel extends CtripBusinessBean implements Cloneable
{
	@SerializeField(format = "", index = 0,length = 0, require = true, type = SerializeType.Dynamic, serverType = "")
	public String title = "";
	/**
	 * Optional strings default to empty, so a suggestion with just a title still has non-null
	 * values for the other three.
	 */
	@SerializeField(format = "", index = 1,length = 0, require = false, type = SerializeType.Dynamic, serverType = "")
	public String subTitle = "";
	@SerializeField(format = "", index = 2,length = 0, require = false, type = SerializeType.Dynamic, serverType = "")
	public String summary = "";
	@SerializeField(format = "", index = 3,length = 0, require = false, type = SerializeType.Dynamic, serverType = "")
	public String image = "";

	public CommonSuggestInformationModel()
	{
		super.realServiceCode = "30301301";
	}

    @Override
    public CommonSuggestInformationModel clone()
    {
    	CommonSuggestInformationModel objMain = null;  
        try 
        {  
        	objMain = (CommonSuggestInformationModel) super.clone();
        	} 
        catch (Exception e) 
        {  
            e.printStackTrace();  
        }  
        return objMain;
    }
}
