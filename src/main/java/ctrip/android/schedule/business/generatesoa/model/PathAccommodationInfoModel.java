/*
 * Describes an accommodation stop on a path: a name, a nested coordinate model, an image, a long
 * trip id and a link. Only the coordinate needs its own clone.
 */
package ctrip.android.schedule.business.generatesoa.model;

import ctrip.android.schedule.business.util.CtsBeanModel;

public class PathAccommodationInfoModel extends CtsBeanModel  implements Cloneable{

	/** 名称 */
	public String name = "";
	/** 坐标信息*/
	public SchBasicCoordinateModel coordinate = new SchBasicCoordinateModel();
	/** 配图*/
	public String image = "";
	/** 行程ID 精推*/
	public long smartTripId = 0l;
	/** 跳转链接*/
	public String url = "";
	
	
	/**
	 * Copies through super.clone(), then replaces a non-null coordinate with its clone, so the
	 * copy and the original do not share one coordinate object.
	 */
	@Override
	public PathAccommodationInfoModel clone() {
		PathAccommodationInfoModel clonedObj = null;
		try {
			clonedObj = (PathAccommodationInfoModel) super.clone();
			if (this.coordinate != null) {
				clonedObj.coordinate = this.coordinate.clone();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return clonedObj;
	}
}
