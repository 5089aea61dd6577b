/*
 * Holds the reply for service code 30301701: a result flag, a reminder id, a red-dot flag, details
 * of the nearest card, the first card's business type and a list of conflict reminders. The
 * annotation notes document the coded ints: result 0 means success and 1 failure, redDotFlag 0
 * hides and 1 shows, and firstCardBizType is 0 for other, 1 for flight, 2 for hotel and 3 for
 * train. clone copies the scalars and Strings directly and rebuilds only the conflict list.
 */
package ctrip.android.schedule.business.generate;

import ctrip.android.schedule.business.generate.model.ConflictReminderInformationModel;
import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

public class TravelRemindResponse extends CtripBusinessBean implements Cloneable
{
	@SerializeField(format = "成功 = 0;失败 = 1",index = 0, length = 0, require = true, serverType = "", type = SerializeType.Int4)
	public int result = 0;
	@SerializeField(format = "",index = 1, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
	public String reminderId = "";
	/**
	 * Defaults to 0, the hidden state, until a value is assigned.
	 */
	@SerializeField(format = "不显示 = 0;显示 = 1",index = 2, length = 0, require = true, serverType = "", type = SerializeType.Int4)
	public int redDotFlag = 0;
	@SerializeField(format = "",index = 3, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
	public String nearestCardDate = "";
	/**
	 * Held as a single String even though the name is plural; no code here splits it.
	 */
	@SerializeField(format = "",index = 4, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
	public String nearestSmartTripIds = "";
	@SerializeField(format = "",index = 5, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
	public String nearestReminderMessage = "";
	@SerializeField(format = "",index = 6, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
	public String nearestCardExpiredTime = "";
	/**
	 * Defaults to 0, the "other" category.
	 */
	@SerializeField(format = "0=其它;1=机票;2=酒店;3=火车票",index = 7, length = 0, require = true, serverType = "", type = SerializeType.Int4)
	public int firstCardBizType = 0;
	@SerializeField(format = "",index = 8, length = 0, require = false, serverType = "ConflictReminderInformation", type = SerializeType.List)
	public ArrayList<ConflictReminderInformationModel> conflictReminderTokenList = new ArrayList<ConflictReminderInformationModel>();


	public TravelRemindResponse() {
		realServiceCode = "30301701";
	}

	@Override
	public TravelRemindResponse clone() {
		TravelRemindResponse object = null;
		try {
			object = (TravelRemindResponse) super.clone();
			// Only the list needs reassigning, since every other field is an int or an immutable
			// String.
			object.conflictReminderTokenList=BusinessListUtil.cloneList(this.conflictReminderTokenList);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return object;
	}
}
