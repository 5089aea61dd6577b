/*
 * Holds the weekend travel list answer: a result code, title, subtitle and optional cover image,
 * followed by four lists of activities, self-driving trips, day tours and hotels. The constructor
 * sets the same service code value as WeekendTravelListSearchRequest. clone() takes super.clone()
 * and replaces each of the four lists with the result of BusinessListUtil.cloneList, leaving the
 * int and String fields as copied.
 */
package ctrip.android.schedule.business.generate;

import ctrip.android.schedule.business.generate.model.WeekendActivityModel;
import ctrip.android.schedule.business.generate.model.WeekendDayTourModel;
import ctrip.android.schedule.business.generate.model.WeekendHotelModel;
import ctrip.android.schedule.business.generate.model.WeekendSelfDrivingModel;
import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

public class WeekendTravelListSearchResponse extends CtripBusinessBean implements Cloneable
{
	/**
	 * The format text lists 0 and 1 as the codes, and the field starts at 0.
	 */
	@SerializeField(format = "0:成功 1:失败", index = 0, length = 0, require = true,serverType = "", type = SerializeType.Int4)
	public int result = 0;

	@SerializeField(format = "", index = 1, length = 0, require = true,serverType = "", type = SerializeType.Dynamic)
	public String title = "";

	@SerializeField(format = "", index = 2, length = 0, require = true,serverType = "", type = SerializeType.Dynamic)
	public String subtitle = "";

	/**
	 * Optional, unlike title and subtitle, which are marked required.
	 */
	@SerializeField(format = "", index = 3, length = 0, require = false,serverType = "", type = SerializeType.Dynamic)
	public String coverImage = "";

	/**
	 * Each list starts empty, so a freshly built response has no null lists to guard against.
	 */
	@SerializeField(format = "", index = 4, length = 0, require = false,serverType = "WeekendActivity", type = SerializeType.List)
	public ArrayList<WeekendActivityModel> activityList = new ArrayList<WeekendActivityModel>();

	@SerializeField(format = "", index = 5, length = 0, require = false,serverType = "WeekendSelfDriving", type = SerializeType.List)
	public ArrayList<WeekendSelfDrivingModel> selfDrivingList = new ArrayList<WeekendSelfDrivingModel>();

	@SerializeField(format = "", index = 6, length = 0, require = false,serverType = "WeekendDayTour", type = SerializeType.List)
	public ArrayList<WeekendDayTourModel> dayTourList = new ArrayList<WeekendDayTourModel>();

	@SerializeField(format = "", index = 7, length = 0, require = false,serverType = "WeekendHotel", type = SerializeType.List)
	public ArrayList<WeekendHotelModel> hotelList = new ArrayList<WeekendHotelModel>();

	
	public WeekendTravelListSearchResponse()
	{
		// This is the same value that WeekendTravelListSearchRequest's constructor sets.
		this.realServiceCode = "30301103";
	}

	@Override
	public WeekendTravelListSearchResponse clone()
	{
		// Stays null if super.clone() throws. If a later cloneList call throws instead, the partly
		// replaced copy is returned.
		WeekendTravelListSearchResponse cloneObject = null;
		try
		{
			cloneObject = (WeekendTravelListSearchResponse) super.clone();

			cloneObject.activityList = BusinessListUtil.cloneList(this.activityList);

			cloneObject.selfDrivingList = BusinessListUtil.cloneList(this.selfDrivingList);

			cloneObject.dayTourList = BusinessListUtil.cloneList(this.dayTourList);

			cloneObject.hotelList = BusinessListUtil.cloneList(this.hotelList);
		}
		catch (Exception e)
		{
			// The exception is printed and swallowed, so the method never rethrows.
			e.printStackTrace();
		}

		return cloneObject;
	}

}
