/*
 * Holds an entry to a recommended product: its id, title, image and jump url, each marked
 * require=true with SerializeField indexes 0 to 3. The constructor sets a fixed realServiceCode,
 * and clone returns a shallow field-by-field copy, which is complete because every field is a
 * primitive or an immutable String.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 行程入口信息
 *
 */
public class TravelPlanEntryInformationModel extends CtripBusinessBean implements Cloneable {

	/**recommendProductID*/
	@SerializeField(format="",index=0,length=0,require=true,serverType="",type=SerializeType.Int20)
	public long recommendProductId = 0;

	/**title*/
	@SerializeField(format="",index=1,length=0,require=true,serverType="",type=SerializeType.Dynamic)
	public String title = "";

	/**image*/
	@SerializeField(format="",index=2,length=0,require=true,serverType="",type=SerializeType.Dynamic)
	public String image = "";

	/**jumpUrl*/
	@SerializeField(format="",index=3,length=0,require=true,serverType="",type=SerializeType.Dynamic)
	public String jumpUrl = "";

	/**
	 * default instance
	 */
	public TravelPlanEntryInformationModel(){
		this.realServiceCode = "30302201";
	}

	@Override
	public TravelPlanEntryInformationModel clone()
	{
		TravelPlanEntryInformationModel result = null;
		try
		{
			// If super.clone throws, the trace is printed and null is returned.
			result = (TravelPlanEntryInformationModel)super.clone();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return result;
	}
}
