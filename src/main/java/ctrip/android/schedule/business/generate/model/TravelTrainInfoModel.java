/*
 * Holds a train ticket card: map image url, electronic order number, required depart and arrive
 * stations, a coordinate model for each station, an amount string and a rebooking url. Both
 * coordinate fields are NullableClass and may be null. The constructor sets realServiceCode, and
 * clone copies shallowly, then clones each present coordinate model separately so the copy holds
 * no BasicCoordinateModel from the original.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.android.schedule.business.viewmodel.BasicCoordinateModel;
import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 火车票信息
 *
 */
public class TravelTrainInfoModel extends CtripBusinessBean implements Cloneable {

	/**地图静态图片URL*/
	@SerializeField(format="",index=0,length=0,require=false,serverType="",type=SerializeType.Dynamic)
	public String mapImage = "";

	/**电子订单号*/
	@SerializeField(format="",index=1,length=0,require=false,serverType="",type=SerializeType.Dynamic)
	public String electronicOrderNo = "";

	/**departStation*/
	@SerializeField(format="",index=2,length=0,require=true,serverType="",type=SerializeType.Dynamic)
	public String departStation = "";

	/**arriveStation*/
	@SerializeField(format="",index=3,length=0,require=true,serverType="",type=SerializeType.Dynamic)
	public String arriveStation = "";

	/**departLocationInfo*/
	@SerializeField(format="",index=4,length=0,require=false,serverType="BasicCoordinate",type=SerializeType.NullableClass)
	public BasicCoordinateModel departLocationInfoModel = new BasicCoordinateModel();

	/**arriveLocationInfo*/
	@SerializeField(format="",index=5,length=0,require=false,serverType="BasicCoordinate",type=SerializeType.NullableClass)
	public BasicCoordinateModel arriveLocationInfoModel = new BasicCoordinateModel();

	/**金额*/
	@SerializeField(format="",index=6,length=0,require=false,serverType="",type=SerializeType.Dynamic)
	public String displayAmount = "";

	/**重新预订路由url*/
	@SerializeField(format="",index=7,length=0,require=false,serverType="",type=SerializeType.Dynamic)
	public String rebookingUrl = "";

	/**
	 * default instance
	 */
	public TravelTrainInfoModel(){
		this.realServiceCode = "30301501";
	}

	@Override
	public TravelTrainInfoModel clone()
	{
		TravelTrainInfoModel result = null;
		try
		{
			// At this point both coordinate fields in result still point at this instance's
			// objects.
			result = (TravelTrainInfoModel)super.clone();
			// Depart and arrive are checked one at a time, so a null depart coordinate does not
			// keep the arrive coordinate from being cloned.
			if( null != this.departLocationInfoModel ) {
				result.departLocationInfoModel = this.departLocationInfoModel.clone();
			}
			if( null != this.arriveLocationInfoModel ) {
				result.arriveLocationInfoModel = this.arriveLocationInfoModel.clone();
			}
		}
		catch (Exception e)
		{
			// An exception from the arrive clone leaves result returned with only the depart
			// coordinate replaced; a failed super.clone returns null.
			e.printStackTrace();
		}
		return result;
	}
}
