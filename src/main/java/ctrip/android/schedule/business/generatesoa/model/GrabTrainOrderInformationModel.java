/*
 * Carries a train ticket grab order summary: reservation and on-sale flags, a status string,
 * comma-separated lists of dates, train numbers and seat classes, a multiple-trains flag, and the
 * sale start date as display text.
 */
package ctrip.android.schedule.business.generatesoa.model;

import ctrip.android.schedule.business.util.CtsBeanModel;

/**
 * 抢票相关信息
 */
public class GrabTrainOrderInformationModel extends CtsBeanModel implements Cloneable {
	/**
	 * 是否为预定
	 */
	public boolean isReserve;
	/**
	 * 抢票状态
	 */
	public String buyingStatus;
	/**
	 * 日期，例如“6.30”或“6.30,7.1”
	 */
	public String departureDates;
	/**
	 * 列车车次，例如“G8565”或“G8565,G8581”
	 */
	public String trainNames;
	/**
	 * 是否其他车次
	 */
	public boolean hasMultipleTrains;
	/**
	 * 席别，例如“硬座,硬卧,二等座,一等座,商务座”
	 */
	public String seats;
	/**
	 * 是否已开售
	 */
	public boolean hasStartedSelling;
	/**
	 * 起售日期，例如“6月12日”
	 */
	public String startDate;

	/**
	 * The three booleans start false and every string starts empty, so a new model reads as not
	 * reserved, no other trains and not yet on sale.
	 */
	public GrabTrainOrderInformationModel() {
		this.isReserve = false;
		this.buyingStatus = "";
		this.departureDates = "";
		this.trainNames = "";
		this.hasMultipleTrains = false;
		this.seats = "";
		this.hasStartedSelling = false;
		this.startDate = "";

	}

	@Override
	public GrabTrainOrderInformationModel clone() {
		GrabTrainOrderInformationModel result = null;
		try {
			result = (GrabTrainOrderInformationModel) super.clone();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return result;
	}
}
