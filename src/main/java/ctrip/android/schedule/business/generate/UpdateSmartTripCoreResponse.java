/*
 * Holds the result of a smart-trip update call: a status code, optional error text, a log id, old
 * and new token strings, a list of schedule groups, one card model, one pre-recommend model and a
 * list of conflict reminders. The constructor fills every field with a non-null empty value and
 * sets the inherited service code. clone then gives the copy its own list and model objects in
 * place of the references it would otherwise share.
 */
package ctrip.android.schedule.business.generate;

import ctrip.android.schedule.business.generate.model.ConflictReminderInformationModel;
import ctrip.android.schedule.business.generate.model.SchPreRecommendInformationModel;
import ctrip.android.schedule.business.generate.model.ScheduleCardInformationModel;
import ctrip.android.schedule.business.generate.model.ScheduleGroupInformationModel;
import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

public class UpdateSmartTripCoreResponse extends CtripBusinessBean implements Cloneable
{
	
	/**
	 * Per the format string, 0 means success and 1 means failure, so the constructor's default of
	 * 0 reads as success until a real value is assigned.
	 */
	@SerializeField( format = "0=成功;1=失败", index = 0, length = 0, require = true, serverType = "", type = SerializeType.Int4)
	public int result;
	
	@SerializeField( format = "", index = 1, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
	public String errorMessage;
	
	@SerializeField( format = "", index = 2, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
	public String logId;
	
	@SerializeField( format = "", index = 3, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
	public String originalToken;
	
	@SerializeField( format = "", index = 4, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
	public String token;
	
	@SerializeField( format = "", index = 5, length = 0, require = false, serverType = "ScheduleGroupInformation", type = SerializeType.List)
	public ArrayList<ScheduleGroupInformationModel> groupList;
	
	/**
	 * Marked NullableClass, so this may be null even though the constructor fills it; clone checks
	 * for that case.
	 */
	@SerializeField( format = "", index = 6, length = 0, require = false, serverType = "ScheduleCardInformation", type = SerializeType.NullableClass)
	public ScheduleCardInformationModel cardModel;
	
	@SerializeField( format = "", index = 7, length = 0, require = false, serverType = "SchPreRecommendInformation", type = SerializeType.NullableClass)
	public SchPreRecommendInformationModel preRecommendModel;
	
	@SerializeField( format = "", index = 8, length = 0, require = false, serverType = "ConflictReminderInformation", type = SerializeType.List)
	public ArrayList<ConflictReminderInformationModel> conflictReminderList;
	
	/**
	 * After construction no reference field is null, so code can add to the lists or set model
	 * fields straight away.
	 */
	public UpdateSmartTripCoreResponse()
	{
		this.result = 0;
		this.errorMessage = "";
		this.logId = "";
		this.originalToken = "";
		this.token = "";
		this.groupList = new ArrayList<ScheduleGroupInformationModel>();
		this.cardModel = new ScheduleCardInformationModel();
		this.preRecommendModel = new SchPreRecommendInformationModel();
		this.conflictReminderList = new ArrayList<ConflictReminderInformationModel>();
		// Sets the inherited service code string that this bean carries.
		this.realServiceCode = "30300603";
	}
	
	@Override
	public UpdateSmartTripCoreResponse clone()
	{
		UpdateSmartTripCoreResponse result = null;
		try
		{
			// super.clone copies every field by reference, so the lists and models below must be
			// replaced or the copy would share them with this object.
			result = (UpdateSmartTripCoreResponse)super.clone();
			// Each list field is replaced with the result of BusinessListUtil.cloneList rather
			// than keeping the reference super.clone copied.
			result.groupList = BusinessListUtil.cloneList(this.groupList);
			// A null model stays null in the copy, because super.clone already copied the null
			// reference.
			if (this.cardModel != null)
			{
				result.cardModel = this.cardModel.clone();
			}
			if (this.preRecommendModel != null)
			{
				result.preRecommendModel = this.preRecommendModel.clone();
			}
			result.conflictReminderList = BusinessListUtil.cloneList(this.conflictReminderList);
		}
		catch (Exception e)
		{
			// If any step throws, the trace is printed and the method returns null if super.clone
			// failed, or a partly copied object if a later step failed.
			e.printStackTrace();
		}
		
		return result;
	}
}
