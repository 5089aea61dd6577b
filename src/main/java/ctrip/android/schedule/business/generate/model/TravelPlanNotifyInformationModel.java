/*
 * Holds a trip plan reminder made of a plan id and an event time string, both require=true. The
 * constructor sets realServiceCode, and clone returns a shallow copy that is complete because
 * neither field is a mutable object.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 行程提醒通知信息
 *
 */
public class TravelPlanNotifyInformationModel extends CtripBusinessBean implements Cloneable {

	/**myTravelPlanID*/
	@SerializeField(format="",index=0,length=0,require=true,serverType="",type=SerializeType.Int20)
	public long myTravelPlanId = 0;

	/**eventTime*/
	@SerializeField(format="",index=1,length=0,require=true,serverType="",type=SerializeType.Dynamic)
	public String eventTime = "";

	/**
	 * default instance
	 */
	public TravelPlanNotifyInformationModel(){
		this.realServiceCode = "30302402";
	}

	@Override
	public TravelPlanNotifyInformationModel clone()
	{
		TravelPlanNotifyInformationModel result = null;
		try
		{
			// On a thrown exception the stack trace is printed and clone returns null.
			result = (TravelPlanNotifyInformationModel)super.clone();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return result;
	}
}
