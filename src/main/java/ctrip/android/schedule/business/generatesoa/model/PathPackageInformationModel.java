/*
 * Describes a path package: the attached trip id, a package id, a city, a map image, the play date
 * and a list of trip ids. The list holds Long values, so a shallow list copy is enough for the
 * clone.
 */
package ctrip.android.schedule.business.generatesoa.model;

import ctrip.android.schedule.business.util.CtsBeanModel;

import java.util.ArrayList;

public class PathPackageInformationModel extends CtsBeanModel  implements Cloneable{

	/** 关联的行程ID */
	public long attachSmartTripId = 0l;
	/** 套餐ID */
	public long packageId = 0l;
	/** 城市ID */
	public int cityId = 0;
	/** 城市名称*/
	public String cityName = "";
	/** 地图图片*/
	public String mapImage = "";
	/** 行程日期*/
	public String playDate = "";
	/** 精推ID列表*/
	public ArrayList<Long> smarttripIdList = new ArrayList<Long>();
	
	
	/**
	 * Needed because ArrayList.clone() returns Object, and the cast to ArrayList<Long> below
	 * cannot be checked at run time.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public PathPackageInformationModel clone() {
		PathPackageInformationModel clonedObj = null;
		try {
			clonedObj = (PathPackageInformationModel) super.clone();
			// ArrayList.clone() makes a new list that holds the same Long references. Those cannot
			// be changed, so adding to or removing from one list leaves the other alone.
			if (null != this.smarttripIdList) {
				clonedObj.smarttripIdList = (ArrayList<Long>) this.smarttripIdList.clone();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return clonedObj;
	}
}
