package ctrip.android.schedule.business.generatesoa.model;

import ctrip.android.schedule.business.util.CtsBeanModel;

import java.util.ArrayList;

/**
 * 最近一次旅行提醒数据
 */
public class NearestTravelRemindModel extends CtsBeanModel implements Cloneable {
	/**
	 * 相关行程Id
	 */
	public ArrayList<Long> smartTripIds;
	/**
	 * 提醒消息
	 */
	public String reminderMessage;
	/**
	 * 智能提示小红点过期时间
	 */
	public String expiredTimeOfRedDot;
	/**
	 * 头卡片类型
	 */
	public int firstCardType;

	public NearestTravelRemindModel() {
		// Starts as an empty list, so smartTripIds is not null on a freshly built instance.
		this.smartTripIds = new ArrayList<>();
		this.reminderMessage = "";
		this.expiredTimeOfRedDot = "";
		this.firstCardType = 0;

	}

	@Override
	public NearestTravelRemindModel clone() {
		// smartTripIds is copied into a new list, so the copy and the original do not share it;
		// null is returned on failure.
		NearestTravelRemindModel result = null;
		try {
			result = (NearestTravelRemindModel) super.clone();
			if (this.smartTripIds != null) {
				result.smartTripIds = new ArrayList<>(this.smartTripIds);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return result;
	}
}
