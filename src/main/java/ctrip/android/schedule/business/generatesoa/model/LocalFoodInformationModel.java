/*
 * Holds one local food entry for display: its name, image, jump link and three counts, with empty
 * strings and zeros as defaults.
 */
package ctrip.android.schedule.business.generatesoa.model;

import ctrip.android.schedule.business.util.CtsBeanModel;

public class LocalFoodInformationModel extends CtsBeanModel  implements Cloneable{

	/** 美食名字 */
	public String foodName = "";
	/** 美食图片 */
	public String image = "";
	/** 选择此美食的会员的比例 */
	public int expectPercentage = 0;
	/** 相关商家数量*/
	public int restaurantCount = 0;
	/** 跳转链接*/
	public String jumpUrl = "";
	/** 出现该美食的行程数量*/
	public int recommendCount = 0;


	/**
	 * Returns the copy made by super.clone(); every field here is a String or an int, so no deeper
	 * copying is needed. Any exception is printed and null is returned.
	 */
	@Override
	public LocalFoodInformationModel clone() {
		LocalFoodInformationModel clonedObj = null;
		try {
			clonedObj = (LocalFoodInformationModel) super.clone();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return clonedObj;
	}
}
