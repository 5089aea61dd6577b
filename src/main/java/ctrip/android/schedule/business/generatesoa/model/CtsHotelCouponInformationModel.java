/*
 * Hotel coupon text: the category, limit note, applicable amount and unit are kept as separate
 * strings, plus a full and a short title. clone() only calls super.clone() and gives null if it
 * throws.
 */
package ctrip.android.schedule.business.generatesoa.model;

import ctrip.android.schedule.business.util.CtsBeanModel;

public class CtsHotelCouponInformationModel extends CtsBeanModel implements Cloneable{

	public String categoryName = ""; //	类别名称
	public String limitText = ""; //	限额说明
	public String applicableAmount = ""; //	适用金额
	public String unit = ""; //	单位
	public String title = ""; //	券Title
	public String shortTitle = ""; //	券短标题


	public CtsHotelCouponInformationModel() {

	}

	@Override
	public CtsHotelCouponInformationModel clone() {
		CtsHotelCouponInformationModel object = null;
		try {
			object = (CtsHotelCouponInformationModel)super.clone();
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
		return object;
	}

}
