/*
 * Response payload for adding a passport, holding one int result that defaults to 0; clone returns
 * the cast super.clone() result, or null after printing the stack trace if that throws.
 */
package ctrip.android.schedule.business.generatesoa;

import ctrip.android.schedule.business.util.CtsBaseHTTPResponse;

public class AddPassportResponse extends CtsBaseHTTPResponse implements Cloneable
{
	public int result;
	

	public AddPassportResponse()
	{
		result = 0;
	}
	
	@Override
	public AddPassportResponse clone()
	{
		AddPassportResponse clonedData = null;
		try
		{
			clonedData = (AddPassportResponse)super.clone();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return clonedData;
	}
}
