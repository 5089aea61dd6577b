/*
 * Request payload for deleting route elements from one travel plan, given the plan id and a list
 * of element ids that starts null. clone copies the list with ArrayList.clone only when it is
 * non-null, and getPath names the DeletePathElementInfo endpoint.
 */
package ctrip.android.schedule.business.generatesoa;

import ctrip.android.schedule.business.util.CtsBaseHTTPRequest;

import java.util.ArrayList;

public class DeletePathElementInfoRequest extends CtsBaseHTTPRequest implements Cloneable
{
	/**
	 * 行程ID
	 */
	public long travelPlanId;
	
	/**
	 * 路线ID列表
	 */
	public ArrayList<Long> pathElementInfoIds;
	

	public DeletePathElementInfoRequest()
	{
		travelPlanId = 0;
		pathElementInfoIds = null;
	}
	
	@Override
	public DeletePathElementInfoRequest clone()
	{
		DeletePathElementInfoRequest clonedData = null;
		try
		{
			clonedData = (DeletePathElementInfoRequest)super.clone();
			// Long values are immutable, so a shallow ArrayList.clone gives the copy its own list
			// of the same ids; a null list stays as super.clone() left it.
			if (this.pathElementInfoIds != null)
				clonedData.pathElementInfoIds = (ArrayList<Long>)this.pathElementInfoIds.clone();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return clonedData;
	}
	
	@Override
	public String getPath()
	{
		return "/14912/DeletePathElementInfo";
	}
}
