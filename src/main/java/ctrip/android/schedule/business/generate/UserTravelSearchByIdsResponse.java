/*
 * Holds the reply to a search by ids: a result code and a list of travel card models that starts
 * empty. clone gives the copy a cloned list.
 */
package ctrip.android.schedule.business.generate;

import ctrip.android.schedule.business.generate.model.TravelCardInformationModel;
import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

public class UserTravelSearchByIdsResponse extends CtripBusinessBean implements Cloneable
{
	
	/**
	 * Uses the same three codes as the history search: 0 success, 1 failure, 2 list still loading.
	 */
	@SerializeField( format = "0=成功;1=失败;2=列表正在加载", index = 0, length = 0, require = true, serverType = "", type = SerializeType.Int4)
	public int result;
	
	/**
	 * Unlike the required list in UserTravelHistorySearchResponse, this list is marked not
	 * required; it still starts empty rather than null.
	 */
	@SerializeField( format = "", index = 1, length = 0, require = false, serverType = "TravelCardInformation", type = SerializeType.List)
	public ArrayList<TravelCardInformationModel> cardList;
	
	public UserTravelSearchByIdsResponse()
	{
		this.result = 0;
		this.cardList = new ArrayList<TravelCardInformationModel>();
		this.realServiceCode = "30300103";
	}
	
	@Override
	public UserTravelSearchByIdsResponse clone()
	{
		UserTravelSearchByIdsResponse result = null;
		try
		{
			result = (UserTravelSearchByIdsResponse)super.clone();
			// The list is the only reference field besides the inherited ones, so it is the only
			// one replaced after super.clone.
			result.cardList = BusinessListUtil.cloneList(this.cardList);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
		return result;
	}
}
