/*
 * Describes one destination suggestion item, the leaf of the suggestion tree that
 * DestinationSuggestLocationInformationModel lists hold. Three integer codes classify the item:
 * category, type and subType. Seven optional nested models carry the details for whichever kind of
 * item it is. Every nested model starts as a fresh empty instance rather than null, and clone()
 * copies the item by cloning each nested model that is not null.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class DestinationSuggestInfoItemModel extends CtripBusinessBean implements Cloneable{
	/**
	 * Indexes run from 0 to 11 without gaps. The first five fields are marked required, and the
	 * nested models that follow are not.
	 */
	@SerializeField(index=0, require=true, type=SerializeType.Int20)
	public long productId = 0;//商品ID
	@SerializeField(index=1, require=true, type=SerializeType.Int4, format="1:交通出行;2:酒店住宿;3:当地玩乐;4:景点门票;5:出国服务")
	public int category = 0;//主类
	@SerializeField(index=2, require=true, type=SerializeType.Int4, format="1:用车;2:酒店;3:TTD;4:机票;5:POI;6:景酒;7:游易购;8:门票;10:出国服务")
	public int type = 0;//类型
	/**
	 * The subType codes in the format list group by their leading digits, such as 21 to 24 for
	 * hotel entries and 41 and 42 for flight recommendations. 1001 stands apart as the tax refund
	 * entry.
	 */
	@SerializeField(index=3, require=true, type=SerializeType.Int4, format="11:国内送机;12:国内接机;13:送火车;14:接火车;15:国内自驾;16:海外自驾;17:国内专车;18:海外送机;19:海外接机;21:国内酒店入口;22:海外酒店入口;23:国内酒店产品;24:海外酒店产品;30:TTD;31:更多TTD;41:国内机票去程推荐;42:国内机票返程推荐;51:攻略书;52:攻略推荐入口;53:美食;61:景酒入口;71:游易购入口;81:门票产品;82:更多景点;1001:退税入口")
	public int subType = 0;//子类
	@SerializeField(index=4, require=true, type=SerializeType.Dynamic)
	public String jumpUrl = "";//跳转链接
	@SerializeField(index=5, require=false, type=SerializeType.NullableClass, serverType="SuggestCarInformation")
	public SuggestCarInformationModel carInfoModel = new SuggestCarInformationModel(); //用车信息
	@SerializeField(index=6, require=false, type=SerializeType.NullableClass, serverType="SuggestHotelProductInformation")
	public SuggestHotelProductInformationModel hotelProductInfoModel = new SuggestHotelProductInformationModel(); //酒店产品信息
	@SerializeField(index=7, require=false, type=SerializeType.NullableClass, serverType="SuggestTtdInformation")
	public SuggestTtdInformationModel ttdInfoModel = new SuggestTtdInformationModel(); //TTD信息
	@SerializeField(index=8, require=false, type=SerializeType.NullableClass, serverType="SuggestFlightInformation")
	public SuggestFlightInformationModel flightInfoModel = new SuggestFlightInformationModel(); //机票信息
	@SerializeField(index=9, require=false, type=SerializeType.NullableClass, serverType="SuggestTicketInformation")
	public SuggestTicketInformationModel ticketInfoModel = new SuggestTicketInformationModel(); //门票信息
	@SerializeField(index=10, require=false, type=SerializeType.NullableClass, serverType="TaxRefundInformation")
	public TaxRefundInformationModel taxRefundInfoModel = new TaxRefundInformationModel(); //退税信息
	@SerializeField(index=11, require=false, type=SerializeType.NullableClass, serverType="CommonSuggestInformation")
	public CommonSuggestInformationModel commonInfoModel = new CommonSuggestInformationModel(); 
	
	public DestinationSuggestInfoItemModel(){
		super.realServiceCode = "30301301";
	}
	
	public DestinationSuggestInfoItemModel clone(){
		DestinationSuggestInfoItemModel object = null;
		try 
		{
			// After super.clone() every nested model is still shared with the original, so each
			// non-null one is replaced by its own clone. A field that was set to null stays null
			// in the copy.
			object = (DestinationSuggestInfoItemModel) super.clone();
			if(this.carInfoModel != null)
				object.carInfoModel = this.carInfoModel.clone();
			if(this.hotelProductInfoModel != null)
				object.hotelProductInfoModel = this.hotelProductInfoModel.clone();
			if(this.ttdInfoModel != null)
				object.ttdInfoModel = this.ttdInfoModel.clone();
			if(this.flightInfoModel != null)
				object.flightInfoModel = this.flightInfoModel.clone();
			if(this.ticketInfoModel != null)
				object.ticketInfoModel = this.ticketInfoModel.clone();
			if(this.taxRefundInfoModel != null)
				object.taxRefundInfoModel = this.taxRefundInfoModel.clone();
			if(this.commonInfoModel != null)
				object.commonInfoModel = this.commonInfoModel.clone();
		} 
		catch (Exception e) 
		{
			// If super.clone() throws, the method returns null. If a nested clone throws, the copy
			// comes back with the remaining nested models still shared.
			e.printStackTrace();
		}
		return object;
	}
}
