/*
 * Response bean whose annotated fields, indexed 0 through 8, carry a status code, message, log id,
 * two tokens, a group list, a deleted-ids string, an optional recommendation model and a reminder
 * list. The constructor sets the service code on the base bean. clone takes the base class's
 * field-by-field copy and then gives it its own lists and nested model, so edits to the clone's
 * collections do not reach the original.
 */
package ctrip.android.schedule.business.generate;

import ctrip.android.schedule.business.generate.model.ConflictReminderInformationModel;
import ctrip.android.schedule.business.generate.model.PreRecommendInformationModel;
import ctrip.android.schedule.business.generate.model.UserTravelGroupInformationModel;
import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

import java.util.ArrayList;

public class DeleteSmartTripV2Response extends CtripBusinessBean implements Cloneable {

    public DeleteSmartTripV2Response(){
        super.realServiceCode = "30300207";
    }

    /**
     * The annotation's format text maps 0 to success and 1 to failure. A bean whose result was
     * never set holds 0, the success value.
     */
    @SerializeField(format = "0=成功;1=失败",index = 0,length = 0,require = true,serverType = "",type = SerializeType.Int4)
    public int result = 0;

    @SerializeField(format = "",index = 1,length = 0,require = true,serverType = "",type = SerializeType.Dynamic)
    public String resultMessage = "";

    @SerializeField(format = "",index = 2,length = 0,require = true,serverType = "",type = SerializeType.Dynamic)
    public String logId = "";

    /**
     * originalToken and token are both optional and default to empty strings, not null.
     */
    @SerializeField(format = "",index = 3,length = 0,require = false,serverType = "",type = SerializeType.Dynamic)
    public String originalToken = "";

    @SerializeField(format = "",index = 4,length = 0,require = false,serverType = "",type = SerializeType.Dynamic)
    public String token = "";

    /**
     * Starts as an empty list rather than null; clone gives the copy its own list.
     */
    @SerializeField(format = "",index = 5,length = 0,require = false,serverType = "UserTravelGroupInformation",type = SerializeType.List)
    public ArrayList<UserTravelGroupInformationModel> groupList = new ArrayList<UserTravelGroupInformationModel>();

    @SerializeField(format = "",index = 6,length = 0,require = false,serverType = "",type = SerializeType.Dynamic)
    public String deletedSmartTripIds = "";

    /**
     * Declared NullableClass and guarded by a null check in clone, unlike the two lists, which
     * clone copies without a check.
     */
    @SerializeField(format = "",index = 7,length = 0,require = false,serverType = "PreRecommendInformation",type = SerializeType.NullableClass)
    public PreRecommendInformationModel preRecommendInfoModel = new PreRecommendInformationModel();

    @SerializeField(format = "",index = 8,length = 0,require = false,serverType = "ConflictReminderInformation",type = SerializeType.List)
    public ArrayList<ConflictReminderInformationModel> conflictReminderTokenList = new ArrayList<ConflictReminderInformationModel>();

    @Override
    public DeleteSmartTripV2Response clone(){
        // Stays null if super.clone throws, so callers can receive null.
        DeleteSmartTripV2Response out = null;
        try{
            // Shallow copy: the lists and model still point at the original's objects until the
            // lines below replace them.
            out = (DeleteSmartTripV2Response)super.clone();
            out.groupList = ctrip.business.util.BusinessListUtil.cloneList(groupList);
            // A null model is left as the null reference the shallow copy already holds.
            if(preRecommendInfoModel!=null){
                out.preRecommendInfoModel = preRecommendInfoModel.clone();
            }
            out.conflictReminderTokenList = ctrip.business.util.BusinessListUtil.cloneList(conflictReminderTokenList);
        }catch(Exception e){
            e.printStackTrace();
        }
        return out;
    }
}
