/*
 * Describes one recommendation module: title, subtitle, index and a "more" text, plus two lists,
 * one of recommended items and one of recommended schedules. Both lists start empty. The module's
 * clone passes each list to BusinessListUtil.cloneList; each list's element type defines its own
 * clone.
 */
package ctrip.android.schedule.business.generatesoa.model;

import ctrip.android.schedule.business.util.CtsBeanModel;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

public class LocalRecommendModuleInformationModel extends CtsBeanModel  implements Cloneable{

	/** 主标题 */
	public String title = "";
	/** 副标题*/
	public String subTitle = "";
	/** 序号*/
	public int index = 0;
	/** 查看更多 */
	public String more = "";
	/** 行程Poi相关的地方推荐列表 */
	public ArrayList<LocalRecommendItemInformationModel> recommendPoiList = new ArrayList<LocalRecommendItemInformationModel>();
	/** 当地推荐行程列表 */
	public ArrayList<RecommendScheduleItemInformationModel> scheduleInfoList = new ArrayList<RecommendScheduleItemInformationModel>();
	
	
	/**
	 * super.clone() copies the string and int fields, and at this point the copy still refers to
	 * the original's two lists. Both list fields are then replaced with what
	 * BusinessListUtil.cloneList returns, recommendPoiList first and scheduleInfoList second.
	 */
	@Override
	public LocalRecommendModuleInformationModel clone() {
		LocalRecommendModuleInformationModel clonedObj = null;
		try {
			clonedObj = (LocalRecommendModuleInformationModel) super.clone();
			clonedObj.recommendPoiList = BusinessListUtil.cloneList(this.recommendPoiList);
			clonedObj.scheduleInfoList = BusinessListUtil.cloneList(this.scheduleInfoList);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return clonedObj;
	}
}
