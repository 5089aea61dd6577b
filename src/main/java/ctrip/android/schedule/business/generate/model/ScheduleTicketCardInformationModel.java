/*
 * Holds the data for one sightseeing ticket card as a CtripBusinessBean: the order, point of
 * interest, spot names, city, usage date and zone, coordinates, image, ticket count, opening and
 * play times, booking routes, a navigation flag, URLs, a coupon label, promotion data and the
 * status style. SerializeField annotations give the indexes 0 to 22 and a required flag for each
 * field. Nested models and the route list start as fresh non-null instances. clone takes a shallow
 * copy and then replaces the coordinate model, the route list and the promotion model so the copy
 * does not share them.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

public class ScheduleTicketCardInformationModel extends CtripBusinessBean implements Cloneable{

	@SerializeField(require = false, index = 0, type = SerializeType.Int20)
	public long orderId = 0;
	
	@SerializeField(require = false, index = 1, type = SerializeType.Dynamic)
	public String orderStatusName = "";
	
	@SerializeField(require = false, index = 2, type = SerializeType.Int20)
	public long poiId = 0;
	
	/**
	 * The display name is required. The English and local names at indexes 4 and 5 are optional.
	 */
	@SerializeField(require = true, index = 3, type = SerializeType.Dynamic)
	public String scenicSpotName = "";
	
	@SerializeField(require = false, index = 4, type = SerializeType.Dynamic)
	public String scenicSpotEName = "";
	
	@SerializeField(require = false, index = 5, type = SerializeType.Dynamic)
	public String scenicSpotLocalName = "";
	
	@SerializeField(require = true, index = 6, type = SerializeType.Int10)
	public int cityId = 0;
	
	@SerializeField(require = true, index = 7, type = SerializeType.Dynamic)
	public String cityName = "";
	
	@SerializeField(require = true, index = 8, type = SerializeType.DateTime)
	public String usingDate = "";
	
	@SerializeField(require = false, index = 9, type = SerializeType.Dynamic)
	public String usingTimeZone = "";

	/**
	 * NullableClass coordinate: clone copies it only when it is not null.
	 */
	@SerializeField(require = false, index = 10, type = SerializeType.NullableClass, serverType = "SchBasicCoordinate")
	public SchBasicCoordinateModel locationModel = new SchBasicCoordinateModel();

	@SerializeField(require = true, index = 11, type = SerializeType.Dynamic)
	public String imageUrl = "";
	
	@SerializeField(require = false, index = 12, type = SerializeType.Int4)
	public int ticketCount = 0;
	
	@SerializeField(require = false, index = 13, type = SerializeType.Dynamic)
	public String openTime = "";
	
	@SerializeField(require = false, index = 14, type = SerializeType.Dynamic)
	public String recommendPlayTime = "";
	
	/**
	 * Starts as an empty list. serverType names BookingRoute as the wire element type.
	 */
	@SerializeField(require = false, index = 15, type = SerializeType.List, serverType = "BookingRoute")
	public ArrayList<BookingRouteModel> bookingRouteList = new ArrayList<BookingRouteModel>();
	

	/**
	 * Optional flag that defaults to false.
	 */
	@SerializeField(require = false, index = 16, type = SerializeType.Boolean)
	public boolean isDisplayNavigation = false;


	@SerializeField(require = false, index = 17, type = SerializeType.Dynamic)
	public String orderDetailUrl = "";

	@SerializeField(require = false, index = 18, type = SerializeType.Dynamic)
	public String commentWritingUrl = "";

	@SerializeField(require = false, index = 19, type = SerializeType.Dynamic)
	public String videoUrl = "";

	@SerializeField(require = false, index = 20, type = SerializeType.Dynamic)
	public String couponLabel = "";

	/**
	 * Nullable promotion model that starts as an empty instance. clone copies it only when it is
	 * not null.
	 */
	@SerializeField(require = false, index = 21, type = SerializeType.NullableClass, serverType = "ShoppingPromotionInformation")
	public ShoppingPromotionInformationModel shoppingPromotionModel = new ShoppingPromotionInformationModel();
	
	/**
	 * Allowed values are 0 for completed, 1 for warning and 2 for intermediate.
	 */
	@SerializeField(format = "0 = 完成态;1 = 警示态;2 = 中间态", require = true, index = 22, type = SerializeType.Int4)
	public int orderStatusStyle = 0;

	
	public ScheduleTicketCardInformationModel()
	{
		super.realServiceCode = "30300105";
	}
	
	@Override
	public ScheduleTicketCardInformationModel clone()
	{
		ScheduleTicketCardInformationModel model = null;
		try {
			// Until the replacements below, this shallow copy shares the coordinate model, the
			// route list and the promotion model with this object.
			model = (ScheduleTicketCardInformationModel) super.clone();
			if (this.locationModel != null)
				model.locationModel = this.locationModel.clone();
			// The copy takes whatever BusinessListUtil.cloneList returns for the route list, with
			// no null check first.
			model.bookingRouteList = BusinessListUtil.cloneList(this.bookingRouteList);
			if (shoppingPromotionModel != null)
				model.shoppingPromotionModel = shoppingPromotionModel.clone();

		} catch (Exception e) {
			// If super.clone throws, null is returned. A later throw leaves the copy only partly
			// replaced.
			e.printStackTrace();
		}
		return model;
	}

}
