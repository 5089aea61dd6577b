/*
 * Holds a photo travel-notes card: title, author image and name, district name, the view count as
 * a String, a list of image Strings and a jump link.
 */
package ctrip.android.schedule.business.generatesoa.model;

import ctrip.android.schedule.business.util.CtsBeanModel;

import java.util.ArrayList;

public class PhotosTravelNotesInformationModel extends CtsBeanModel  implements Cloneable{

	/** 标题 */
	public String title = "";
	/** 作者头像 */
	public String authorImage = "";
	/** 作者名字 */
	public String author = "";
	/** 地点名字 */
	public String districtName = "";
	/** 浏览数 */
	public String viewCount = "";
	/** 图片列表 */
	public ArrayList<String> imageList = new ArrayList<String>();
	/** 跳转链接 */
	public String jumpUrl = "";
	
	
	/**
	 * The unchecked warning comes from casting the Object returned by ArrayList.clone() to
	 * ArrayList<String>.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public PhotosTravelNotesInformationModel clone() {
		PhotosTravelNotesInformationModel clonedObj = null;
		try {
			clonedObj = (PhotosTravelNotesInformationModel) super.clone();
			// A null imageList is left as the null copied by super.clone(); otherwise the copy
			// gets a new list holding the same Strings.
			if (null != this.imageList) {
				clonedObj.imageList = (ArrayList<String>) this.imageList.clone();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return clonedObj;
	}
}
