/*
 * Holds the new depart and arrive date strings used when changing a single trip's time.
 */
package ctrip.android.schedule.business.generatesoa.model;

import ctrip.android.schedule.business.util.CtsBeanModel;

/**
 * 单个行程修改时间参数模型
 */
public class DateChangeParamentItemModel extends CtsBeanModel implements Cloneable {
	/**
	 * 出发时间
	 */
	public String departDate;
	/**
	 * 达到时间
	 */
	public String arriveDate;

	/**
	 * Both dates start as empty strings, not null.
	 */
	public DateChangeParamentItemModel() {
		this.departDate = "";
		this.arriveDate = "";

	}

	@Override
	public DateChangeParamentItemModel clone() {
		DateChangeParamentItemModel result = null;
		try {
			result = (DateChangeParamentItemModel) super.clone();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return result;
	}
}
