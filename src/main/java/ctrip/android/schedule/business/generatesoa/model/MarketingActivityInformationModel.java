/*
 * Holds one marketing activity's title, image and jump link, each an empty string by default.
 */
package ctrip.android.schedule.business.generatesoa.model;

import ctrip.android.schedule.business.util.CtsBeanModel;

public class MarketingActivityInformationModel extends CtsBeanModel  implements Cloneable{

	/** 标题 */
	public String title = "";
	/** 图片 */
	public String image = "";
	/** 跳转链接 */
	public String jumpUrl = "";
	
	
	/**
	 * super.clone() is enough, because the only fields are Strings, which cannot be changed; a
	 * failure is printed and null is returned.
	 */
	@Override
	public MarketingActivityInformationModel clone() {
		MarketingActivityInformationModel clonedObj = null;
		try {
			clonedObj = (MarketingActivityInformationModel) super.clone();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return clonedObj;
	}
}
