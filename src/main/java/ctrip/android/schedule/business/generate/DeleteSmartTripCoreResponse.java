/*
 * Reply to the core delete request. Besides the required result, message and log id, it returns
 * the token before and after the delete and the schedules of the card's group. It also returns the
 * deleted ids as one string when type is 1, a pre-recommendation model and a list of conflict
 * reminders. clone copies the bean, then replaces both lists with the results of
 * BusinessListUtil.cloneList and clones preRecommendModel when it is non-null, in that order.
 */
package ctrip.android.schedule.business.generate;

import ctrip.android.schedule.business.generate.model.ConflictReminderInformationModel;
import ctrip.android.schedule.business.generate.model.SchPreRecommendInformationModel;
import ctrip.android.schedule.business.generate.model.ScheduleGroupInformationModel;
import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

/**
 * 删除日程卡片数据核心版本回报
 */
public class DeleteSmartTripCoreResponse extends CtripBusinessBean implements Cloneable{

	/**
	 * 0=成功;1=失败
	 */
	@SerializeField(format = "0=成功;1=失败", index = 0, length = 0, require = true, serverType = "", type = SerializeType.Int4)
	public int result = 0;

	/**
	 * 接口返回信息的描述
	 */
	@SerializeField(format = "", index = 1, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
	public String resultMessage = "";

	/**
	 * 服务端定义的logId
	 */
	@SerializeField(format = "", index = 2, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
	public String logId = "";

	/**
	 * 删除之前用户上传的token
	 */
	@SerializeField(format = "", index = 3, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
	public String originalToken = "";

	/**
	 * 上传之后获取到的Token，在执行删除操作时调用
	 */
	@SerializeField(format = "", index = 4, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
	public String token = "";

	/**
	 * 该日程所属推导组的日程
	 */
	@SerializeField(format = "", index = 5, length = 0, require = false, serverType = "ScheduleGroupInformation", type = SerializeType.List)
	public ArrayList<ScheduleGroupInformationModel> groupList = new ArrayList<ScheduleGroupInformationModel>();

	/**
	 * type = 1时，日历活动id
	 */
	@SerializeField(format = "", index = 6, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
	public String deletedSmartTripIds = "";

	/**
	 * 前置商品推荐信息
	 */
	@SerializeField(format = "", index = 7, length = 0, require = false, serverType = "SchPreRecommendInformation", type = SerializeType.NullableClass)
	public SchPreRecommendInformationModel preRecommendModel = new SchPreRecommendInformationModel();

	/**
	 * 提醒信息
	 */
	@SerializeField(format = "", index = 8, length = 0, require = false, serverType = "ConflictReminderInformation", type = SerializeType.List)
	public ArrayList<ConflictReminderInformationModel> conflictReminderList = new ArrayList<ConflictReminderInformationModel>();

	public DeleteSmartTripCoreResponse (){
		// Same code as DeleteSmartTripCoreRequest.
		super.realServiceCode = "30300210";
	}

	@Override
	public DeleteSmartTripCoreResponse clone() {
		// Left null only when super.clone throws. Any later failure is caught and still returns
		// the partly updated copy.
		DeleteSmartTripCoreResponse outModel = null;
		try{
			outModel = (DeleteSmartTripCoreResponse) super.clone();
			// Lists go through BusinessListUtil.cloneList without a null check here, while the
			// single nested model below is guarded because NullableClass permits null.
			outModel.groupList = BusinessListUtil.cloneList(groupList);
			if(preRecommendModel!=null)
				 outModel.preRecommendModel = preRecommendModel.clone();
			// If an earlier step throws, this line is skipped, so conflictReminderList in the
			// returned copy keeps whatever super.clone set.
			outModel.conflictReminderList = BusinessListUtil.cloneList(conflictReminderList);
		}catch(Exception e){
			e.printStackTrace();;
		}
		return outModel;
	}
}
