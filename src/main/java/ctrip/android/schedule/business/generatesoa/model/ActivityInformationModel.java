/*
 * Activity bean holding a title, subtitle, type, image, video id and jump link, all with non-null
 * defaults (empty strings, zeros). clone() copies via super.clone() and returns null when it
 * throws.
 */
package ctrip.android.schedule.business.generatesoa.model;

import ctrip.android.schedule.business.util.CtsBeanModel;

public class ActivityInformationModel extends CtsBeanModel implements Cloneable{

	public String title = ""; //	标题
	public String subtitle = ""; //	副标题
	public int type = 0; //	活动类型
	public String image = ""; //	图片
	public long videoId = 0L; //	视频id
	public String jumpUrl = ""; //	跳转链接


	public ActivityInformationModel() {

	}

	@Override
	public ActivityInformationModel clone() {
		ActivityInformationModel object = null;
		try {
			object = (ActivityInformationModel)super.clone();
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
		return object;
	}

}
