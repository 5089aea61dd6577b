/*
 * Response payload for deleting route elements, holding one int result that defaults to 0; clone
 * returns super.clone() cast to this type, or null after printing the trace if that throws.
 */
package ctrip.android.schedule.business.generatesoa;

import ctrip.android.schedule.business.util.CtsBaseHTTPResponse;

public class DeletePathElementInfoResponse extends CtsBaseHTTPResponse implements Cloneable
{
	/**
	 * 0：请求成功 1：请求失败
	 */
	public int result;

	public DeletePathElementInfoResponse()
	{
		result = 0;
	}
	
	@Override
	public DeletePathElementInfoResponse clone()
	{
		DeletePathElementInfoResponse clonedData = null;
		try
		{
			clonedData = (DeletePathElementInfoResponse)super.clone();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return clonedData;
	}
}
