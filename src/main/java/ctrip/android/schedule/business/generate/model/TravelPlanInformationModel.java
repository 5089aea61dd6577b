/*
 * Holds a trip plan summary made of a point-of-interest count and a url, both require=true. The
 * constructor sets realServiceCode, and clone makes a shallow copy that shares no mutable state,
 * since the fields are a primitive and a String.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 行程信息
 *
 */
public class TravelPlanInformationModel extends CtripBusinessBean implements Cloneable {

	/**poiCount*/
	@SerializeField(format="",index=0,length=0,require=true,serverType="",type=SerializeType.Int10)
	public int poiCount = 0;

	/**myTravelPlanUrl*/
	@SerializeField(format="",index=1,length=0,require=true,serverType="",type=SerializeType.Dynamic)
	public String myTravelPlanUrl = "";

	/**
	 * default instance
	 */
	public TravelPlanInformationModel(){
		this.realServiceCode = "30301501";
	}

	@Override
	public TravelPlanInformationModel clone()
	{
		TravelPlanInformationModel result = null;
		try
		{
			// Any exception here is printed and leaves result null.
			result = (TravelPlanInformationModel)super.clone();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return result;
	}
}
