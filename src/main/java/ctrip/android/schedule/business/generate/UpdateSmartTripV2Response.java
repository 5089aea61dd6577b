/*
 * Holds the reply to UpdateSmartTripV2Request under the same service code. It carries a 0/1
 * result, error message and code, a required log id, old and new tokens, four lists (groups,
 * cards, conflict reminders, client cache parameters) and one nullable pre-recommend model. The
 * constructor makes every reference field non-null. clone replaces each list with a cloned list
 * and the model with its clone when present, so the copy does not share these objects.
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

public class UpdateSmartTripV2Response extends CtripBusinessBean implements Cloneable
{
	
	@SerializeField( format = "0=成功;1=失败", index = 0, length = 0, require = true, serverType = "", type = SerializeType.Int4)
	public int result;
	
	@SerializeField( format = "", index = 1, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
	public String errorMessage;
	
	@SerializeField( format = "", index = 2, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
	public String errorCode;
	
	/**
	 * Marked required along with result, unlike the other strings here; it starts as an empty
	 * string.
	 */
	@SerializeField( format = "", index = 3, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
	public String logId;
	
	@SerializeField( format = "", index = 4, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
	public String originalToken;
	
	/**
	 * Paired with originalToken; both start empty and are plain Strings, so clone shares them
	 * without copying.
	 */
	@SerializeField( format = "", index = 5, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
	public String token;
	
	@SerializeField( format = "", index = 6, length = 0, require = false, serverType = "UserTravelGroupInformation", type = SerializeType.List)
	public ArrayList<UserTravelGroupInformationModel> groupList;
	
	@SerializeField( format = "", index = 7, length = 0, require = false, serverType = "TravelCardInformation", type = SerializeType.List)
	public ArrayList<TravelCardInformationModel> cardList;
	
	@SerializeField( format = "", index = 8, length = 0, require = false, serverType = "PreRecommendInformation", type = SerializeType.NullableClass)
	public PreRecommendInformationModel preRecommendInfoModel;
	
	/**
	 * Holds ConflictReminderInformationModel items, the same element type as conflictReminderList
	 * in UpdateSmartTripCoreResponse.
	 */
	@SerializeField( format = "", index = 9, length = 0, require = false, serverType = "ConflictReminderInformation", type = SerializeType.List)
	public ArrayList<ConflictReminderInformationModel> conflictReminderTokenList;
	
	/**
	 * Starts empty like the other lists, so a reply that never fills it still gives an empty list
	 * rather than null.
	 */
	@SerializeField( format = "", index = 10, length = 0, require = false, serverType = "ClientCacheParameter", type = SerializeType.List)
	public ArrayList<ClientCacheParameterModel> clientCacheParameterList;
	
	public UpdateSmartTripV2Response()
	{
		this.result = 0;
		this.errorMessage = "";
		this.errorCode = "";
		this.logId = "";
		this.originalToken = "";
		this.token = "";
		this.groupList = new ArrayList<UserTravelGroupInformationModel>();
		this.cardList = new ArrayList<TravelCardInformationModel>();
		this.preRecommendInfoModel = new PreRecommendInformationModel();
		this.conflictReminderTokenList = new ArrayList<ConflictReminderInformationModel>();
		this.clientCacheParameterList = new ArrayList<ClientCacheParameterModel>();
		this.realServiceCode = "30300602";
	}
	
	@Override
	public UpdateSmartTripV2Response clone()
	{
		UpdateSmartTripV2Response result = null;
		try
		{
			// After the shallow copy, four list fields and one model are replaced; leaving any of
			// them out would make the clone and the original share that object.
			result = (UpdateSmartTripV2Response)super.clone();
			result.groupList = BusinessListUtil.cloneList(this.groupList);
			result.cardList = BusinessListUtil.cloneList(this.cardList);
			if (this.preRecommendInfoModel != null)
			{
				result.preRecommendInfoModel = this.preRecommendInfoModel.clone();
			}
			result.conflictReminderTokenList = BusinessListUtil.cloneList(this.conflictReminderTokenList);
			result.clientCacheParameterList = BusinessListUtil.cloneList(this.clientCacheParameterList);
		}
		catch (Exception e)
		{
			// On an exception the trace is printed and whatever result holds is returned: null if
			// super.clone failed, or a partly copied object otherwise.
			e.printStackTrace();
		}
		
		return result;
	}
}
