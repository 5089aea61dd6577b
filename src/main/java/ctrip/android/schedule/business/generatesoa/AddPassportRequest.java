/*
 * Request payload for adding a passport record: a channel number, a sequence string, a passport
 * model and an image string, with a clone that also copies the passport model and a getPath that
 * names the AddPassport endpoint.
 */
package ctrip.android.schedule.business.generatesoa;

import ctrip.android.schedule.business.generatesoa.model.CtsPassportInformationModel;
import ctrip.android.schedule.business.util.CtsBaseHTTPRequest;

public class AddPassportRequest extends CtsBaseHTTPRequest implements Cloneable
{
	public int channel;
	public String seqNo;
	public CtsPassportInformationModel passport;
	public String image;
	

	public AddPassportRequest()
	{
		channel = 0;
		seqNo = "";
		passport = null;
		image = "";
	}
	
	@Override
	public AddPassportRequest clone()
	{
		AddPassportRequest clonedData = null;
		try
		{
			// If super.clone() throws, null is returned; if only the passport clone throws, the
			// copy already made here is returned with the passport field super.clone() gave it.
			clonedData = (AddPassportRequest)super.clone();
			if (this.passport != null)
				clonedData.passport = this.passport.clone();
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
		return "/14912/AddPassport";
	}
}
