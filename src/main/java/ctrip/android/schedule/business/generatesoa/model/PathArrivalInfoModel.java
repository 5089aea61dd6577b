/*
 * Describes arrival on a path: the city name, a long trip id, the arrival time as a String, an int
 * traffic-type code and a nested coordinate model.
 */
package ctrip.android.schedule.business.generatesoa.model;

import ctrip.android.schedule.business.util.CtsBeanModel;

public class PathArrivalInfoModel extends CtsBeanModel  implements Cloneable{

	/** 到达城市名称*/
	public String arrivalCityName = "";
	/** 行程ID 精推*/
	public long smartTripId = 0l;
	/** 到达时间*/
	public String arrivalTime = "";
	/** 交通方式*/
	public int trafficType = 0;
	/** 到达坐标信息*/
	public SchBasicCoordinateModel coordinate = new SchBasicCoordinateModel();
	
	
	
	/**
	 * super.clone() copies the scalar fields; a coordinate that is not null is then cloned, so
	 * changing one object's coordinate leaves the other's alone.
	 */
	@Override
	public PathArrivalInfoModel clone() {
		PathArrivalInfoModel clonedObj = null;
		try {
			clonedObj = (PathArrivalInfoModel) super.clone();
			if (this.coordinate != null) {
				clonedObj.coordinate = this.coordinate.clone();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return clonedObj;
	}
}
