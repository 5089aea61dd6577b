/*
 * A reply bean for service code 30300105. Its fields are a result code, log id, pass-through token
 * and refresh time, then card groups, cards, the nearest card date, a vice-card id string, a
 * pre-recommend model and conflict reminders. It matches ScheduleListSearchResponse apart from
 * viceCardSmartTripIdList, which takes slot 7 and pushes the later two fields one slot higher.
 * clone copies the scalar fields with super.clone, then puts BusinessListUtil.cloneList results in
 * the three list fields and a cloned pre-recommend model in place of the shared references.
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

public class ScheduleListSearchCoreResponse extends CtripBusinessBean implements Cloneable{

	/**
	 * 0=成功;1=失败;2=列表正在加载
	 */
	@SerializeField(format = "0=成功;1=失败;2=列表正在加载", index = 0, length = 0, require = true, serverType = "", type = SerializeType.Int4)
	public int result = 0;

	/**
	 * Required like result and refreshTime, while the remaining fields are optional. It defaults
	 * to empty until it is filled.
	 */
	@SerializeField(format = "", index = 1, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
	public String logId = "";

	/**
	 * 下游透传的token，无需客户端理解
	 */
	@SerializeField(format = "", index = 2, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
	public String token = "";

	/**
	 * 上次刷新时间
	 */
	@SerializeField(format = "", index = 3, length = 0, require = true, serverType = "", type = SerializeType.DateTime)
	public String refreshTime = "";

	/**
	 * The serverType on each list field names its element type on the server, for example
	 * ScheduleGroupInformation here. Both lists start empty, not null.
	 */
	@SerializeField(format = "", index = 4, length = 0, require = false, serverType = "ScheduleGroupInformation", type = SerializeType.List)
	public ArrayList<ScheduleGroupInformationModel> groupList = new ArrayList<ScheduleGroupInformationModel>();

	@SerializeField(format = "", index = 5, length = 0, require = false, serverType = "ScheduleCardInformation", type = SerializeType.List)
	public ArrayList<ScheduleCardInformationModel> cardList = new ArrayList<ScheduleCardInformationModel>();

	/**
	 * 最近一张卡片日期，格式为yyyy/M/d
	 */
	@SerializeField(format = "", index = 6, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
	public String nearestCardDate = "";

	/**
	 * 判断是否出现副卡的地方，第2个及之后SmartTripId的列表
	 */
	@SerializeField(format = "", index = 7, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
	public String viceCardSmartTripIdList = "";

	/**
	 * This is slot 8 here but slot 7 in ScheduleListSearchResponse, because
	 * viceCardSmartTripIdList sits in slot 7. conflictReminderList moves to slot 9 for the same
	 * reason.
	 */
	@SerializeField(format = "", index = 8, length = 0, require = false, serverType = "SchPreRecommendInformation", type = SerializeType.NullableClass)
	public SchPreRecommendInformationModel preRecommendModel = new SchPreRecommendInformationModel();

	/**
	 * 行程冲突提醒
	 */
	@SerializeField(format = "", index = 9, length = 0, require = false, serverType = "ConflictReminderInformation", type = SerializeType.List)
	public ArrayList<ConflictReminderInformationModel> conflictReminderList = new ArrayList<ConflictReminderInformationModel>();

	public ScheduleListSearchCoreResponse() {
		super.realServiceCode = "30300105";
	}

	@Override
	public ScheduleListSearchCoreResponse clone() {
		ScheduleListSearchCoreResponse object = null;
		try {
			object =(ScheduleListSearchCoreResponse)super.clone();
			// Unlike preRecommendModel below, the lists are passed to BusinessListUtil.cloneList
			// with no null check, so any null list is handled by that helper.
			object.groupList = BusinessListUtil.cloneList(groupList);
			object.cardList = BusinessListUtil.cloneList(cardList);
			// When the model is null, super.clone has already copied the null reference, so the
			// copy keeps null.
			if(preRecommendModel!=null) {
				object.preRecommendModel = preRecommendModel.clone();
			}
			object.conflictReminderList = BusinessListUtil.cloneList(conflictReminderList);
		}
		catch(Exception e){
			// A failure in super.clone leaves object null, so null is returned after the trace is
			// printed.
			e.printStackTrace();
		}
		return object;
	}
}
