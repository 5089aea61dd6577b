/*
 * Describes one hotel stay on the itinerary: room type, room count, latest arrival time, phone,
 * address and display amount, plus nested booking, location, promotion, insurance and order-action
 * models and a list of booking routes. Fields carry SerializeField annotations with indices 0 to
 * 17, where require=false marks the optional ones and NullableClass marks the nested objects.
 * Unlike the flat models, clone does not stop at super.clone. It then replaces each nested model
 * with the result of that model's own clone call, and the route list with the result of
 * BusinessListUtil.cloneList.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.android.schedule.business.viewmodel.BasicCoordinateModel;
import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

/**
 * 行程表中的单程酒店信息
 * 
 */
public class TravelHotelInformationModel extends CtripBusinessBean implements Cloneable
{
	@SerializeField(format="",index=0,length=0,require=true,serverType="",type=SerializeType.Int10)
	public int hotelID =0;//酒店ID
	@SerializeField(format="",index=1,length=0,require=true,serverType="",type=SerializeType.Dynamic)
	public String roomName ="";//房型名称
	@SerializeField(format="",index=2,length=0,require=true,serverType="",type=SerializeType.Int4)
	public int roomCount =0;//间数
	@SerializeField(format="",index=3,length=0,require=true,serverType="",type=SerializeType.DateTime)
	public String lateArriveTime ="";//最晚到达时间（yyyy-MM-dd HH:mm:ss）
	@SerializeField(format="",index=4,length=0,require=false,serverType="",type=SerializeType.Dynamic)
	public String lateArriveTimeLabel ="";//最晚到达时间示意文字
	@SerializeField(format="",index=5,length=0,require=false,serverType="",type=SerializeType.Dynamic)
	public String phoneNumber ="";//电话
	@SerializeField(format="",index=6,length=0,require=true,serverType="",type=SerializeType.Dynamic)
	public String hotelAddress ="";//酒店地址
	/**
	 * Nested objects start as empty instances rather than null, so readers get a value until
	 * something assigns null. clone still guards each one because the fields are public and can be
	 * reassigned.
	 */
	@SerializeField(format="",index=7,length=0,require=false,serverType="HotelBookingInfomation",type=SerializeType.NullableClass)
	public  HotelBookingInfomationModel hotelBookingInfoModel=new HotelBookingInfomationModel();//预订基本信息，详见“HotelBookingInfomation”结构
	@SerializeField(format="",index=8,length=0,require=false,serverType="BasicCoordinate",type=SerializeType.NullableClass)
	public  BasicCoordinateModel locationInfoModel=new BasicCoordinateModel();//位置基本信息，详见“BasicCoordinate”结构
	@SerializeField(format="",index=9,length=0,require=false,serverType="",type=SerializeType.Dynamic)
	public String hotelMapImgURL ="";//地图图片
	/**
	 * Starts as an empty list whose elements are BookingRouteModel, matching the BookingRoute
	 * serverType.
	 */
	@SerializeField(format="",index=10,length=0,require=false,serverType="BookingRoute",type=SerializeType.List)
	public ArrayList<BookingRouteModel> bookingRouteList=new ArrayList<BookingRouteModel>();//预订路线表，详见“BookingRoute”结构
	@SerializeField(format="",index=11,length=0,require=false,serverType="",type=SerializeType.Dynamic)
	public String displayAmount ="";//显示的金额	
	@SerializeField(format="",index=12,length=0,require=false,serverType="",type=SerializeType.Dynamic)
	public String rebookingUrl ="";//重订URL
	@SerializeField(format="",index=13,length=0,require=false,serverType="PromotionInformation",type=SerializeType.NullableClass)
	public PromotionInformationModel promotionModel=new PromotionInformationModel();//促销信息，详见“PromotionInformation”结构
	/**
	 * Per the format text, 0 hides the insurance entry and 1 shows it as clickable; wayModel holds
	 * its details.
	 */
	@SerializeField(format="0 = 不显示;1 = 显示并且可点",index=14,length=0,require=true,serverType="",type=SerializeType.Int4)
	public int  wayFlag =0 ; //保险航旅宝标识  
	@SerializeField(format="",index=15,length=0,require=false,serverType="WayInformation",type=SerializeType.NullableClass)
	public WayInformationModel wayModel =new WayInformationModel() ;//保险航旅宝信息  
	/**
	 * Per the format text, 0 shows the check-in voucher nowhere, 1 shows it on the timeline and 2
	 * on the detail page. For example, a value of 2 means the voucher appears only on the detail
	 * page.
	 */
	@SerializeField(format="0 = 都不显示;1 = 在时间轴显示;2 = 在详情页显示",index=16,length=0,require=true,serverType="",type=SerializeType.Int4)
	public int checkInVoucherFlag =0;//入住凭证 
	@SerializeField(format="",index=17,length=0,require=false,serverType="OrderActionMenuInformation",type=SerializeType.NullableClass)
	public OrderActionMenuInformationModel orderActionMenuModel =new OrderActionMenuInformationModel();//订单操作列表   

	public TravelHotelInformationModel()
	{
		// Set on each new instance; the value differs from those of the flight and news models.
		super.realServiceCode = "30301501" ;
	}
	@Override
	public TravelHotelInformationModel clone() {
		// Starts as null so that the method returns null if super.clone throws.
		TravelHotelInformationModel newObject = null;
		try {
			newObject = (TravelHotelInformationModel)super.clone();
			// Each nested model is cloned only when non-null; a null one stays as super.clone left
			// it.
			if(hotelBookingInfoModel!=null){
				newObject.hotelBookingInfoModel =  hotelBookingInfoModel.clone();
			}	
		    if(locationInfoModel!=null){
		    	newObject.locationInfoModel = locationInfoModel.clone();
		    }		    
		    // The list goes to BusinessListUtil.cloneList without the explicit null check used for
		    // the model fields around it.
		    newObject.bookingRouteList = BusinessListUtil.cloneList(bookingRouteList);	 
		    if(promotionModel!=null){
		    	newObject.promotionModel =  promotionModel.clone();
			}
		    if(wayModel!=null){
		    	 newObject.wayModel =  wayModel.clone();
			}
		    if(orderActionMenuModel!=null){
		    	 newObject.orderActionMenuModel =  orderActionMenuModel.clone();
			}
		} catch (Exception e) {
			// If a nested clone throws, the exception is printed and the partly built copy is
			// still returned, with the nested fields not yet reached left as super.clone set them.
			e.printStackTrace();
		}
		return newObject;
	}
}
