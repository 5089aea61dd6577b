/*
 * Carries the POI ID and the date string for adding a POI to a trip.
 */
package ctrip.android.schedule.business.generatesoa.model;

import ctrip.android.schedule.business.util.CtsBeanModel;

/**
 * 行程添加-poi参数
 */
public class PoiAddInformationModel extends CtsBeanModel implements Cloneable {
	/**
	 * poiId
	 */
	public long poiId;
	/**
	 * 添加日期
	 */
	public String usingDate;

	/**
	 * poiId is a long that starts at 0L, and usingDate starts empty.
	 */
	public PoiAddInformationModel() {
		this.poiId = 0L;
		this.usingDate = "";

	}

	@Override
	public PoiAddInformationModel clone() {
		PoiAddInformationModel result = null;
		try {
			result = (PoiAddInformationModel) super.clone();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return result;
	}
}
