/*
 * Carries the request for updating a community activity's time and place: city ID and name, begin
 * and end times, an all-day flag and the text, plus a copy method.
 */
package ctrip.android.schedule.business.generatesoa.model;

import ctrip.android.schedule.business.util.CtsBeanModel;

/**
 * 活动时间更新请求参数
 */
public class ActivityMemoUpdateParameterModel extends CtsBeanModel implements Cloneable {
	/**
	 * 目的地ID
	 */
	public int cityId;
	/**
	 * 活动目的地名称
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
	 * 是否属于全天
	 */
	public boolean isAllDay;
	/**
	 * 文本内容
	 */
	public String content;

	/**
	 * Strings default to "" and numbers to 0, so a fresh request has no null fields.
	 */
	public ActivityMemoUpdateParameterModel() {
		this.cityId = 0;
		this.cityName = "";
		this.beginTime = "";
		this.endTime = "";
		this.isAllDay = false;
		this.content = "";

	}

	@Override
	public ActivityMemoUpdateParameterModel clone() {
		ActivityMemoUpdateParameterModel result = null;
		try {
			result = (ActivityMemoUpdateParameterModel) super.clone();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return result;
	}
}
