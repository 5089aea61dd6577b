/*
 * Holds a coordinate as strings: the coordinate system type, the latitude and the longitude.
 */
package ctrip.android.schedule.business.generatesoa.model;

import ctrip.android.schedule.business.util.CtsBeanModel;

/**
 * 坐标
 */
public class SchBasicCoordinateModel extends CtsBeanModel implements Cloneable {
	/**
	 * 坐标系类型
	 */
	public String coordinateType;
	/**
	 * 纬度
	 */
	public String latitude;
	/**
	 * 经度
	 */
	public String longitude;

	/**
	 * All three start empty; latitude and longitude are text, so any numeric use needs parsing
	 * first.
	 */
	public SchBasicCoordinateModel() {
		this.coordinateType = "";
		this.latitude = "";
		this.longitude = "";

	}

	@Override
	public SchBasicCoordinateModel clone() {
		SchBasicCoordinateModel result = null;
		try {
			result = (SchBasicCoordinateModel) super.clone();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return result;
	}
}
