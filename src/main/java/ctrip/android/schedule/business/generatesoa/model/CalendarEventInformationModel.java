/*
 * Describes a calendar event to create: an all-day flag, begin and end time strings, an address
 * and a title.
 */
package ctrip.android.schedule.business.generatesoa.model;

import ctrip.android.schedule.business.util.CtsBeanModel;

public class CalendarEventInformationModel extends CtsBeanModel implements Cloneable {
	/**
	 * Whether the event covers whole days; the constructor sets it to false.
	 */
	public boolean isAllDay;
	/**
	 * 开始时间
	 */
	public String beginTime;
	/**
	 * 结束时间
	 */
	public String endTime;
	/**
	 * 日历地址
	 */
	public String address;
	/**
	 * 标题
	 */
	public String title;

	/**
	 * Strings start empty, so none are null before they are set.
	 */
	public CalendarEventInformationModel() {
		this.isAllDay = false;
		this.beginTime = "";
		this.endTime = "";
		this.address = "";
		this.title = "";

	}

	@Override
	public CalendarEventInformationModel clone() {
		CalendarEventInformationModel result = null;
		try {
			result = (CalendarEventInformationModel) super.clone();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return result;
	}
}
