/*
 * Response payload holding a result code and one activity model, which the constructor creates so
 * it is not null on a fresh object.
 */
package ctrip.android.schedule.business.generatesoa;

import ctrip.android.schedule.business.generatesoa.model.ActivityiInformationModel;
import ctrip.android.schedule.business.util.CtsBaseHTTPResponse;

public class GetActivityInformationResponse extends CtsBaseHTTPResponse implements Cloneable
{
	public int result;
	public ActivityiInformationModel activity;
	

	public GetActivityInformationResponse()
	{
		result = 0;
		activity = new ActivityiInformationModel();
	}
	
	@Override
	public GetActivityInformationResponse clone()
	{
		GetActivityInformationResponse clonedData = null;
		try
		{
			clonedData = (GetActivityInformationResponse)super.clone();
			// Gives the copy its own activity model; when activity was set to null the step is
			// skipped and the copy keeps that null.
			if (this.activity != null)
				clonedData.activity = this.activity.clone();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return clonedData;
	}
}
