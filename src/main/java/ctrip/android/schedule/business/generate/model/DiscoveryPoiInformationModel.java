/*
 * Models one point of interest in a discovery listing with 17 annotated fields, indexes 0 to 16.
 * They hold its type code and label, ids, names, images, opening time, links, score, price,
 * booking flag, city and an optional coupon summary. The constructor sets the inherited service
 * code. clone copies the bean and then swaps in a clone of couponModel when that field is
 * non-null. DiscoveryPoiInformationModelLocal declares the same fields, indexes and service code.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class DiscoveryPoiInformationModel extends CtripBusinessBean implements Cloneable
{
	public DiscoveryPoiInformationModel()
	{ 
		super.realServiceCode="30300801"; 
	} 
	
	/**
	 * The format attribute lists type codes 1 to 4 with their labels. The default 0 is outside
	 * that list, so an unfilled bean carries an unlisted code.
	 */
	@SerializeField(format = "1: 景点 2: 娱乐;3: 餐饮 4: 购物", index = 0, length = 0, require = true, serverType = "", type = SerializeType.Int4)
	public int poiType = 0;
	
	@SerializeField(format = "", index = 1, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
	public String poiTypeDisplayName = "";
	
	/**
	 * Int20 fields are held in a long, here and in cityId at index 14.
	 */
	@SerializeField(format = "", index = 2, length = 0, require = true, serverType = "", type = SerializeType.Int20)
	public long poiID = 0;
	
	@SerializeField(format = "", index = 3, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
	public String poiName = "";
	
	@SerializeField(format = "", index = 4, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
	public String districtName = "";
	
	@SerializeField(format = "", index = 5, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
	public String smallCoverImage = "";
	
	@SerializeField(format = "", index = 6, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
	public String bigCoverImage = "";
	
	@SerializeField(format = "", index = 7, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
	public String openTime = "";
	
	@SerializeField(format = "", index = 8, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
	public String url = "";
	
	/**
	 * Marked Decimal2 yet declared as a String, so the score is kept as text and stays empty until
	 * filled.
	 */
	@SerializeField(format = "", index = 9, length = 0, require = true, serverType = "", type = SerializeType.Decimal2)
	public String score = "";
	
	@SerializeField(format = "", index = 10, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
	public String summary = "";
	
	/**
	 * minPrice and bookingUrl, together with couponModel, are the only fields with require =
	 * false.
	 */
	@SerializeField(format = "", index = 11, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
	public String minPrice = "";
	
	@SerializeField(format = "", index = 12, length = 0, require = true, serverType = "", type = SerializeType.Boolean)
	public boolean isCanBooking = false;
	
	@SerializeField(format = "", index = 13, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
	public String bookingUrl = "";
	
	@SerializeField(format = "", index = 14, length = 0, require = true, serverType = "", type = SerializeType.Int20)
	public long cityId = 0;
	
	@SerializeField(format = "", index = 15, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
	public String cityName = "";
	
	@SerializeField(format = "", index = 16, length = 0, require = false, serverType = "CouponSummaryInformation", type = SerializeType.NullableClass)
	public CouponSummaryInformationModel couponModel = new CouponSummaryInformationModel();

	/**
	 * Returns null if the inherited clone throws. A null couponModel stays null in the copy rather
	 * than being cloned.
	 */
	public DiscoveryPoiInformationModel clone()
	{
		DiscoveryPoiInformationModel result = null;
		try
		{
			result = (DiscoveryPoiInformationModel)super.clone();
			if(this.couponModel != null)
			{
			result.couponModel = this.couponModel.clone();
			}
		
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		
		return result;
	} 
	
}
