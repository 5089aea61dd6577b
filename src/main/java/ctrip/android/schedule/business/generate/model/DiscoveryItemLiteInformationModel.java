/*
 * Carries only a discovery item's id as a serializable bean with its own fixed service code. clone
 * relies on the inherited copy alone because the single String field is immutable, and it returns
 * null if that copy throws.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class DiscoveryItemLiteInformationModel extends CtripBusinessBean implements Cloneable
{
	public DiscoveryItemLiteInformationModel()
	{ 
		super.realServiceCode="30301108"; 
	} 
	
	@SerializeField(format = "", index = 0, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
	public String discoveryId = "";

	public DiscoveryItemLiteInformationModel clone()
	{
		DiscoveryItemLiteInformationModel result = null;
		try
		{
			result = (DiscoveryItemLiteInformationModel)super.clone();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		
		return result;
	} 
	
}
