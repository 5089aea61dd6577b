/*
 * Holds one trip plan card: plan id, city id, name and time zone, begin and end dates, title, a
 * point-of-interest count with joined names, a bookable flag, an image list and a jump url. Each
 * field carries a SerializeField annotation whose index runs 0 to 11 in declaration order, and
 * every field but imageList is marked require=true. The constructor fixes realServiceCode, and
 * clone makes a shallow copy, then takes the copy's imageList from BusinessListUtil.cloneList
 * instead of the reference Object.clone carried over.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

/**
 * 行程卡片信息
 */
public class TravelPlanCardInformationModel extends CtripBusinessBean implements Cloneable {
	/**myTravelPlanID*/
	@SerializeField(format="",index=0,length=0,require=true,serverType="",type=SerializeType.Int20)
	public long myTravelPlanId = 0;

	/**cityID*/
	@SerializeField(format="",index=1,length=0,require=true,serverType="",type=SerializeType.Int10)
	public int cityId = 0;

	/**cityName*/
	@SerializeField(format="",index=2,length=0,require=true,serverType="",type=SerializeType.Dynamic)
	public String cityName = "";

	/**cityTimeZone*/
	@SerializeField(format="",index=3,length=0,require=true,serverType="",type=SerializeType.Dynamic)
	public String cityTimeZone = "";

	/**beginDate*/
	@SerializeField(format="",index=4,length=0,require=true,serverType="",type=SerializeType.DateTime)
	public String beginDate = "";

	/**endDate*/
	@SerializeField(format="",index=5,length=0,require=true,serverType="",type=SerializeType.DateTime)
	public String endDate = "";

	/**title*/
	@SerializeField(format="",index=6,length=0,require=true,serverType="",type=SerializeType.Dynamic)
	public String title = "";

	/**poiCount*/
	@SerializeField(format="",index=7,length=0,require=true,serverType="",type=SerializeType.Int10)
	public int poiCount = 0;

	/**poiNames*/
	@SerializeField(format="",index=8,length=0,require=true,serverType="",type=SerializeType.Dynamic)
	public String poiNames = "";

	/**是否有可预订的产品*/
	@SerializeField(format="",index=9,length=0,require=true,serverType="",type=SerializeType.Boolean)
	public boolean canBooking = false;

	/**imageList*/
	@SerializeField(format="",index=10,length=0,require=false,serverType="ImageInfo",type=SerializeType.List)
	public ArrayList<ImageInfoModel> imageList = new ArrayList<ImageInfoModel>();

	/**跳转行程的url*/
	@SerializeField(format="",index=11,length=0,require=true,serverType="",type=SerializeType.Dynamic)
	public String myTravelPlanUrl = "";

	/**
	 * default instance
	 */
	public TravelPlanCardInformationModel(){
		// Every instance starts with this fixed code in the realServiceCode field inherited from
		// CtripBusinessBean, and clone keeps it through the shallow copy.
		this.realServiceCode = "30300102";
	}

	@Override
	public TravelPlanCardInformationModel clone()
	{
		// Stays null if super.clone throws, so callers of clone can receive null.
		TravelPlanCardInformationModel result = null;
		try
		{
			// Object.clone copies each field shallowly, so until the next line the copy shares
			// imageList with this instance.
			result = (TravelPlanCardInformationModel)super.clone();
			result.imageList = BusinessListUtil.cloneList(this.imageList);
		}
		catch (Exception e)
		{
			// Failures are only printed; the method then returns whatever result holds, null if
			// super.clone threw.
			e.printStackTrace();
		}
		return result;
	}
}
