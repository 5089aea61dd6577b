/*
 * Describes one element of a travel path: an int type, a nested destination-info model, a nested
 * coordinate model, two long ids, and String fields for name, local name, opening hours, address,
 * time spent, image, level and detail link. poiType is an int code. The clone gives both nested
 * models their own copies.
 */
package ctrip.android.schedule.business.generatesoa.model;

import ctrip.android.schedule.business.util.CtsBeanModel;

public class PathElementInfoModel extends CtsBeanModel  implements Cloneable{

	/** 类型 */
	public int type = 0;
	/** 类型信息*/
	public TravelPlanDestinationInfoModel destinationInfo = new TravelPlanDestinationInfoModel();
	/** POI坐标 */
	public SchBasicCoordinateModel coordinate = new SchBasicCoordinateModel();
	/** 行程Poi唯一标识符ID*/
	public long uniqueId = 0l;
	/** 行程PoiID*/
	public long itemId = 0l;
	/** 行程Poi名称*/
	public String itemName = "";
	/** 行程Poi当地名称*/
	public String localName = "";
	/** 行程Poi类别见EN_POI_TYPE*/
	public int poiType = 0;
	/** 行程营业时间*/
	public String openTime = "";
	/** 行程地址*/
	public String address = "";
	/** 游玩时间*/
	public String playSpendTime = "";
	/** 图片*/
	public String image = "";
	/** 行程精彩等级*/
	public String level = "";
	/** 行程详细信息页面地址*/
	public String detailUrl = "";
	
	
	/**
	 * Copies through super.clone(), then clones destinationInfo and coordinate separately, each
	 * only when it is not null.
	 */
	@Override
	public PathElementInfoModel clone() {
		PathElementInfoModel clonedObj = null;
		try {
			clonedObj = (PathElementInfoModel) super.clone();
			// destinationInfo is handled first. If its clone throws, the catch returns the copy
			// with coordinate still shared with the original.
			if (this.destinationInfo != null) {
				clonedObj.destinationInfo = this.destinationInfo.clone();
			}
			if (this.coordinate != null) {
				clonedObj.coordinate = this.coordinate.clone();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return clonedObj;
	}
}
