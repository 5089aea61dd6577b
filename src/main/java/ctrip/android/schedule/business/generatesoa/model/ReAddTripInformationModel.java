/*
 * Holds a trip ID plus new begin and end time strings for re-planning that trip.
 */
package ctrip.android.schedule.business.generatesoa.model;

import ctrip.android.schedule.business.util.CtsBeanModel;

/**
 * 重新规划行程
 */
public class ReAddTripInformationModel extends CtsBeanModel implements Cloneable {
	/**
	 * 行程id
	 */
	public long smartTripId;
	/**
	 * 行程开始时间
	 */
	public String beginTime;
	/**
	 * 行程结束时间
	 */
	public String endTime;

	/**
	 * The ID starts at 0L and both times start as "", so nothing is null on a new instance.
	 */
	public ReAddTripInformationModel() {
		this.smartTripId = 0L;
		this.beginTime = "";
		this.endTime = "";

	}

	@Override
	public ReAddTripInformationModel clone() {
		ReAddTripInformationModel result = null;
		try {
			result = (ReAddTripInformationModel) super.clone();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return result;
	}
}
