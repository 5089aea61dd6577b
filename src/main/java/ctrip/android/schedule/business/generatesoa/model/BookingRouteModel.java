/*
 * Describes one booking route entry: a numeric route type, title and summary text, and a booking
 * URL.
 */
package ctrip.android.schedule.business.generatesoa.model;

import ctrip.android.schedule.business.util.CtsBeanModel;

public class BookingRouteModel extends CtsBeanModel implements Cloneable {
	/**
	 * 路线类型
	 */
	public int routeType;
	/**
	 * 文案
	 */
	public String title;
	/**
	 * 文案
	 */
	public String summary;
	public String bookingUrl;

	/**
	 * Fields start at 0 or "", so none are null on a new instance.
	 */
	public BookingRouteModel() {
		this.routeType = 0;
		this.title = "";
		this.summary = "";
		this.bookingUrl = "";

	}

	@Override
	public BookingRouteModel clone() {
		BookingRouteModel result = null;
		try {
			result = (BookingRouteModel) super.clone();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return result;
	}
}
