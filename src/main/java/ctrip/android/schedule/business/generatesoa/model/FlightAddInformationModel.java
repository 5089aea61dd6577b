/*
 * Carries the flight number, departure date, and departure and arrival airport codes for adding a
 * flight trip.
 */
package ctrip.android.schedule.business.generatesoa.model;

import ctrip.android.schedule.business.util.CtsBeanModel;

/**
 * 行程添加-机票参数
 */
public class FlightAddInformationModel extends CtsBeanModel implements Cloneable {
	/**
	 * 航班号
	 */
	public String flightNo;
	/**
	 * 出发日期
	 */
	public String departureDate;
	/**
	 * 出发地Code
	 */
	public String departureAirportCode;
	/**
	 * 到达地Code
	 */
	public String arrivalAirportCode;

	/**
	 * All four fields are Strings and start empty, so none are null on a new instance.
	 */
	public FlightAddInformationModel() {
		this.flightNo = "";
		this.departureDate = "";
		this.departureAirportCode = "";
		this.arrivalAirportCode = "";

	}

	@Override
	public FlightAddInformationModel clone() {
		FlightAddInformationModel result = null;
		try {
			result = (FlightAddInformationModel) super.clone();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return result;
	}
}
