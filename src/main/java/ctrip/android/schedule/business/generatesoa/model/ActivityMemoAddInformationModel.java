/*
 * Holds the fields for adding a community activity memo: its text, start and end time strings, an
 * all-day flag and a city ID, plus a clone method for copying.
 */
package ctrip.android.schedule.business.generatesoa.model;

import ctrip.android.schedule.business.util.CtsBeanModel;

/**
 * 社区活动参数
 */
public class ActivityMemoAddInformationModel extends CtsBeanModel implements Cloneable {
	/**
	 * 原始的文本内容
	 */
	public String content;
	/**
	 * 活动开始时间
	 */
	public String beginTime;
	/**
	 * 活动结束时间
	 */
	public String endTime;
	/**
	 * 全天事件
	 */
	public boolean isAllDay;
	/**
	 * 目的地ID
	 */
	public int cityId;

	/**
	 * Every String starts as "" and the numbers at 0, so readers get empty values rather than null
	 * until a field is set.
	 */
	public ActivityMemoAddInformationModel() {
		this.content = "";
		this.beginTime = "";
		this.endTime = "";
		this.isAllDay = false;
		this.cityId = 0;

	}

	@Override
	public ActivityMemoAddInformationModel clone() {
		ActivityMemoAddInformationModel result = null;
		try {
			result = (ActivityMemoAddInformationModel) super.clone();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return result;
	}
}
