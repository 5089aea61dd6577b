/*
 * Describes one stop of a cruise itinerary and is the item type of
 * CruiseCardInformationModel.journeyList. A stop has a city id and name, arrival and leave times
 * stored as DateTime-tagged strings, a time zone and a cover image, plus a list of tour models
 * below it. clone() copies the stop and reassigns its tour list, so a card can be cloned one level
 * at a time.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

/**
 * 邮轮行程模型
 */
public class CruiseJourneyInformationModel extends CtripBusinessBean implements Cloneable {

	/**
	 * Sets the same service code string as CruiseCardInformationModel.
	 */
	public CruiseJourneyInformationModel() {

		super.realServiceCode = "30300102";

	}

	/**
	 * 城市 Id 
	 */
	@SerializeField(format = "", index = 0, length = 0, require = true, serverType = "", type = SerializeType.Int10)
	public int cityId = 0;

	/**
	 * 城市名称 
	 */
	@SerializeField(format = "", index = 1, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
	public String cityName = "";

	/**
	 * 到达时间 
	 */
	@SerializeField(format = "", index = 2, length = 0, require = true, serverType = "", type = SerializeType.DateTime)
	public String arrivalTime = "";

	/**
	 * 离开时间 
	 */
	@SerializeField(format = "", index = 3, length = 0, require = true, serverType = "", type = SerializeType.DateTime)
	public String leaveTime = "";

	/**
	 * 时区 
	 */
	@SerializeField(format = "", index = 4, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
	public String timeZone = "";

	/**
	 * 封面图 
	 */
	@SerializeField(format = "", index = 5, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
	public String coverImage = "";

	/**
	 * 邮轮行程之旅列表 
	 */
	@SerializeField(format = "", index = 6, length = 0, require = false, serverType = "CruiseTourInformation", type = SerializeType.List)
	public ArrayList<CruiseTourInformationModel> tourList = new ArrayList<CruiseTourInformationModel>();

	/**
	 * tourList is the only field that is neither a primitive nor a string, so it is the only one
	 * reassigned after super.clone().
	 */
	@Override
	public CruiseJourneyInformationModel clone() {
		CruiseJourneyInformationModel obj = null;
		try {
			obj = (CruiseJourneyInformationModel) super.clone();
			// The items are CruiseTourInformationModel objects, whose clone() reassigns poiList
			// the same way. tourList is passed without a null check.
			obj.tourList = BusinessListUtil.cloneList(tourList);
		} catch (Exception e) {
			// Returns null if super.clone() failed; otherwise returns the copy, with tourList as
			// super.clone() left it.
			e.printStackTrace();
		}
		return obj;
	}

}
