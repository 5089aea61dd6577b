/*
 * Travel note card holding a title, subtitle, image flag, author and author image, district name,
 * view count, image and link. Every field is a String, view count included, so it is shown as
 * given. clone() relies on super.clone() and returns null on failure.
 */
package ctrip.android.schedule.business.generatesoa.model;

import ctrip.android.schedule.business.util.CtsBeanModel;

public class CommonTravelNotesInformationModel extends CtsBeanModel implements Cloneable{

	public String title = ""; //	标题
	public String subtitle = ""; //	副标题
	public String imageFlag = ""; //	图片标识
	public String authorImage = ""; //	作者图片
	public String author = ""; //	作者
	public String districtName = ""; //	地区名称
	public String viewCount = ""; //	浏览量
	public String image = ""; //	图片
	public String jumpUrl = ""; //	跳转链接


	public CommonTravelNotesInformationModel() {

	}

	@Override
	public CommonTravelNotesInformationModel clone() {
		CommonTravelNotesInformationModel object = null;
		try {
			object = (CommonTravelNotesInformationModel)super.clone();
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
		return object;
	}

}
