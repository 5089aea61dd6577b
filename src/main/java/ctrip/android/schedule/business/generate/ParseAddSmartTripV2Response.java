/*
 * Carries the reply to the V2 message-parsing call, sharing its service code with
 * ParseAddSmartTripV2Request. Its thirteen fields are indexed 0 through 12 in declaration order.
 * After the result code, message, error code and log id come two optional tokens, four lists and
 * three nullable models. clone() replaces each list with the BusinessListUtil.cloneList result and
 * each non-null model with its own clone(). That way the copy does not hold the original's list
 * and model references.
 */
package ctrip.android.schedule.business.generate;

import ctrip.android.schedule.business.generate.model.ClientCacheParameterModel;
import ctrip.android.schedule.business.generate.model.ConflictReminderInformationModel;
import ctrip.android.schedule.business.generate.model.ParsedHotelInformationModel;
import ctrip.android.schedule.business.generate.model.ParsedMemoInformationModel;
import ctrip.android.schedule.business.generate.model.PreRecommendInformationModel;
import ctrip.android.schedule.business.generate.model.TravelCardInformationModel;
import ctrip.android.schedule.business.generate.model.UserTravelGroupInformationModel;
import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

public class ParseAddSmartTripV2Response extends CtripBusinessBean implements Cloneable {

	/**
	 * Uses the same four outcomes as ParseAddSmartTripCoreResponse: 0 success, 1 failure, 2 parsed
	 * into a memo, 3 parsed into a hotel.
	 */
	@SerializeField(format = "0=成功;1=失败;2=短信被解析成备忘录;3=短信被解析成酒店", index = 0, length = 0, require = true, serverType = "", type = SerializeType.Int4)
    public int result = 0;

	@SerializeField(format = "", index = 1, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String resultMessage = "";

	@SerializeField(format = "", index = 2, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String errorCode = "";

	/**
	 * The last of four required fields; everything from originalToken on is optional.
	 */
	@SerializeField(format = "", index = 3, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String logId = "";

	/**
	 * Both token strings default to empty rather than null, so reading them before deserialization
	 * cannot yield null.
	 */
	@SerializeField(format = "", index = 4, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String originalToken = "";

	@SerializeField(format = "", index = 5, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String token = "";

	/**
	 * All four lists start as empty ArrayLists, so a newly built bean can be iterated without a
	 * null check.
	 */
	@SerializeField(format = "", index = 6, length = 0, require = false, serverType = "UserTravelGroupInformation", type = SerializeType.List)
    public ArrayList<UserTravelGroupInformationModel> groupList = new ArrayList<UserTravelGroupInformationModel>();

	@SerializeField(format = "", index = 7, length = 0, require = false, serverType = "TravelCardInformation", type = SerializeType.List)
    public ArrayList<TravelCardInformationModel> cardList = new ArrayList<TravelCardInformationModel>();

	@SerializeField(format = "", index = 8, length = 0, require = false, serverType = "ParsedMemoInformation", type = SerializeType.NullableClass)
    public ParsedMemoInformationModel parsedMemoModel = new ParsedMemoInformationModel();

	/**
	 * Named parsedHotelInfoModel here but parsedHotelModel in ParseAddSmartTripCoreResponse,
	 * though both hold a ParsedHotelInformationModel, so code handling both replies must use the
	 * matching name.
	 */
	@SerializeField(format = "", index = 9, length = 0, require = false, serverType = "ParsedHotelInformation", type = SerializeType.NullableClass)
    public ParsedHotelInformationModel parsedHotelInfoModel = new ParsedHotelInformationModel();

	/**
	 * Like the other two models it is NullableClass and is cloned only when non-null.
	 */
	@SerializeField(format = "", index = 10, length = 0, require = false, serverType = "PreRecommendInformation", type = SerializeType.NullableClass)
    public PreRecommendInformationModel preRecommendInfoModel = new PreRecommendInformationModel();

	@SerializeField(format = "", index = 11, length = 0, require = false, serverType = "ConflictReminderInformation", type = SerializeType.List)
    public ArrayList<ConflictReminderInformationModel> conflictReminderTokenList = new ArrayList<ConflictReminderInformationModel>();

	@SerializeField(format = "", index = 12, length = 0, require = false, serverType = "ClientCacheParameter", type = SerializeType.List)
    public ArrayList<ClientCacheParameterModel> clientCacheParameterList = new ArrayList<ClientCacheParameterModel>();

	public ParseAddSmartTripV2Response() {
		super.realServiceCode = "30300303";
	}

    @Override
    public ParseAddSmartTripV2Response clone() {
        ParseAddSmartTripV2Response cloneObj = null;
        try {
            cloneObj = (ParseAddSmartTripV2Response) super.clone();
			// Lists are passed to cloneList with no null check, while models are cloned only when
			// non-null. Each assignment touches a different field, so their order does not matter.
			cloneObj.groupList = BusinessListUtil.cloneList(this.groupList);
			cloneObj.cardList = BusinessListUtil.cloneList(this.cardList);
			if(this.parsedMemoModel != null) {
				cloneObj.parsedMemoModel = this.parsedMemoModel.clone();
			}
			if(this.parsedHotelInfoModel != null) {
				cloneObj.parsedHotelInfoModel = this.parsedHotelInfoModel.clone();
			}
			if(this.preRecommendInfoModel != null) {
				cloneObj.preRecommendInfoModel = this.preRecommendInfoModel.clone();
			}
			// These two lists are handled after the models, in the same way as groupList and
			// cardList.
			cloneObj.conflictReminderTokenList = BusinessListUtil.cloneList(this.conflictReminderTokenList);
			cloneObj.clientCacheParameterList = BusinessListUtil.cloneList(this.clientCacheParameterList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cloneObj;
    }
}
