/*
 * Reply to the second-form add request under the shared service code 30300205. It carries four
 * required status fields, two tokens, five lists and one nested object typed NullableClass. Lists
 * and the nested object start non-null, but clone still guards the nested object against null.
 * clone copies the bean, then reassigns each list from BusinessListUtil.cloneList and replaces the
 * nested object with its own clone when one is present.
 */
package ctrip.android.schedule.business.generate;

import ctrip.android.schedule.business.generate.model.ClientCacheParameterModel;
import ctrip.android.schedule.business.generate.model.ConflictReminderInformationModel;
import ctrip.android.schedule.business.generate.model.PreRecommendInformationModel;
import ctrip.android.schedule.business.generate.model.TravelCardInformationModel;
import ctrip.android.schedule.business.generate.model.TravelFlightSegmentModel;
import ctrip.android.schedule.business.generate.model.UserTravelGroupInformationModel;
import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

public class AddSmartTripV2Response extends CtripBusinessBean implements Cloneable{
	/**
	 * Same codes as AddSmartTripResponse.result: 0 success, 1 failure, 2 duplicate, and 3 means a
	 * multi-segment choice is needed.
	 */
	@SerializeField(format = "0=成功;1=失败;2=重复 (5.8版本之前使用);3=需多航段选择", index = 0, length = 0, require = true, serverType = "", type = SerializeType.Int4)
	public int result = 0;

	/**
	 * Required, like errorCode and logId that follow; all three default to an empty string.
	 */
	@SerializeField(format = "", index = 1, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
	public String resultMessage = "";

	@SerializeField(format = "", index = 2, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
	public String errorCode = "";

	@SerializeField(format = "", index = 3, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
	public String logId = "";

	/**
	 * Returned as a separate field beside token; both are optional and default to empty.
	 */
	@SerializeField(format = "", index = 4, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
	public String originalToken = "";

	@SerializeField(format = "", index = 5, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
	public String token = "";

	@SerializeField(format = "", index = 6, length = 0, require = false, serverType = "UserTravelGroupInformation", type = SerializeType.List)
	public ArrayList<UserTravelGroupInformationModel> groupList = new ArrayList<>();

	@SerializeField(format = "", index = 7, length = 0, require = false, serverType = "TravelCardInformation", type = SerializeType.List)
	public ArrayList<TravelCardInformationModel> cardList = new ArrayList<>();

	/**
	 * The only nested non-list field; it is typed NullableClass rather than List.
	 */
	@SerializeField(format = "", index = 8, length = 0, require = false, serverType = "PreRecommendInformation", type = SerializeType.NullableClass)
	public PreRecommendInformationModel preRecommendInfoModel = new PreRecommendInformationModel();

	@SerializeField(format = "", index = 9, length = 0, require = false, serverType = "ConflictReminderInformation", type = SerializeType.List)
	public ArrayList<ConflictReminderInformationModel> conflictReminderTokenList = new ArrayList<>();

	@SerializeField(format = "", index = 10, length = 0, require = false, serverType = "ClientCacheParameter", type = SerializeType.List)
	public ArrayList<ClientCacheParameterModel> clientCacheParameterList = new ArrayList<>();

	@SerializeField(format = "", index = 11, length = 0, require = false, serverType = "TravelFlightSegment", type = SerializeType.List)
	public ArrayList<TravelFlightSegmentModel> flightSegmentList = new ArrayList<>();


	public AddSmartTripV2Response(){
		super.realServiceCode = "30300205";
	}

	@Override
	public AddSmartTripV2Response clone() {
		AddSmartTripV2Response cloneObj = null;
		try {
			cloneObj = (AddSmartTripV2Response)super.clone();

			// Lists are reassigned one at a time in field order. If one step throws, the catch
			// below returns the copy with later fields still as super.clone left them.
			cloneObj.groupList = BusinessListUtil.cloneList(this.groupList);

			cloneObj.cardList = BusinessListUtil.cloneList(this.cardList);

			// Calling clone on a null object would throw, so when the field is null the copy keeps
			// whatever super.clone set.
			if (this.preRecommendInfoModel != null) {
				cloneObj.preRecommendInfoModel = this.preRecommendInfoModel.clone();
			}

			cloneObj.conflictReminderTokenList = BusinessListUtil.cloneList(this.conflictReminderTokenList);

			cloneObj.clientCacheParameterList = BusinessListUtil.cloneList(this.clientCacheParameterList);

			cloneObj.flightSegmentList = BusinessListUtil.cloneList(this.flightSegmentList);
		} catch (Exception e) {
			// Only a failure in super.clone itself yields null; a later failure still returns the
			// partly updated copy.
			e.printStackTrace();
		}
		return cloneObj;
	}
}
