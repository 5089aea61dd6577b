/*
 * Holds the result of a user travel search: a numeric result code, a refresh time and nearest card
 * date, lists of orders, conflict reminders, city district mappings, attention items and city
 * weather, and three nested recommendation models. The SerializeField indexes run 0 to 10 without
 * gaps, and the constructor stamps each instance with its service code. clone() starts from
 * super.clone() and then replaces each list with BusinessListUtil.cloneList's result and each
 * non-null nested model with its own clone(). The int and String fields keep what super.clone()
 * gave them.
 */
package ctrip.android.schedule.business.generate;

import ctrip.android.schedule.business.generate.model.CityDistrictMapItemInformationModel;
import ctrip.android.schedule.business.generate.model.CityWeatherInformationModel;
import ctrip.android.schedule.business.generate.model.ConflictReminderInformationModel;
import ctrip.android.schedule.business.generate.model.DestinationRecommendInformationModel;
import ctrip.android.schedule.business.generate.model.DestinationSuggestInformationModel;
import ctrip.android.schedule.business.generate.model.FixedRecommendInformationModel;
import ctrip.android.schedule.business.generate.model.JourneysAttentionInformationModel;
import ctrip.android.schedule.business.generate.model.TravelOrderInformationModel;
import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

public class UserTravelSearchResponse extends CtripBusinessBean implements Cloneable
{
	/**
	 * The format text lists three result codes, 0, 1 and 2, and the field starts at 0, the first
	 * of them.
	 */
	@SerializeField(format = "0=成功;1=失败;2=列表正在加载（仅针对6.2及之后版本下发）", index = 0, length = 0, require = true,serverType = "", type = SerializeType.Int4)
	public int result = 0;

	/**
	 * Typed as SerializeType.DateTime for serialization but held as a String, so no date parsing
	 * happens in this class.
	 */
	@SerializeField(format = "", index = 1, length = 0, require = true,serverType = "", type = SerializeType.DateTime)
	public String refreshTime = "";

	@SerializeField(format = "", index = 2, length = 0, require = false,serverType = "", type = SerializeType.Dynamic)
	public String nearestCardDate = "";

	/**
	 * Required list that starts empty rather than null, so a freshly built response can be
	 * iterated without a null check.
	 */
	@SerializeField(format = "", index = 3, length = 0, require = true,serverType = "TravelOrderInformation", type = SerializeType.List)
	public ArrayList<TravelOrderInformationModel> userActionList = new ArrayList<TravelOrderInformationModel>();

	@SerializeField(format = "", index = 4, length = 0, require = false,serverType = "ConflictReminderInformation", type = SerializeType.List)
	public ArrayList<ConflictReminderInformationModel> conflictReminderTokenList = new ArrayList<ConflictReminderInformationModel>();

	@SerializeField(format = "", index = 5, length = 0, require = false,serverType = "CityDistrictMapItemInformation", type = SerializeType.List)
	public ArrayList<CityDistrictMapItemInformationModel> cityDistrictMappingList = new ArrayList<CityDistrictMapItemInformationModel>();

	@SerializeField(format = "", index = 6, length = 0, require = false,serverType = "JourneysAttentionInformation", type = SerializeType.List)
	public ArrayList<JourneysAttentionInformationModel> journeysAttentionList = new ArrayList<JourneysAttentionInformationModel>();

	/**
	 * Declared NullableClass, unlike the Class type on fixedRecommendInfoModel, so clone() checks
	 * it for null before cloning.
	 */
	@SerializeField(format = "", index = 7, length = 0, require = false,serverType = "DestinationSuggestInformation", type = SerializeType.NullableClass)
	public DestinationSuggestInformationModel suggestInfoModel = new DestinationSuggestInformationModel();

	@SerializeField(format = "", index = 8, length = 0, require = false,serverType = "DestinationRecommendInformation", type = SerializeType.NullableClass)
	public DestinationRecommendInformationModel recommendInfoModel = new DestinationRecommendInformationModel();

	@SerializeField(format = "", index = 9, length = 0, require = true,serverType = "FixedRecommendInformation", type = SerializeType.Class)
	public FixedRecommendInformationModel fixedRecommendInfoModel = new FixedRecommendInformationModel();

	@SerializeField(format = "", index = 10, length = 0, require = false,serverType = "CityWeatherInformation", type = SerializeType.List)
	public ArrayList<CityWeatherInformationModel> cityWeatherList = new ArrayList<CityWeatherInformationModel>();

	
	public UserTravelSearchResponse()
	{
		// Sets the service code field inherited from CtripBusinessBean, so every new instance
		// carries the same value.
		this.realServiceCode = "30300101";
	}

	@Override
	public UserTravelSearchResponse clone()
	{
		// Stays null if super.clone() throws, and null is then returned.
		UserTravelSearchResponse cloneObject = null;
		try
		{
			cloneObject = (UserTravelSearchResponse) super.clone();

			// Replaces the list reference taken over by super.clone() with the result of
			// BusinessListUtil.cloneList.
			cloneObject.userActionList = BusinessListUtil.cloneList(this.userActionList);

			cloneObject.conflictReminderTokenList = BusinessListUtil.cloneList(this.conflictReminderTokenList);

			cloneObject.cityDistrictMappingList = BusinessListUtil.cloneList(this.cityDistrictMappingList);

			cloneObject.journeysAttentionList = BusinessListUtil.cloneList(this.journeysAttentionList);

			// A nested model is cloned only when non-null, because calling clone() on null would
			// throw. A null model keeps the value super.clone() gave the copy.
			if (this.suggestInfoModel != null)
			{
				cloneObject.suggestInfoModel = this.suggestInfoModel.clone();
			}

			if (this.recommendInfoModel != null)
			{
				cloneObject.recommendInfoModel = this.recommendInfoModel.clone();
			}

			if (this.fixedRecommendInfoModel != null)
			{
				cloneObject.fixedRecommendInfoModel = this.fixedRecommendInfoModel.clone();
			}

			// This runs after the nested models. If any earlier step throws, this list and any
			// others not yet replaced keep the references super.clone() produced.
			cloneObject.cityWeatherList = BusinessListUtil.cloneList(this.cityWeatherList);
		}
		catch (Exception e)
		{
			// The exception is printed, not rethrown, and cloneObject is still returned in
			// whatever state it reached.
			e.printStackTrace();
		}

		return cloneObject;
	}

}
