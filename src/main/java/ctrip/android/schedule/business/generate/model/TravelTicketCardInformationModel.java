/*
 * Holds a ticket card: a map image url, a required nested scenic spot, detail and order urls,
 * lists of tickets, pick-up places and booking routes, an amount string, a rebooking url, a
 * required wayFlag whose format string gives 0 as hidden and 1 as shown and clickable, and nested
 * way, coupon and review-writing models. Every nested model is a NullableClass field and may be
 * null. The constructor sets realServiceCode, and clone copies the bean shallowly, then replaces
 * each non-null nested model with its own clone and each list with the result of
 * BusinessListUtil.cloneList.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

/**
 * 门票卡片信息
 */
public class TravelTicketCardInformationModel extends CtripBusinessBean implements Cloneable {
	/**地图静态图片URL*/
	@SerializeField(format="",index=0,length=0,require=false,serverType="",type=SerializeType.Dynamic)
	public String mapImage = "";

	/**scenicSpotInfo*/
	@SerializeField(format="",index=1,length=0,require=true,serverType="TravelScenicSpotInformation",type=SerializeType.NullableClass)
	public TravelScenicSpotInformationModel scenicSpotInfoModel = new TravelScenicSpotInformationModel();

	/**detailUrl*/
	@SerializeField(format="",index=2,length=0,require=false,serverType="",type=SerializeType.Dynamic)
	public String detailUrl = "";

	/**orderDetailUrl*/
	@SerializeField(format="",index=3,length=0,require=false,serverType="",type=SerializeType.Dynamic)
	public String orderDetailUrl = "";

	/**ticketInfoList*/
	@SerializeField(format="",index=4,length=0,require=false,serverType="TravelTicketInformation",type=SerializeType.List)
	public ArrayList<TravelTicketInformationModel> ticketInfoList = new ArrayList<TravelTicketInformationModel>();

	/**getTicketPlaceList*/
	@SerializeField(format="",index=5,length=0,require=false,serverType="TravelTicketPlaceInformation",type=SerializeType.List)
	public ArrayList<TravelTicketPlaceInformationModel> getTicketPlaceList = new ArrayList<TravelTicketPlaceInformationModel>();

	/**bookingRouteList*/
	@SerializeField(format="",index=6,length=0,require=false,serverType="BookingRoute",type=SerializeType.List)
	public ArrayList<BookingRouteModel> bookingRouteList = new ArrayList<BookingRouteModel>();

	/**金额*/
	@SerializeField(format="",index=7,length=0,require=false,serverType="",type=SerializeType.Dynamic)
	public String displayAmount = "";

	/**重新预订路由url*/
	@SerializeField(format="",index=8,length=0,require=false,serverType="",type=SerializeType.Dynamic)
	public String rebookingUrl = "";

	/**方式标签: 0 = 不显示;1 = 显示并且可点*/
	@SerializeField(format="0 = 不显示;1 = 显示并且可点",index=9,length=0,require=true,serverType="",type=SerializeType.Int4)
	public int wayFlag = 0;

	/**方式model*/
	@SerializeField(format="",index=10,length=0,require=false,serverType="WayInformation",type=SerializeType.NullableClass)
	public WayInformationModel wayModel = new WayInformationModel();

	/**可用优惠券model*/
	@SerializeField(format="",index=11,length=0,require=false,serverType="CouponSummaryInformation",type=SerializeType.NullableClass)
	public CouponSummaryInformationModel couponModel = new CouponSummaryInformationModel();

	/**写点评Model*/
	@SerializeField(format="",index=12,length=0,require=false,serverType="CommentWrittingInformation",type=SerializeType.NullableClass)
	public CommentWrittingInformationModel commentWrittingModel = new CommentWrittingInformationModel();

	/**
	 * default instance
	 */
	public TravelTicketCardInformationModel(){
		this.realServiceCode = "30301501";
	}

	@Override
	public TravelTicketCardInformationModel clone()
	{
		TravelTicketCardInformationModel result = null;
		try
		{
			// super.clone copies all twelve reference fields as they are; the steps below replace
			// the seven that hold models or lists, while the five Strings and wayFlag stay as
			// copied.
			result = (TravelTicketCardInformationModel)super.clone();
			// Uses TravelScenicSpotInformationModel.clone, which in turn clones that spot's
			// coordinate model, so this copy reaches two levels deep.
			if( null != this.scenicSpotInfoModel ) {
				result.scenicSpotInfoModel = this.scenicSpotInfoModel.clone();
			}
			// Each of the three lists is reassigned from BusinessListUtil.cloneList instead of
			// keeping the reference Object.clone copied.
			result.ticketInfoList = BusinessListUtil.cloneList(this.ticketInfoList);
			result.getTicketPlaceList = BusinessListUtil.cloneList(this.getTicketPlaceList);
			result.bookingRouteList = BusinessListUtil.cloneList(this.bookingRouteList);
			// The way, coupon and review models are NullableClass fields, so each is cloned only
			// when present and a null stays null in the copy.
			if( null != this.wayModel ) {
				result.wayModel = this.wayModel.clone();
			}
			if( null != this.couponModel ) {
				result.couponModel = this.couponModel.clone();
			}
			if( null != this.commentWrittingModel ) {
				result.commentWrittingModel = this.commentWrittingModel.clone();
			}
		}
		catch (Exception e)
		{
			// If any step above throws, the trace is printed and result is returned as it stands:
			// null if super.clone failed, or a partly replaced copy if a later step failed.
			e.printStackTrace();
		}
		return result;
	}
}
