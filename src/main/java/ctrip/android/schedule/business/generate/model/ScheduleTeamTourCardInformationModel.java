/*
 * Holds the data for one group tour card as a CtripBusinessBean: the order, title, departure city,
 * departure and return dates with their zones, tourists, images, the detail URL and the status
 * style. SerializeField annotations give the indexes 0 to 12. Only the departure date is required
 * among the dates, and the return date is optional. Every field is a String or a primitive, so
 * clone relies on Object.clone alone.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class ScheduleTeamTourCardInformationModel extends CtripBusinessBean implements Cloneable{

	@SerializeField(require = false, index = 0, type = SerializeType.Int20)
	public long orderId = 0;
	
	@SerializeField(require = false, index = 1, type = SerializeType.Dynamic)
	public String orderStatusName = "";
	
	@SerializeField(require = true, index = 2, type = SerializeType.Dynamic)
	public String title = "";
	
	@SerializeField(require = true, index = 3, type = SerializeType.Int10)
	public int departureCityId = 0;
	
	@SerializeField(require = true, index = 4, type = SerializeType.Dynamic)
	public String departureCityName = "";
	
	/**
	 * Dates are strings under the DateTime wire type and start empty. The zone for each date sits
	 * in the field after it.
	 */
	@SerializeField(require = true, index = 5, type = SerializeType.DateTime)
	public String departureDate = "";

	@SerializeField(require = false, index = 6, type = SerializeType.Dynamic)
	public String departureTimeZone = "";
	
	@SerializeField(require = false, index = 7, type = SerializeType.DateTime)
	public String returnDate = "";

	@SerializeField(require = false, index = 8, type = SerializeType.Dynamic)
	public String returnTimeZone = "";
	
	@SerializeField(require = true, index = 9, type = SerializeType.Dynamic)
	public String tourists = "";
	
	/**
	 * A single string, not a list, even though it holds image data for the card.
	 */
	@SerializeField(require = false, index = 10, type = SerializeType.Dynamic)
	public String imageList = "";
	
	@SerializeField(require = false, index = 11, type = SerializeType.Dynamic)
	public String orderDetailUrl = "";
	
	/**
	 * Allowed values are 0 for completed, 1 for warning and 2 for intermediate.
	 */
	@SerializeField(format = "0 = 完成态;1 = 警示态;2 = 中间态", require = true, index = 12, type = SerializeType.Int4)
	public int orderStatusStyle = 0;
	
	
	public ScheduleTeamTourCardInformationModel()
	{
		super.realServiceCode="30300105";
	}


	@Override
	public ScheduleTeamTourCardInformationModel clone()
	{
		ScheduleTeamTourCardInformationModel model = null;
		try {
			// A shallow copy is complete here, since no field refers to a mutable object.
			model = (ScheduleTeamTourCardInformationModel) super.clone();
		} catch (Exception e) {
			// On failure, model remains null and the method returns null.
			e.printStackTrace();
		}
		return model;
	}

}
