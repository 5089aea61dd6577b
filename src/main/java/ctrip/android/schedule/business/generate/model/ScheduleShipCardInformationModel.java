/*
 * Holds the data for one ship card as a CtripBusinessBean: the order, the departure and arrival
 * cities, points, ports and addresses, times and zones, the ship name, passengers, coordinates,
 * whether the ship has left, and the status style. SerializeField annotations give each field an
 * index from 0 to 22, a required flag and a wire type. Fields start non-null, and the passenger
 * list starts as an empty ArrayList. clone takes a shallow copy, then replaces the passenger list
 * and both coordinate models so the copy does not share them with this object.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

public class ScheduleShipCardInformationModel extends CtripBusinessBean implements Cloneable{

	@SerializeField(require = false, index = 0, type = SerializeType.Int20)
	public long orderId = 0;
	
	@SerializeField(require = false, index = 1, type = SerializeType.Dynamic)
	public String orderStatusName = "";
	
	@SerializeField(require = true, index = 2, type = SerializeType.Int10)
	public int departureCityId = 0;
	
	@SerializeField(require = true, index = 3, type = SerializeType.Dynamic)
	public String departureCityName = "";
	
	@SerializeField(require = true, index = 4, type = SerializeType.Int10)
	public int arrivalCityId = 0;
	
	@SerializeField(require = true, index = 5, type = SerializeType.Dynamic)
	public String arrivalCityName= "";
	
	/**
	 * Departure is described by three separate required strings, point, port and address. Arrival
	 * repeats the same three at indexes 9 to 11.
	 */
	@SerializeField(require = true, index = 6, type = SerializeType.Dynamic)
	public String departurePoint = "";
	
	@SerializeField(require = true, index = 7, type = SerializeType.Dynamic)
	public String departurePort = "";
	
	@SerializeField(require = true, index = 8, type = SerializeType.Dynamic)
	public String departureAddress = "";
	
	@SerializeField(require = true, index = 9, type = SerializeType.Dynamic)
	public String arrivalPoint = "";

	@SerializeField(require = true, index = 10, type = SerializeType.Dynamic)
	public String arrivalPort = "";

	@SerializeField(require = true, index = 11, type = SerializeType.Dynamic)
	public String arrivalAddress = "";

	/**
	 * Times are strings in the DateTime wire type, and each time is followed by its optional zone
	 * string.
	 */
	@SerializeField(require = true, index = 12, type = SerializeType.DateTime)
	public String departureTime = "";
	
	@SerializeField(require = false, index = 13, type = SerializeType.Dynamic)
	public String departureTimeZone = "";
	
	@SerializeField(require = true, index = 14, type = SerializeType.DateTime)
	public String arrivalTime = "";
	
	@SerializeField(require = false, index = 15, type = SerializeType.Dynamic)
	public String arrivalTimeZone = "";
	
	@SerializeField(require = true, index = 16, type = SerializeType.Dynamic)
	public String shipName = "";
	
	/**
	 * Starts empty rather than null. serverType names ShipPassengerInformation as the element type
	 * on the wire.
	 */
	@SerializeField(require = false, index = 17, type = SerializeType.List, serverType = "ShipPassengerInformation")
	public ArrayList<ShipPassengerInformationModel> passengerList = new ArrayList<ShipPassengerInformationModel>();

	/**
	 * NullableClass coordinate: clone tests it for null before copying it.
	 */
	@SerializeField(require = false, index = 18, type = SerializeType.NullableClass, serverType = "SchBasicCoordinate")
	public SchBasicCoordinateModel departureLocationModel = new SchBasicCoordinateModel();

	@SerializeField(require = false, index = 19, type = SerializeType.NullableClass, serverType = "SchBasicCoordinate")
	public SchBasicCoordinateModel arrivalLocationModel = new SchBasicCoordinateModel();
	
	/**
	 * A required boolean that is false until it is set.
	 */
	@SerializeField(require = true, index = 20, type = SerializeType.Boolean)
	public boolean hasLeft = false;
	
	@SerializeField(require = false, index = 21, type = SerializeType.Dynamic)
	public String orderDetailUrl = "";
	
	/**
	 * Allowed values are 0 for completed, 1 for warning and 2 for intermediate.
	 */
	@SerializeField(format = "0 = 完成态;1 = 警示态;2 = 中间态", require = true, index = 22, type = SerializeType.Int4)
	public int orderStatusStyle = 0;
	
	
	public ScheduleShipCardInformationModel()
	{
		super.realServiceCode = "30300105";
	}
	
	@Override
	public ScheduleShipCardInformationModel clone()
	{
		ScheduleShipCardInformationModel model = null;
		try {
			// After this shallow copy, the list and coordinate fields still point at this object's
			// instances until they are replaced below.
			model = (ScheduleShipCardInformationModel) super.clone();
			// The copy receives whatever BusinessListUtil.cloneList returns for this list. Unlike
			// the coordinates, there is no null check here.
			model.passengerList = BusinessListUtil.cloneList(this.passengerList);
			// When the field is null, super.clone has already copied the null, so the copy also
			// holds null.
			if (this.departureLocationModel != null)
				model.departureLocationModel = this.departureLocationModel.clone();
			if (this.arrivalLocationModel !=null)
				model.arrivalLocationModel = this.arrivalLocationModel.clone();

		} catch (Exception e) {
			// A failure in super.clone leaves model null, so the caller gets null back.
			e.printStackTrace();
		}
		return model;
	}

}
