/*
 * Asks for a page of travel history, carrying only an optional phone time zone and a nullable
 * paging model. The constructor creates an empty paging model and sets the service code shared
 * with UserTravelHistorySearchResponse. clone copies that model when it is present.
 */
package ctrip.android.schedule.business.generate;

import ctrip.android.schedule.business.generate.model.CtsPagingParametersModel;
import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class UserTravelHistorySearchRequest extends CtripBusinessBean implements Cloneable
{
	
	@SerializeField( format = "", index = 0, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
	public String phoneTimeZone;
	
	/**
	 * The response carries the same CtsPagingParametersModel type in its own pagingParametersModel
	 * field.
	 */
	@SerializeField( format = "", index = 1, length = 0, require = false, serverType = "CtsPagingParameters", type = SerializeType.NullableClass)
	public CtsPagingParametersModel pagingParametersModel;
	
	public UserTravelHistorySearchRequest()
	{
		this.phoneTimeZone = "";
		this.pagingParametersModel = new CtsPagingParametersModel();
		this.realServiceCode = "30301501";
	}
	
	@Override
	public UserTravelHistorySearchRequest clone()
	{
		UserTravelHistorySearchRequest result = null;
		try
		{
			// The time zone String is shared as is; only the paging model gets its own clone.
			result = (UserTravelHistorySearchRequest)super.clone();
			if (this.pagingParametersModel != null)
			{
				result.pagingParametersModel = this.pagingParametersModel.clone();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
		return result;
	}
}
