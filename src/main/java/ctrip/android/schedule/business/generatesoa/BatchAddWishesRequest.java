/*
 * Request payload for adding several wishes in one call, carrying a list of wish-information
 * models. clone copies the object and then replaces the list with the result of
 * BusinessListUtil.cloneList, and getPath names the BatchAddWishes endpoint.
 */
package ctrip.android.schedule.business.generatesoa;

import ctrip.android.schedule.business.generatesoa.model.AddWishInformationModel;
import ctrip.android.schedule.business.util.CtsBaseHTTPRequest;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

public class BatchAddWishesRequest extends CtsBaseHTTPRequest implements Cloneable
{
	public ArrayList<AddWishInformationModel> addWishInfos;
	

	public BatchAddWishesRequest()
	{
		// Unlike the response lists, this starts null, not empty; clone hands it to BusinessListUtil.cloneList
		// unchecked.
		addWishInfos = null;
	}
	
	@Override
	public BatchAddWishesRequest clone()
	{
		BatchAddWishesRequest clonedData = null;
		try
		{
			clonedData = (BatchAddWishesRequest)super.clone();
			// This runs after super.clone(), so the copy's list field is overwritten; if it
			// throws, the catch still returns the copy made on the line above.
			clonedData.addWishInfos = BusinessListUtil.cloneList(this.addWishInfos);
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
		return "/14912/BatchAddWishes";
	}
}
