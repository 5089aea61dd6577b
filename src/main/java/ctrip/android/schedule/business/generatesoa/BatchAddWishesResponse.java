/*
 * Response payload for the batch wish add, holding a result code and a list of per-wish results
 * that starts empty, not null. clone copies the object, then sets the list from
 * BusinessListUtil.cloneList; on an exception it prints the trace and returns what was built, or
 * null if super.clone() failed.
 */
package ctrip.android.schedule.business.generatesoa;

import ctrip.android.schedule.business.generatesoa.model.AddWishResultModel;
import ctrip.android.schedule.business.util.CtsBaseHTTPResponse;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

public class BatchAddWishesResponse extends CtsBaseHTTPResponse implements Cloneable
{
	public int result;
	public ArrayList<AddWishResultModel> addWishResults;

	public BatchAddWishesResponse()
	{
		result = 0;
		addWishResults = new ArrayList<AddWishResultModel>();
	}
	
	@Override
	public BatchAddWishesResponse clone()
	{
		BatchAddWishesResponse clonedData = null;
		try
		{
			clonedData = (BatchAddWishesResponse)super.clone();
			clonedData.addWishResults = BusinessListUtil.cloneList(this.addWishResults);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return clonedData;
	}
}
