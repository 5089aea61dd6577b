/*
 * Describes one item to add to, or change in, a trip as a flat set of SerializeField-tagged
 * fields. These cover where the add came from, whether it is an add or a modify, the business type
 * and sub-type, and item, date, city and memo details. Every field starts at 0 or an empty string,
 * so anything the caller does not set goes out with those values. The constructor stamps service
 * code 30300201, the same code the response class in this package uses, and clone copies the bean.
 */
package ctrip.android.schedule.business.generate;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class AddSmartTripRequest extends CtripBusinessBean implements Cloneable{
	@SerializeField(format = "", index = 0, length = 0, require = true, serverType = "", type = SerializeType.Int4)
	public int serviceVersion = 0;

	@SerializeField(format = "", index = 1, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
	public String phoneTimeZone = "";

	/**
	 * Format codes include 0 manual add, 1 imported from a shared trip, 2 added on a POI detail
	 * page, 3 parsed from an SMS, 4 from a history card, 8 flight follow, 9 cruise-route POI batch
	 * and 12 live stream. Left at 0, a request reports a manual add.
	 */
	@SerializeField(format = "0=手动添加;1=行程分享导入;2=POI详情页中添加;3=短信解析添加;4=从历史卡片添加;7=非携程订单值机导入;8=航班关注;9=邮轮线路POI批量添加;12=直播添加", index = 2, length = 0, require = true, serverType = "", type = SerializeType.Int4)
	public int source = 0;

	/**
	 * 0 means add, whether new or copied, and 1 means modify. This field, source and
	 * serviceVersion are the only ones marked required.
	 */
	@SerializeField(format = "0=添加（新增或复制）;1=修改", index = 3, length = 0, require = true, serverType = "", type = SerializeType.Int4)
	public int operationType = 0;

	@SerializeField(format = "", index = 4, length = 0, require = false, serverType = "", type = SerializeType.Int20)
	public long smartTripID = 0;

	/**
	 * Top-level business code, for example 1 domestic flight, 3 domestic hotel, 5 train, 9 POI and
	 * 15 memo; subBizType refines it.
	 */
	@SerializeField(format = "1=国内机票 2= 国际机票 3= 国内酒店 4= 海外酒店5= 火车 6= 自由行 7= 用车 9=POI 15=备忘录 19=团队游 20=TTD 21=用户自定义 22=汽车 23=休息室 24=邮轮 25=船票 26=机票X 27=度假 28=行李寄送 29=高端旅游 30=会场预订 31=外币兑换 32=民宿 33=保险", index = 5, length = 0, require = false, serverType = "", type = SerializeType.Int4)
	public int businessType = 0;

	/**
	 * Finer code within businessType, often the parent code times 100 plus a digit: for example,
	 * 902 is a DIY attraction under 9, and 1501 is a calendar memo under 15.
	 */
	@SerializeField(format = "1=国内机票 2= 国际机票 3= 国内酒店 4= 海外酒店 5= 火车 6=国内接机 7=国内送机 8=国内包车 9=景点 10=娱乐 11=购物 12=餐饮 15=普通备忘录 16=酒店备忘录 19=团队游  20=TTD一日游   101 = 国内机票(FRT) 201 = 国际机票(FRT) 301 = 国内酒店(DIY) 302 = 国内酒店(FRT) 401 = 海外酒店(DIY) 402 = 海外酒店(FRT) 501 = 火车-国内空铁 502 = 火车-国际空铁 503=国际火车票 701 = 国内自驾 702 = 海外自驾 703 = 海外接机 704 = 海外送机 705=海外包车  706=马上叫车 901 = POI一日游线路 902 = 景点(DIY) 903 = 娱乐(DIY)  904 = 购物(DIY)  905 = 餐饮 (DIY)  906 = 一日游精选 907=旅行计划 908=美食 1501 = 日历备忘录  1502=活动备忘录 2001 = TTD WiFi  2002 = TTD其它 2101 = 用户自定义酒店 2201= 汽车    2301=机场休息室  2401=邮轮 2501= 船票 2601=安检通道 2602=FlighX WiFi 2603=停车场 2701=签证 2702=度假-当地向导 2703=度假-定制旅游 2801=行李寄送2901=高端旅游  3001=会场预订 3101=外币兑换 3201=国内民宿 3202=海外民宿 3301=保险", index = 6, length = 0, require = false, serverType = "", type = SerializeType.Int4)
	public int subBizType = 0;

	/**
	 * Per its format, this is read only when businessType is 9, and the server then resolves the
	 * business ID through subBizType.
	 */
	@SerializeField(format = "当BusinessType=9时才起作用，服务端通过SubBizType来查找对应的BusinessID", index = 7, length = 0, require = false, serverType = "", type = SerializeType.Int20)
	public long poiId = 0;

	@SerializeField(format = "", index = 8, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
	public String itemName = "";

	@SerializeField(format = "", index = 9, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
	public String itemIdentity = "";

	/**
	 * Tagged DateTime although held as a String, as is arriveDate; the V2 request sends its dates
	 * as Dynamic strings instead.
	 */
	@SerializeField(format = "", index = 10, length = 0, require = false, serverType = "", type = SerializeType.DateTime)
	public String departDate = "";

	@SerializeField(format = "", index = 11, length = 0, require = false, serverType = "", type = SerializeType.DateTime)
	public String arriveDate = "";

	@SerializeField(format = "", index = 12, length = 0, require = false, serverType = "", type = SerializeType.Int20)
	public long departCityId = 0;

	@SerializeField(format = "", index = 13, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
	public String departCityName = "";

	@SerializeField(format = "", index = 14, length = 0, require = false, serverType = "", type = SerializeType.Int20)
	public long arriveCityId = 0;

	@SerializeField(format = "", index = 15, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
	public String arriveCityName = "";

	@SerializeField(format = "", index = 16, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
	public String memo = "";


	public AddSmartTripRequest(){
		super.realServiceCode = "30300201";
	}

	@Override
	public AddSmartTripRequest clone() {
		AddSmartTripRequest cloneObj = null;
		try {
			cloneObj = (AddSmartTripRequest)super.clone();

		} catch (Exception e) {
			// A failing super.clone is only printed, and the method then returns null.
			e.printStackTrace();
		}
		return cloneObj;
	}
}
