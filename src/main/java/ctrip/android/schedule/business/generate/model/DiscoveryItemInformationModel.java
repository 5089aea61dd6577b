/*
 * Describes one discovery feed item as a serializable bean. Indexes 0 to 5 carry its identifiers,
 * a numeric module type, a source code and an action code, and indexes 6 to 33 carry an optional
 * BI value plus one nested model for each kind of content. The constructor fixes the inherited
 * service code. Every nested model starts as an empty instance rather than null. clone copies the
 * bean and then replaces each non-null nested model with the result of that model's own clone, so
 * the copy does not keep the original's nested references.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class DiscoveryItemInformationModel extends CtripBusinessBean implements Cloneable
{
	/**
	 * Each construction overwrites the inherited realServiceCode with this class's fixed value;
	 * the lite variant below sets a different one, so the two beans never share a code.
	 */
	public DiscoveryItemInformationModel()
	{ 
		super.realServiceCode="30301104"; 
	} 
	
	/**
	 * Indexes 0 to 5 are marked require = true; from index 6 onward every field is optional, and
	 * each field's position comes from its index attribute, not from its order in the source.
	 */
	@SerializeField(format = "", index = 0, length = 0, require = true, serverType = "", type = SerializeType.Int4)
	public int groupId = 0;
	
	@SerializeField(format = "", index = 1, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
	public String discoveryId = "";
	
	/**
	 * The format attribute holds the table of module codes with their labels, grouped by hundreds
	 * (101 to 107, 201 to 204, 301 to 312, 401 to 405, 501 to 502, 802). The field itself is a
	 * plain int, and nothing here checks it against that table; the default 0 is not one of the
	 * listed codes.
	 */
	@SerializeField(format = "101=BEST游记 102=置顶游记;103=典藏游记 104=精华游记;105=实用游记 106=美图游记;107=旅行头条 201=周边专题-度假酒店 202=周边专题-景酒 203=周边专题-混合 204=门票专题 301=特价机票-国内 302=国内特惠酒店 303=特色民宿 304=特价机票入口 305=特惠酒店入口 306=特色民宿入口 307=特价机票-国际 308=精选门票 309=海外酒店 310=收藏的酒店 311=与收藏相似的酒店 312=国内酒店 401=营销活动 402=食美林 403=高端旅游 404=最近浏览 405=活动运营 501=旅游PGC 502=美食PGC 802=直播", index = 2, length = 0, require = true, serverType = "", type = SerializeType.Int4)
	public int moduleType = 0;
	
	@SerializeField(format = "", index = 3, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
	public String moduleName = "";
	
	/**
	 * The format attribute lists source codes 0 to 7. Since 0 is also the default, an unset value
	 * reads the same as the first listed source.
	 */
	@SerializeField(format = "置顶的推荐=0;基于BI城市=1;基于定位=2;基于用户行程=3;固定的，与城市无关的推荐=4;BI-基于收藏=5;BI-基于常去地=6;BI-基于意图=7", index = 4, length = 0, require = true, serverType = "", type = SerializeType.Int4)
	public int dependentSource = 0;
	
	@SerializeField(format = "", index = 5, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
	public String actionCode = "";
	
	/**
	 * Optional and empty by default, unlike the required actionCode just before it.
	 */
	@SerializeField(format = "", index = 6, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
	public String bIActionValue = "";
	
	/**
	 * All nested models from index 7 to 33 are optional NullableClass fields. Several of them
	 * share one serverType: five use CommonTravelNotesInformation, so the same model class is
	 * reused under different indexes.
	 */
	@SerializeField(format = "", index = 7, length = 0, require = false, serverType = "CommonTravelNotesInformation", type = SerializeType.NullableClass)
	public CommonTravelNotesInformationModel bestTravelNotesModel = new CommonTravelNotesInformationModel();
	
	@SerializeField(format = "", index = 8, length = 0, require = false, serverType = "CommonTravelNotesInformation", type = SerializeType.NullableClass)
	public CommonTravelNotesInformationModel topTravelNotesModel = new CommonTravelNotesInformationModel();
	
	@SerializeField(format = "", index = 9, length = 0, require = false, serverType = "CommonTravelNotesInformation", type = SerializeType.NullableClass)
	public CommonTravelNotesInformationModel classicTravelNotesModel = new CommonTravelNotesInformationModel();
	
	@SerializeField(format = "", index = 10, length = 0, require = false, serverType = "CommonTravelNotesInformation", type = SerializeType.NullableClass)
	public CommonTravelNotesInformationModel goodTravelNotesModel = new CommonTravelNotesInformationModel();
	
	@SerializeField(format = "", index = 11, length = 0, require = false, serverType = "CommonTravelNotesInformation", type = SerializeType.NullableClass)
	public CommonTravelNotesInformationModel usefulTravelNotesModel = new CommonTravelNotesInformationModel();
	
	@SerializeField(format = "", index = 12, length = 0, require = false, serverType = "PhotosTravelNotesInformation", type = SerializeType.NullableClass)
	public PhotosTravelNotesInformationModel photosTravelNotesModel = new PhotosTravelNotesInformationModel();
	
	@SerializeField(format = "", index = 13, length = 0, require = false, serverType = "TravelNewsInformation", type = SerializeType.NullableClass)
	public TravelNewsInformationModel travelNewsModel = new TravelNewsInformationModel();
	
	/**
	 * Three consecutive fields, indexes 14 to 16, share the WeekendAlbumInformation serverType and
	 * model class.
	 */
	@SerializeField(format = "", index = 14, length = 0, require = false, serverType = "WeekendAlbumInformation", type = SerializeType.NullableClass)
	public WeekendAlbumInformationModel weekendHotelAlbumModel = new WeekendAlbumInformationModel();
	
	@SerializeField(format = "", index = 15, length = 0, require = false, serverType = "WeekendAlbumInformation", type = SerializeType.NullableClass)
	public WeekendAlbumInformationModel weekendDiyAlbumModel = new WeekendAlbumInformationModel();
	
	@SerializeField(format = "", index = 16, length = 0, require = false, serverType = "WeekendAlbumInformation", type = SerializeType.NullableClass)
	public WeekendAlbumInformationModel weekendMixedAlbumModel = new WeekendAlbumInformationModel();
	
	@SerializeField(format = "", index = 17, length = 0, require = false, serverType = "TicketTopicInformation", type = SerializeType.NullableClass)
	public TicketTopicInformationModel ticketTopicModel = new TicketTopicInformationModel();
	
	@SerializeField(format = "", index = 18, length = 0, require = false, serverType = "SpecialPriceFlightInformation", type = SerializeType.NullableClass)
	public SpecialPriceFlightInformationModel specialPriceFlightModel = new SpecialPriceFlightInformationModel();
	
	/**
	 * Index 19 and index 21 (hotelModel) both use DiscoveredHotelInformationModel.
	 */
	@SerializeField(format = "", index = 19, length = 0, require = false, serverType = "DiscoveredHotelInformation", type = SerializeType.NullableClass)
	public DiscoveredHotelInformationModel specialPriceHotelModel = new DiscoveredHotelInformationModel();
	
	@SerializeField(format = "", index = 20, length = 0, require = false, serverType = "SpecialInnInformation", type = SerializeType.NullableClass)
	public SpecialInnInformationModel specialInnModel = new SpecialInnInformationModel();
	
	@SerializeField(format = "", index = 21, length = 0, require = false, serverType = "DiscoveredHotelInformation", type = SerializeType.NullableClass)
	public DiscoveredHotelInformationModel hotelModel = new DiscoveredHotelInformationModel();
	
	@SerializeField(format = "", index = 22, length = 0, require = false, serverType = "SelectedTicketsInformation", type = SerializeType.NullableClass)
	public SelectedTicketsInformationModel selectedTicketsModel = new SelectedTicketsInformationModel();
	
	@SerializeField(format = "", index = 23, length = 0, require = false, serverType = "MoreSpecialPriceFlightInformation", type = SerializeType.NullableClass)
	public MoreSpecialPriceFlightInformationModel moreSpecialPriceFlightModel = new MoreSpecialPriceFlightInformationModel();
	
	@SerializeField(format = "", index = 24, length = 0, require = false, serverType = "MoreSpecialPriceHotelInformation", type = SerializeType.NullableClass)
	public MoreSpecialPriceHotelInformationModel moreSpecialPriceHotelModel = new MoreSpecialPriceHotelInformationModel();
	
	@SerializeField(format = "", index = 25, length = 0, require = false, serverType = "MoreSpecialPriceInnInformation", type = SerializeType.NullableClass)
	public MoreSpecialPriceInnInformationModel moreSpecialInnHotelModel = new MoreSpecialPriceInnInformationModel();
	
	@SerializeField(format = "", index = 26, length = 0, require = false, serverType = "MarketingActivitiesInformation", type = SerializeType.NullableClass)
	public MarketingActivitiesInformationModel marketingActivitiesModel = new MarketingActivitiesInformationModel();
	
	@SerializeField(format = "", index = 27, length = 0, require = false, serverType = "SmilinInformation", type = SerializeType.NullableClass)
	public SmilinInformationModel smilinModel = new SmilinInformationModel();
	
	@SerializeField(format = "", index = 28, length = 0, require = false, serverType = "HHTravelInformation", type = SerializeType.NullableClass)
	public HHTravelInformationModel hHTravelModel = new HHTravelInformationModel();
	
	@SerializeField(format = "", index = 29, length = 0, require = false, serverType = "SimpleBrowseInformation", type = SerializeType.NullableClass)
	public SimpleBrowseInformationModel latestBrowseModel = new SimpleBrowseInformationModel();
	
	/**
	 * travelPGCModel and foodPGCModel share the PgcInformation serverType, told apart only by
	 * index 30 versus 31.
	 */
	@SerializeField(format = "", index = 30, length = 0, require = false, serverType = "PgcInformation", type = SerializeType.NullableClass)
	public PgcInformationModel travelPGCModel = new PgcInformationModel();
	
	@SerializeField(format = "", index = 31, length = 0, require = false, serverType = "PgcInformation", type = SerializeType.NullableClass)
	public PgcInformationModel foodPGCModel = new PgcInformationModel();
	
	@SerializeField(format = "", index = 32, length = 0, require = false, serverType = "ActivityInformation", type = SerializeType.NullableClass)
	public ActivityInformationModel activityModel = new ActivityInformationModel();
	
	@SerializeField(format = "", index = 33, length = 0, require = false, serverType = "LivesInformation", type = SerializeType.NullableClass)
	public LivesInformationModel liveModel = new LivesInformationModel();

	/**
	 * The inherited clone leaves every nested model pointing at the original's object, so the
	 * non-null checks below replace them one by one. The int fields get their own values in the
	 * copy, and because Strings are immutable, sharing them cannot let one copy change the other's
	 * text.
	 */
	public DiscoveryItemInformationModel clone()
	{
		// Stays null if the inherited clone throws, and that null is what the caller receives.
		DiscoveryItemInformationModel result = null;
		try
		{
			result = (DiscoveryItemInformationModel)super.clone();
			// The fields are public and can be set to null. A null nested model is left null in
			// the copy instead of having clone called on it.
			if(this.bestTravelNotesModel != null)
			{
			result.bestTravelNotesModel = this.bestTravelNotesModel.clone();
			}
		
			if(this.topTravelNotesModel != null)
			{
			result.topTravelNotesModel = this.topTravelNotesModel.clone();
			}
		
			if(this.classicTravelNotesModel != null)
			{
			result.classicTravelNotesModel = this.classicTravelNotesModel.clone();
			}
		
			if(this.goodTravelNotesModel != null)
			{
			result.goodTravelNotesModel = this.goodTravelNotesModel.clone();
			}
		
			if(this.usefulTravelNotesModel != null)
			{
			result.usefulTravelNotesModel = this.usefulTravelNotesModel.clone();
			}
		
			if(this.photosTravelNotesModel != null)
			{
			result.photosTravelNotesModel = this.photosTravelNotesModel.clone();
			}
		
			if(this.travelNewsModel != null)
			{
			result.travelNewsModel = this.travelNewsModel.clone();
			}
		
			if(this.weekendHotelAlbumModel != null)
			{
			result.weekendHotelAlbumModel = this.weekendHotelAlbumModel.clone();
			}
		
			if(this.weekendDiyAlbumModel != null)
			{
			result.weekendDiyAlbumModel = this.weekendDiyAlbumModel.clone();
			}
		
			if(this.weekendMixedAlbumModel != null)
			{
			result.weekendMixedAlbumModel = this.weekendMixedAlbumModel.clone();
			}
		
			if(this.ticketTopicModel != null)
			{
			result.ticketTopicModel = this.ticketTopicModel.clone();
			}
		
			if(this.specialPriceFlightModel != null)
			{
			result.specialPriceFlightModel = this.specialPriceFlightModel.clone();
			}
		
			if(this.specialPriceHotelModel != null)
			{
			result.specialPriceHotelModel = this.specialPriceHotelModel.clone();
			}
		
			if(this.specialInnModel != null)
			{
			result.specialInnModel = this.specialInnModel.clone();
			}
		
			if(this.hotelModel != null)
			{
			result.hotelModel = this.hotelModel.clone();
			}
		
			if(this.selectedTicketsModel != null)
			{
			result.selectedTicketsModel = this.selectedTicketsModel.clone();
			}
		
			if(this.moreSpecialPriceFlightModel != null)
			{
			result.moreSpecialPriceFlightModel = this.moreSpecialPriceFlightModel.clone();
			}
		
			if(this.moreSpecialPriceHotelModel != null)
			{
			result.moreSpecialPriceHotelModel = this.moreSpecialPriceHotelModel.clone();
			}
		
			if(this.moreSpecialInnHotelModel != null)
			{
			result.moreSpecialInnHotelModel = this.moreSpecialInnHotelModel.clone();
			}
		
			if(this.marketingActivitiesModel != null)
			{
			result.marketingActivitiesModel = this.marketingActivitiesModel.clone();
			}
		
			if(this.smilinModel != null)
			{
			result.smilinModel = this.smilinModel.clone();
			}
		
			if(this.hHTravelModel != null)
			{
			result.hHTravelModel = this.hHTravelModel.clone();
			}
		
			if(this.latestBrowseModel != null)
			{
			result.latestBrowseModel = this.latestBrowseModel.clone();
			}
		
			if(this.travelPGCModel != null)
			{
			result.travelPGCModel = this.travelPGCModel.clone();
			}
		
			if(this.foodPGCModel != null)
			{
			result.foodPGCModel = this.foodPGCModel.clone();
			}
		
			if(this.activityModel != null)
			{
			result.activityModel = this.activityModel.clone();
			}
		
			if(this.liveModel != null)
			{
			result.liveModel = this.liveModel.clone();
			}
		
		}
		catch(Exception e)
		{
			// Any exception, from the inherited clone or from a nested clone, is only printed. If
			// it comes after super.clone succeeded, result is returned with the nested models not
			// yet reached still shared with the original.
			e.printStackTrace();
		}
		
		// Null here only when the inherited clone itself failed.
		return result;
	} 
	
}
