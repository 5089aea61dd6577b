/*
 * City coupon entry with a title and a jump link, both empty by default; clone() copies through
 * super.clone() and returns null if that throws.
 */
package ctrip.android.schedule.business.generatesoa.model;

import ctrip.android.schedule.business.util.CtsBeanModel;

public class CityCouponInformationModel extends CtsBeanModel implements Cloneable{

	public String title = ""; //	标题
	public String jumpUrl = ""; //	跳转链接


	public CityCouponInformationModel() {

	}

	@Override
	public CityCouponInformationModel clone() {
		CityCouponInformationModel object = null;
		try {
			object = (CityCouponInformationModel)super.clone();
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
		return object;
	}

}
