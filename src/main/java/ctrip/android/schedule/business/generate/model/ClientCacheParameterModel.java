/*
 * Carries two required request values, an item type and a string of trip ids, for the service code
 * set in the constructor. clone returns a copy from super.clone(), or null if that call throws,
 * because the exception is only printed.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

//Model For Request [30302003] - Serilizable
public class ClientCacheParameterModel extends CtripBusinessBean implements Cloneable
{
	/**
	 * The format text documents 1 as the ask-the-way card type; the default 0 is not listed there.
	 */
	@SerializeField(format = "1 = 问路卡", index = 0,length = 0, require = true, type = SerializeType.Int4, serverType = "")
	public int cacheItemType = 0;
	@SerializeField(format = "", index = 1,length = 0, require = true, type = SerializeType.Dynamic, serverType = "")
	public String smartTripIds = "";

	public ClientCacheParameterModel()
	{
		super.realServiceCode = "30302003";
	}

    @Override
    public ClientCacheParameterModel clone()
    {
    	ClientCacheParameterModel objMain = null;  
        try 
        {  
        	objMain = (ClientCacheParameterModel) super.clone();
        	} 
        catch (Exception e) 
        {  
            e.printStackTrace();  
        }  
        return objMain;
    }
}
