/*
 * Response payload for a smart-trip delete: status fields, an original and a new token, a
 * regrouped schedule list, the removed ids, a recommendation model and conflict reminders. The
 * constructor fills every reference field with an empty string, empty list or new model, so a
 * fresh response has no null fields. clone copies the object, then gives the copy its own lists
 * and recommendation model.
 */
package ctrip.android.schedule.business.generatesoa;

import ctrip.android.schedule.business.generatesoa.model.ConflictReminderInformationModel;
import ctrip.android.schedule.business.generatesoa.model.SchPreRecommendInformationModel;
import ctrip.android.schedule.business.generatesoa.model.ScheduleGroupInformationModel;
import ctrip.android.schedule.business.util.CtsBaseHTTPResponse;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

public class DeleteSmartTripResponse extends CtsBaseHTTPResponse implements Cloneable
{
	/**
	 * 结果：<br>0 更新成功 <br>-1 更新失败
	 */
	public int result;
	
	/**
	 * （如果失败）提示用户的原因信息
	 */
	public String resultMessage;
	
	/**
	 * 游记Log Id
	 */
	public String logId;
	
	/**
	 * 原始token
	 */
	public String originalToken;
	
	/**
	 * token，根据服务器处理返回，记录与服务器交互的状态，客户端请求Smart相关接口时都需在请求参数中传递
	 */
	public String token;
	
	/**
	 * 排序后的Smart行程和自定义日程列表，用于分享功能
	 */
	public ArrayList<ScheduleGroupInformationModel> groupList;
	
	/**
	 * 已删除的游记Smart行程，id列表
	 */
	public ArrayList<Long> deletedSmartTripIdList;
	
	/**
	 * 推荐
	 */
	public SchPreRecommendInformationModel preRecommend;
	
	/**
	 * 提醒信息
	 */
	public ArrayList<ConflictReminderInformationModel> conflictReminderList;

	public DeleteSmartTripResponse()
	{
		result = 0;
		resultMessage = "";
		logId = "";
		originalToken = "";
		token = "";
		groupList = new ArrayList<ScheduleGroupInformationModel>();
		deletedSmartTripIdList = new ArrayList<Long>();
		preRecommend = new SchPreRecommendInformationModel();
		conflictReminderList = new ArrayList<ConflictReminderInformationModel>();
	}
	
	@Override
	public DeleteSmartTripResponse clone()
	{
		DeleteSmartTripResponse clonedData = null;
		try
		{
			clonedData = (DeleteSmartTripResponse)super.clone();
			// Lists go through BusinessListUtil.cloneList; the Long id list needs only ArrayList.clone, as
			// Long is immutable.
			clonedData.groupList = BusinessListUtil.cloneList(this.groupList);
			// This null check, and the one for preRecommend, matters only if a caller has replaced
			// the field with null, since the constructor sets both to non-null values.
			if (this.deletedSmartTripIdList != null)
				clonedData.deletedSmartTripIdList = (ArrayList<Long>)this.deletedSmartTripIdList.clone();
			if (this.preRecommend != null)
				clonedData.preRecommend = this.preRecommend.clone();
			// If any step above throws, the catch returns the partly built copy, whose later
			// fields still hold what super.clone() put there.
			clonedData.conflictReminderList = BusinessListUtil.cloneList(this.conflictReminderList);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return clonedData;
	}
}
