/*
 * Bundles the request for adding a trip item: addType holds the kind code, and each kind has its
 * own nested parameter model. The constructor builds every nested model up front, and clone copies
 * each one, so a copy's nested objects can be edited without touching the original's.
 */
package ctrip.android.schedule.business.generatesoa.model;

import ctrip.android.schedule.business.util.CtsBeanModel;

/**
 * 行程添加-通用参数
 */
public class GeneralAddTripInformationModel extends CtsBeanModel implements Cloneable {
	/**
	 * 0:POI行程；1：酒店行程；2：机票行程；3：火车票行程；4：日常备忘录；5：社区活动备忘录
	 */
	public int addType;
	/**
	 * POI行程操作参数
	 */
	public PoiAddInformationModel poi;
	/**
	 * 酒店操作参数
	 */
	public HotelAddInformationModel hotel;
	/**
	 * 机票行程参数
	 */
	public FlightAddInformationModel flight;
	/**
	 * 火车票参数
	 */
	public TrainAddInformationModel train;
	/**
	 * 日常备忘录参数
	 */
	public OrdinaryMemoAddInformationModel ordinaryMemo;
	/**
	 * 社区活动备忘录参数
	 */
	public ActivityMemoAddInformationModel activityMemo;

	/**
	 * All six nested models are created here, so a fresh instance has no null member and any of
	 * them can be filled in without a null check.
	 */
	public GeneralAddTripInformationModel() {
		this.addType = 0;
		this.poi = new PoiAddInformationModel();
		this.hotel = new HotelAddInformationModel();
		this.flight = new FlightAddInformationModel();
		this.train = new TrainAddInformationModel();
		this.ordinaryMemo = new OrdinaryMemoAddInformationModel();
		this.activityMemo = new ActivityMemoAddInformationModel();

	}

	@Override
	public GeneralAddTripInformationModel clone() {
		GeneralAddTripInformationModel result = null;
		try {
			result = (GeneralAddTripInformationModel) super.clone();
			if (this.poi != null) {
				result.poi = this.poi.clone();
			}
			if (this.hotel != null) {
				result.hotel = this.hotel.clone();
			}
			if (this.flight != null) {
				result.flight = this.flight.clone();
			}
			if (this.train != null) {
				result.train = this.train.clone();
			}
			if (this.ordinaryMemo != null) {
				result.ordinaryMemo = this.ordinaryMemo.clone();
			}
			if (this.activityMemo != null) {
				result.activityMemo = this.activityMemo.clone();
			}

		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return result;
	}
}
