/*
 * Holds a ship ticket with required departure and arrival ports plus optional order detail and
 * rebooking urls. The constructor sets realServiceCode, and clone makes a shallow copy, which is
 * complete as all four fields are Strings.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 船票信息
 *
 */
public class TravelShipInformationModel extends CtripBusinessBean implements Cloneable {

	/**departurePort*/
	@SerializeField(format="",index=0,length=0,require=true,serverType="",type=SerializeType.Dynamic)
	public String departurePort = "";

	/**arrivalPort*/
	@SerializeField(format="",index=1,length=0,require=true,serverType="",type=SerializeType.Dynamic)
	public String arrivalPort = "";

	/**orderDetailUrl*/
	@SerializeField(format="",index=2,length=0,require=false,serverType="",type=SerializeType.Dynamic)
	public String orderDetailUrl = "";

	/**重新预订路由url*/
	@SerializeField(format="",index=3,length=0,require=false,serverType="",type=SerializeType.Dynamic)
	public String rebookingUrl = "";

	/**
	 * default instance
	 */
	public TravelShipInformationModel(){
		this.realServiceCode = "30301501";
	}

	@Override
	public TravelShipInformationModel clone()
	{
		TravelShipInformationModel result = null;
		try
		{
			// An exception here is printed and makes clone return null.
			result = (TravelShipInformationModel)super.clone();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return result;
	}
}
