/*
 * Holds one page of travel history: a result code, a nullable paging model, a hasMore flag and a
 * required list of travel order models. The constructor starts with result 0, hasMore false, an
 * empty list and a new paging model. clone copies the paging model when non-null and replaces the
 * list with a cloned one.
 */
package ctrip.android.schedule.business.generate;

import ctrip.android.schedule.business.generate.model.CtsPagingParametersModel;
import ctrip.android.schedule.business.generate.model.TravelOrderInformationModel;
import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

public class UserTravelHistorySearchResponse extends CtripBusinessBean implements Cloneable
{
	
	/**
	 * Per the format string, 0 is success, 1 is failure and 2 means the list is still loading, so
	 * 2 is a separate state from failure.
	 */
	@SerializeField( format = "0=成功;1=失败;2=列表正在加载", index = 0, length = 0, require = true, serverType = "", type = SerializeType.Int4)
	public int result;
	
	@SerializeField( format = "", index = 1, length = 0, require = false, serverType = "CtsPagingParameters", type = SerializeType.NullableClass)
	public CtsPagingParametersModel pagingParametersModel;
	
	/**
	 * Defaults to false, so a response that is never filled in reports no further pages.
	 */
	@SerializeField( format = "", index = 2, length = 0, require = true, serverType = "", type = SerializeType.Boolean)
	public boolean hasMore;
	
	@SerializeField( format = "", index = 3, length = 0, require = true, serverType = "TravelOrderInformation", type = SerializeType.List)
	public ArrayList<TravelOrderInformationModel> userActionList;
	
	public UserTravelHistorySearchResponse()
	{
		this.result = 0;
		this.pagingParametersModel = new CtsPagingParametersModel();
		this.hasMore = false;
		this.userActionList = new ArrayList<TravelOrderInformationModel>();
		this.realServiceCode = "30301501";
	}
	
	@Override
	public UserTravelHistorySearchResponse clone()
	{
		UserTravelHistorySearchResponse result = null;
		try
		{
			// Both the paging model and the list are replaced, since super.clone alone would leave
			// them shared with the original.
			result = (UserTravelHistorySearchResponse)super.clone();
			if (this.pagingParametersModel != null)
			{
				result.pagingParametersModel = this.pagingParametersModel.clone();
			}
			result.userActionList = BusinessListUtil.cloneList(this.userActionList);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
		return result;
	}
}
