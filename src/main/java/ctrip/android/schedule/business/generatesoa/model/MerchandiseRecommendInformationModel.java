/*
 * Holds one recommended merchandise entry: name, image, image tag, tag, the number of shops and a
 * jump link, with empty-string and zero defaults.
 */
package ctrip.android.schedule.business.generatesoa.model;

import ctrip.android.schedule.business.util.CtsBeanModel;

public class MerchandiseRecommendInformationModel extends CtsBeanModel  implements Cloneable{

	/** 商品名字 */
	public String merchandiseName = "";
	/** 商品图片*/
	public String image = "";
	/** 图片标签 */
	public String imageTag = "";
	/** 商品标签*/
	public String tag = "";
	/** 商户数量*/
	public int shopCount = 0;
	/** 跳转该商品商家的页面地址 */
	public String jumpUrl = "";
	
	
	/**
	 * Every field is a String or an int, so the copy from super.clone() shares nothing that can be
	 * changed; if it throws, null is returned.
	 */
	@Override
	public MerchandiseRecommendInformationModel clone() {
		MerchandiseRecommendInformationModel clonedObj = null;
		try {
			clonedObj = (MerchandiseRecommendInformationModel) super.clone();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return clonedObj;
	}
}
