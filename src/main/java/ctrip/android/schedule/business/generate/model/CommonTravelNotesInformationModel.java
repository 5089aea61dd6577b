/*
 * Describes one travel note for listing: its id, title and subtitle, author name and picture,
 * district, view count, a cover image and a url to open it. Required and optional fields are
 * mixed, each placed by annotation index 0 to 9. The constructor sets the service code. clone has
 * no nested objects, so it returns the super.clone() copy as is, or null if that throws.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

// Model For Query[30301104] - Serilizable
public class CommonTravelNotesInformationModel extends CtripBusinessBean implements Cloneable
{
	/**
	 * notesId is required and uses the Int20 wire type, so it is kept as a long.
	 */
	@SerializeField(format = "", index = 0,length = 0, require = true, type = SerializeType.Int20, serverType = "")
	public long notesId = 0;
	@SerializeField(format = "", index = 1,length = 0, require = true, type = SerializeType.Dynamic, serverType = "")
	public String title = "";
	@SerializeField(format = "", index = 2,length = 0, require = false, type = SerializeType.Dynamic, serverType = "")
	public String subtitle = "";
	/**
	 * imageFlag and authorImage are optional while author is required, so a note can show an
	 * author name without a picture.
	 */
	@SerializeField(format = "", index = 3,length = 0, require = false, type = SerializeType.Dynamic, serverType = "")
	public String imageFlag = "";
	@SerializeField(format = "", index = 4,length = 0, require = false, type = SerializeType.Dynamic, serverType = "")
	public String authorImage = "";
	@SerializeField(format = "", index = 5,length = 0, require = true, type = SerializeType.Dynamic, serverType = "")
	public String author = "";
	@SerializeField(format = "", index = 6,length = 0, require = true, type = SerializeType.Dynamic, serverType = "")
	public String districtName = "";
	/**
	 * viewCount is a String, not a number, so any arithmetic on it needs parsing first.
	 */
	@SerializeField(format = "", index = 7,length = 0, require = false, type = SerializeType.Dynamic, serverType = "")
	public String viewCount = "";
	/**
	 * image and jumpUrl are both required, unlike the optional imageFlag.
	 */
	@SerializeField(format = "", index = 8,length = 0, require = true, type = SerializeType.Dynamic, serverType = "")
	public String image = "";
	@SerializeField(format = "", index = 9,length = 0, require = true, type = SerializeType.Dynamic, serverType = "")
	public String jumpUrl = "";

	public CommonTravelNotesInformationModel()
	{
		super.realServiceCode = "30301104";
	}

    @Override
    public CommonTravelNotesInformationModel clone()
    {
    	CommonTravelNotesInformationModel objMain = null;  
        try 
        {  
        	objMain = (CommonTravelNotesInformationModel) super.clone();
        	} 
        catch (Exception e) 
        {  
            e.printStackTrace();  
        }  
        return objMain;
    }
}
