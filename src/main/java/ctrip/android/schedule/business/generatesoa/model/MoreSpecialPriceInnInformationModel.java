/*
 * Holds the title, subtitle, bottom-tab image and jump link of a special-price inn module, each an
 * empty string by default.
 */
package ctrip.android.schedule.business.generatesoa.model;

import ctrip.android.schedule.business.util.CtsBeanModel;

public class MoreSpecialPriceInnInformationModel extends CtsBeanModel  implements Cloneable{

	/** 模块标题	 */
	public String title = "";
	/** 标签	*/
	public String subtitle = "";
	/** 底Tab图片 */
	public String image = "";
	/** 跳转链接	*/
	public String jumpUrl = "";
	
	
	/**
	 * A single super.clone() call covers the four immutable String fields; if it throws, clonedObj
	 * stays null and is returned.
	 */
	@Override
	public MoreSpecialPriceInnInformationModel clone() {
		MoreSpecialPriceInnInformationModel clonedObj = null;
		try {
			clonedObj = (MoreSpecialPriceInnInformationModel) super.clone();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return clonedObj;
	}
}
