/*
 * Describes a community activity card: city ID and name, begin and end times, an all-day flag and
 * the activity text. It has the same fields as ActivityMemoUpdateParameterModel.
 */
package ctrip.android.schedule.business.generatesoa.model;

import ctrip.android.schedule.business.util.CtsBeanModel;

/**
 * 社区活动
 */
public class ScheduleActivityMemoCardInformationModel extends CtsBeanModel implements Cloneable {
	/**
	 * 目的地ID
	 */
	public int cityId;
	/**
	 * 目的地名称
	 */
	public String cityName;
	/**
	 * 开始时间
	 */
	public String beginTime;
	/**
	 * 结束时间
	 */
	public String endTime;
	/**
	 * 是否全天
	 */
	public boolean isAllDay;
	/**
	 * 活动文本
	 */
	public String content;

	/**
	 * Strings start as "", cityId at 0 and isAllDay as false, so nothing is null on a new
	 * instance.
	 */
	public ScheduleActivityMemoCardInformationModel() {
		this.cityId = 0;
		this.cityName = "";
		this.beginTime = "";
		this.endTime = "";
		this.isAllDay = false;
		this.content = "";

	}

	@Override
	public ScheduleActivityMemoCardInformationModel clone() {
		ScheduleActivityMemoCardInformationModel result = null;
		try {
			result = (ScheduleActivityMemoCardInformationModel) super.clone();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return result;
	}
}
