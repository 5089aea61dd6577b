/*
 * Holds the title, subtitle, bottom-tab image and jump link of a special-price flight module, each
 * an empty string by default.
 */
package ctrip.android.schedule.business.generatesoa.model;

import ctrip.android.schedule.business.util.CtsBeanModel;

public class MoreSpecialPriceFlightInformationModel extends CtsBeanModel  implements Cloneable{

	/** 模块标题	 */
	public String title = "";
	/** 副标题	*/
	public String subtitle = "";
	/** 底Tab图片 */
	public String image = "";
	/** 跳转链接	*/
	public String jumpUrl = "";
	
	
	/**
	 * Four String fields need no deep copy, so only super.clone() runs; an exception is printed
	 * and null is returned instead.
	 */
	@Override
	public MoreSpecialPriceFlightInformationModel clone() {
		MoreSpecialPriceFlightInformationModel clonedObj = null;
		try {
			clonedObj = (MoreSpecialPriceFlightInformationModel) super.clone();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return clonedObj;
	}
}
