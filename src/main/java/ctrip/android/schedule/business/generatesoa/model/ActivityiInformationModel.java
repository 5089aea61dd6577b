/*
 * Activity details: an id, icon, name, image and jump link, with the strings defaulting to empty.
 * clone() only calls super.clone(), so no field is reassigned, and a thrown exception gives null.
 */
package ctrip.android.schedule.business.generatesoa.model;

import ctrip.android.schedule.business.util.CtsBeanModel;

//活动信息
public class ActivityiInformationModel extends CtsBeanModel implements Cloneable{

	public int activityId = 0; //	活动ID
	public String icon = ""; //	图标
	public String name = ""; //	名称
	public String image = ""; //	图片
	public String jumpUrl = ""; //	跳转连接


	public ActivityiInformationModel() {

	}

	@Override
	public ActivityiInformationModel clone() {
		ActivityiInformationModel object = null;
		try {
			object = (ActivityiInformationModel)super.clone();
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
		return object;
	}

}
