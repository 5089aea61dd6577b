/*
 * Holds the answer to the V2 user travel search: a result code, log id, token and refresh time,
 * plus lists of travel groups, cards, conflict reminders and client cache parameters. It also
 * carries two plain strings, for the nearest card date and supplement card ids, and one nullable
 * pre-recommendation model. The constructor sets the same service code value that
 * UserTravelSearchV2Request sets. clone() begins with super.clone() and then replaces the four
 * lists and the pre-recommendation model, leaving the int and String fields as copied.
 */
package ctrip.android.schedule.business.generate;

import ctrip.android.schedule.business.generate.model.ClientCacheParameterModel;
import ctrip.android.schedule.business.generate.model.ConflictReminderInformationModel;
import ctrip.android.schedule.business.generate.model.PreRecommendInformationModel;
import ctrip.android.schedule.business.generate.model.TravelCardInformationModel;
import ctrip.android.schedule.business.generate.model.UserTravelGroupInformationModel;
import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

public class UserTravelSearchV2Response extends CtripBusinessBean implements Cloneable
{
	/**
	 * The format text lists codes 0, 1 and 2, and the default 0 is the first of them.
	 */
	@SerializeField(format = "0=成功;1=失败;2=列表正在加载", index = 0, length = 0, require = true,serverType = "", type = SerializeType.Int4)
	public int result = 0;

	@SerializeField(format = "", index = 1, length = 0, require = true,serverType = "", type = SerializeType.Dynamic)
	public String logId = "";

	@SerializeField(format = "", index = 2, length = 0, require = false,serverType = "", type = SerializeType.Dynamic)
	public String token = "";

	/**
	 * Serialized as DateTime but kept as a String here, with no parsing in this class.
	 */
	@SerializeField(format = "", index = 3, length = 0, require = true,serverType = "", type = SerializeType.DateTime)
	public String refreshTime = "";

	@SerializeField(format = "", index = 4, length = 0, require = false,serverType = "UserTravelGroupInformation", type = SerializeType.List)
	public ArrayList<UserTravelGroupInformationModel> groupList = new ArrayList<UserTravelGroupInformationModel>();

	@SerializeField(format = "", index = 5, length = 0, require = false,serverType = "TravelCardInformation", type = SerializeType.List)
	public ArrayList<TravelCardInformationModel> cardList = new ArrayList<TravelCardInformationModel>();

	@SerializeField(format = "", index = 6, length = 0, require = false,serverType = "", type = SerializeType.Dynamic)
	public String nearestCardDate = "";

	@SerializeField(format = "", index = 7, length = 0, require = false,serverType = "", type = SerializeType.Dynamic)
	public String supplementCardSmartTripIds = "";

	/**
	 * Declared NullableClass, so clone() guards it with a null check.
	 */
	@SerializeField(format = "", index = 8, length = 0, require = false,serverType = "PreRecommendInformation", type = SerializeType.NullableClass)
	public PreRecommendInformationModel preRecommendInfoModel = new PreRecommendInformationModel();

	@SerializeField(format = "", index = 9, length = 0, require = false,serverType = "ConflictReminderInformation", type = SerializeType.List)
	public ArrayList<ConflictReminderInformationModel> conflictReminderTokenList = new ArrayList<ConflictReminderInformationModel>();

	@SerializeField(format = "", index = 10, length = 0, require = false,serverType = "ClientCacheParameter", type = SerializeType.List)
	public ArrayList<ClientCacheParameterModel> clientCacheParameterList = new ArrayList<ClientCacheParameterModel>();

	
	public UserTravelSearchV2Response()
	{
		// This is the same value that UserTravelSearchV2Request's constructor sets.
		this.realServiceCode = "30300102";
	}

	@Override
	public UserTravelSearchV2Response clone()
	{
		// Returned as null if super.clone() itself throws.
		UserTravelSearchV2Response cloneObject = null;
		try
		{
			cloneObject = (UserTravelSearchV2Response) super.clone();

			cloneObject.groupList = BusinessListUtil.cloneList(this.groupList);

			cloneObject.cardList = BusinessListUtil.cloneList(this.cardList);

			// Cloned only when present, so a null model stays null in the copy.
			if (this.preRecommendInfoModel != null)
			{
				cloneObject.preRecommendInfoModel = this.preRecommendInfoModel.clone();
			}

			// These last two lists are replaced only if no earlier step threw. Otherwise they keep
			// the references super.clone() produced.
			cloneObject.conflictReminderTokenList = BusinessListUtil.cloneList(this.conflictReminderTokenList);

			cloneObject.clientCacheParameterList = BusinessListUtil.cloneList(this.clientCacheParameterList);
		}
		catch (Exception e)
		{
			// The exception is printed and swallowed, and callers receive cloneObject regardless.
			e.printStackTrace();
		}

		return cloneObject;
	}

}
