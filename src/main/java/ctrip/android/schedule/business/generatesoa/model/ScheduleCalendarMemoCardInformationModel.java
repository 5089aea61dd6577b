/*
 * Holds a memo card's title and text.
 */
package ctrip.android.schedule.business.generatesoa.model;

import ctrip.android.schedule.business.util.CtsBeanModel;

/**
 * 备忘录
 */
public class ScheduleCalendarMemoCardInformationModel extends CtsBeanModel implements Cloneable {
	/**
	 * 标题
	 */
	public String title;
	/**
	 * 文本
	 */
	public String content;

	/**
	 * Both strings start empty rather than null.
	 */
	public ScheduleCalendarMemoCardInformationModel() {
		this.title = "";
		this.content = "";

	}

	@Override
	public ScheduleCalendarMemoCardInformationModel clone() {
		ScheduleCalendarMemoCardInformationModel result = null;
		try {
			result = (ScheduleCalendarMemoCardInformationModel) super.clone();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return result;
	}
}
