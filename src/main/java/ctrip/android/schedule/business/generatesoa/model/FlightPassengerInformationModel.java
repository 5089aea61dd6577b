/*
 * Holds one flight passenger's name, seat, ticket number and an integer age-type code.
 */
package ctrip.android.schedule.business.generatesoa.model;

import ctrip.android.schedule.business.util.CtsBeanModel;

/**
 * 航司乘机人信息
 */
public class FlightPassengerInformationModel extends CtsBeanModel implements Cloneable {
	/**
	 * 乘机人姓名
	 */
	public String passengerName;
	/**
	 * 座位
	 */
	public String seatNo;
	/**
	 * 票号
	 */
	public String ticketNo;
	/**
	 * 乘机年龄类型
	 */
	public int ageType;

	/**
	 * ageType starts at 0 and the strings start empty.
	 */
	public FlightPassengerInformationModel() {
		this.passengerName = "";
		this.seatNo = "";
		this.ticketNo = "";
		this.ageType = 0;

	}

	@Override
	public FlightPassengerInformationModel clone() {
		FlightPassengerInformationModel result = null;
		try {
			result = (FlightPassengerInformationModel) super.clone();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return result;
	}
}
