/*
 * Describes a city group by id and name: a recommendation flag, a jump link, a tips text and its
 * link, and an activity-entry model that is created up front and cloned separately.
 */
package ctrip.android.schedule.business.generatesoa.model;

import ctrip.android.schedule.business.util.CtsBeanModel;

public class LocationGroupInformationModel extends CtsBeanModel  implements Cloneable{

	/** 城市id */
	public int cityId = 0;
	/** 城市名称 */
	public String cityName = "";
	/** 是否有本地玩乐Tip */
	public boolean hasRecommend = false;
	/** 跳转模块链接 */
	public String jumpUrl = "";
	/** 季节性玩法 */
	public String tips = "";
	/** 季节性玩法跳转链接 */
	public String tipsUrl = "";
	/** 活动聚合页入口 */
	public ActivityEntryInformationModel activityEntry = new ActivityEntryInformationModel();
	
	
	/**
	 * Copies through super.clone(); then, if activityEntry is not null, gives the copy its own
	 * clone of it. The int, boolean and String fields need no further copying.
	 */
	@Override
	public LocationGroupInformationModel clone() {
		LocationGroupInformationModel clonedObj = null;
		try {
			clonedObj = (LocationGroupInformationModel) super.clone();
			if (this.activityEntry != null) {
				clonedObj.activityEntry = this.activityEntry.clone();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return clonedObj;
	}
}
