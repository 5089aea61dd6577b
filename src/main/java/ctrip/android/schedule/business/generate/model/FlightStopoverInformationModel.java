/*
 * Describes one intermediate stop on a flight card: the city and airport, the departure and
 * arrival terminals, the planned times and the stop duration. The planned times are DateTime
 * fields, while duration is a separate text field that nothing here derives from those times.
 * FlightCardInformationModel keeps these objects in stopoverList.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 *消息码：30300102 
 */
public class FlightStopoverInformationModel extends CtripBusinessBean implements Cloneable
{
	//经停城市ID
	@SerializeField(format = "", index = 0, length = 0, require = true, serverType = "", type = SerializeType.Int10)
	public int cityId = 0;
	//经停城市名称
	@SerializeField(format = "", index = 1, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
	public String cityName = "";
	//经停机场代码
	@SerializeField(format = "", index = 2, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
	public String airportCode = "";
	//经停机场名称
	@SerializeField(format = "", index = 3, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
	public String airportName = "";
	//起飞航站楼
	@SerializeField(format = "", index = 4, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
	public String departureTerminal = "";
	//降落航站楼
	@SerializeField(format = "", index = 5, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
	public String arrivalTerminal = "";
	//计划起飞时间
	@SerializeField(format = "", index = 6, length = 0, require = true, serverType = "", type = SerializeType.DateTime)
	public String planDepartureTime = "";
	//计划降落时间
	@SerializeField(format = "", index = 7, length = 0, require = true, serverType = "", type = SerializeType.DateTime)
	public String planArrivalTime = "";
	//中转或经停时间
	@SerializeField(format = "", index = 8, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
	public String duration = "";
	
	public FlightStopoverInformationModel() 
	{
		// Uses the same message code as FlightCardInformationModel, the card whose stopoverList
		// holds these objects.
		super.realServiceCode = "30300102";
	}

	@Override
	public FlightStopoverInformationModel clone()
	{
		FlightStopoverInformationModel cloneModel = null;
		try 
		{
			// No nested copying follows, because every field is an int or an immutable String.
			cloneModel = (FlightStopoverInformationModel)super.clone();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Returns null if the base copy threw, because the exception is only printed.
		return cloneModel;
	}
}
