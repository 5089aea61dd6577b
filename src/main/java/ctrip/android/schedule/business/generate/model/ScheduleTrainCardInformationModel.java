/*
 * Holds the data for one train card as a CtripBusinessBean: the order, train name, cities,
 * stations, departure address, coordinates, times and zones, ticket gates, passengers, a fixed
 * flag, grab-order data, the detail URL, the card size and the status style. SerializeField
 * annotations give the indexes 0 to 22 and a required flag for each field. Nested models and the
 * passenger list start as new non-null instances. clone makes a shallow copy, then replaces both
 * coordinates, the passenger list and the grab-order model, so editing the copy's nested objects
 * leaves this object unchanged.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

public class ScheduleTrainCardInformationModel extends CtripBusinessBean implements Cloneable{

	@SerializeField(require = false, index = 0, type = SerializeType.Int20)
	public long orderId = 0;
	
	@SerializeField(require = false, index = 1, type = SerializeType.Dynamic)
	public String orderStatusName = "";
	
	@SerializeField(require = true, index = 2, type = SerializeType.Dynamic)
	public String trainName = "";
	
	@SerializeField(require = true, index = 3, type = SerializeType.Int10)
	public int departureCityId = 0;
	
	@SerializeField(require = true, index = 4, type = SerializeType.Dynamic)
	public String departureCityName = "";
	
	@SerializeField(require = true, index = 5, type = SerializeType.Int10)
	public int arrivalCityId = 0;
	
	@SerializeField(require = true, index = 6, type = SerializeType.Dynamic)
	public String arrivalCityName = "";
	
	@SerializeField(require = true, index = 7, type = SerializeType.Dynamic)
	public String departureStationName = "";
	
	@SerializeField(require = true, index = 8, type = SerializeType.Dynamic)
	public String arrivalStationName = "";
	
	/**
	 * Only a departure address is kept. There is no arrival address field.
	 */
	@SerializeField(require = true, index = 9, type = SerializeType.Dynamic)
	public String departureAddress = "";
	
	/**
	 * NullableClass coordinates: clone copies each one only when it is not null.
	 */
	@SerializeField(require = false, index = 10, type = SerializeType.NullableClass, serverType = "SchBasicCoordinate")
	public SchBasicCoordinateModel departureLocationModel = new SchBasicCoordinateModel();

	@SerializeField(require = false, index = 11, type = SerializeType.NullableClass, serverType = "SchBasicCoordinate")
	public SchBasicCoordinateModel arrivalLocationModel = new SchBasicCoordinateModel();

	/**
	 * Both times come before their zone fields. Here the zones sit at indexes 14 and 15, not
	 * interleaved with the times.
	 */
	@SerializeField(require = true, index = 12, type = SerializeType.DateTime)
	public String departureTime = "";
	
	@SerializeField(require = true, index = 13, type = SerializeType.DateTime)
	public String arrivalTime = "";
	
	@SerializeField(require = false, index = 14, type = SerializeType.Dynamic)
	public String departureTimeZone = "";
	
	@SerializeField(require = false, index = 15, type = SerializeType.Dynamic)
	public String arrivalTimeZone = "";
	
	@SerializeField(require = false, index = 16, type = SerializeType.Dynamic)
	public String ticketGates = "";
	
	/**
	 * Starts empty. serverType names TrainPassengerInformation as the wire element type.
	 */
	@SerializeField(require = false, index = 17, type = SerializeType.List, serverType = "TrainPassengerInformation")
	public ArrayList<TrainPassengerInformationModel> passengerList = new ArrayList<TrainPassengerInformationModel>();
	
	/**
	 * A required boolean that defaults to false.
	 */
	@SerializeField(require = true, index = 18, type = SerializeType.Boolean)
	public boolean isFixed = false;
	
	/**
	 * Nullable grab-order model that starts as an empty instance. clone copies it only when it is
	 * not null.
	 */
	@SerializeField(require = false, index = 19, type = SerializeType.NullableClass, serverType = "GrabTrainOrderInformation")
	public GrabTrainOrderInformationModel grabTrainOrderInfoModel = new GrabTrainOrderInformationModel();
	
	@SerializeField(require = false, index = 20, type = SerializeType.Dynamic)
	public String orderDetailUrl = "";
	
	/**
	 * Allowed values are 0 for a small card and 1 for a large card.
	 */
	@SerializeField(format = "0 = 小卡;1 = 大卡", require = true, index = 21, type = SerializeType.Int4)
	public int cardSize = 0;
	
	/**
	 * Allowed values are 0 for completed, 1 for warning and 2 for intermediate.
	 */
	@SerializeField(format = "0 = 完成态;1 = 警示态;2 = 中间态", require = true, index = 22, type = SerializeType.Int4)
	public int orderStatusStyle = 0;

	
	public ScheduleTrainCardInformationModel()
	{
		super.realServiceCode = "30300105";
	}
	
	@Override
	public ScheduleTrainCardInformationModel clone()
	{
		ScheduleTrainCardInformationModel model = null;
		try {
			// Until the following steps replace them, this shallow copy shares both coordinates,
			// the passenger list and the grab-order model with this object.
			model = (ScheduleTrainCardInformationModel) super.clone();
			if (this.departureLocationModel != null)
				model.departureLocationModel = this.departureLocationModel.clone();
			if (this.arrivalLocationModel != null)
				model.arrivalLocationModel = this.arrivalLocationModel.clone();
			// The copy holds whatever BusinessListUtil.cloneList returns, with no null check on
			// the list.
			model.passengerList = BusinessListUtil.cloneList(this.passengerList);
			if(grabTrainOrderInfoModel != null)
				model.grabTrainOrderInfoModel = this.grabTrainOrderInfoModel.clone();

		} catch (Exception e) {
			// If super.clone fails, model remains null and null is returned. A failure after that
			// returns a copy that is only partly replaced.
			e.printStackTrace();
		}
		return model;
	}

}
