/*
 * Holds a popular hotel entry: a long hotel id, name, image, zone and detail link, with score and
 * price kept as Strings.
 */
package ctrip.android.schedule.business.generatesoa.model;

import ctrip.android.schedule.business.util.CtsBeanModel;

public class PopularityHotelInformationModel extends CtsBeanModel  implements Cloneable{

	/** 酒店ID */
	public long hotelId = 0l;
	/** 酒店名称*/
	public String hotelName = "";
	/** 酒店配图*/
	public String image = "";
	/** 评分*/
	public String score = "";
	/** 片区*/
	public String zone = "";
	/** 均价*/
	public String price = "";
	/** 酒店详情链接*/
	public String hotelDetailUrl = "";
	
	
	/**
	 * The fields are a long and Strings, none of which can be changed in place, so super.clone()
	 * alone gives the copy; a failure returns null.
	 */
	@Override
	public PopularityHotelInformationModel clone() {
		PopularityHotelInformationModel clonedObj = null;
		try {
			clonedObj = (PopularityHotelInformationModel) super.clone();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return clonedObj;
	}
}
