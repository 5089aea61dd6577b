/*
 * Holds one bus passenger's name and seat number as plain strings.
 */
package ctrip.android.schedule.business.generatesoa.model;

import ctrip.android.schedule.business.util.CtsBeanModel;

/**
 * 汽车乘车人信息
 */
public class BusPassengerInformationModel extends CtsBeanModel implements Cloneable {
	/**
	 * 乘车人姓名
	 */
	public String passengerName;
	/**
	 * 座位
	 */
	public String seatNo;

	/**
	 * Both strings start empty rather than null.
	 */
	public BusPassengerInformationModel() {
		this.passengerName = "";
		this.seatNo = "";

	}

	@Override
	public BusPassengerInformationModel clone() {
		BusPassengerInformationModel result = null;
		try {
			result = (BusPassengerInformationModel) super.clone();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return result;
	}
}
