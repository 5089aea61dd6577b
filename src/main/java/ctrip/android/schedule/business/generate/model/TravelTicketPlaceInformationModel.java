/*
 * Holds a ticket pick-up place: a required name, a coordinate model, and a required distance held
 * as a String with the Decimal6 serialize type. The constructor sets realServiceCode, and clone
 * deep-copies the coordinate model when present; TravelTicketCardInformationModel keeps a list of
 * these.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.android.schedule.business.viewmodel.BasicCoordinateModel;
import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 取票地点信息
 */
public class TravelTicketPlaceInformationModel extends CtripBusinessBean implements Cloneable {
	/**placeName*/
	@SerializeField(format="",index=0,length=0,require=true,serverType="",type=SerializeType.Dynamic)
	public String placeName = "";

	/**locationInfo*/
	@SerializeField(format="",index=1,length=0,require=false,serverType="BasicCoordinate",type=SerializeType.NullableClass)
	public BasicCoordinateModel locationInfoModel = new BasicCoordinateModel();

	/**distance*/
	@SerializeField(format="",index=2,length=0,require=true,serverType="",type=SerializeType.Decimal6)
	public String distance = "";

	/**
	 * default instance
	 */
	public TravelTicketPlaceInformationModel(){
		this.realServiceCode = "30301501";
	}

	@Override
	public TravelTicketPlaceInformationModel clone()
	{
		TravelTicketPlaceInformationModel result = null;
		try
		{
			result = (TravelTicketPlaceInformationModel)super.clone();
			// The coordinate field is a NullableClass and may be null, so clone is called on it
			// only when present; otherwise the copied null stands.
			if( null != this.locationInfoModel ) {
				result.locationInfoModel = this.locationInfoModel.clone();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return result;
	}
}
