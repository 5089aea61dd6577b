/*
 * Holds one flight leg as shown in the itinerary: flight and airline codes, origin and destination
 * cities and airports with terminals and short names, ticket status text, and departure and
 * arrival times with the local time zone of each end. Each public field carries a SerializeField
 * annotation, with indices running 0 to 16 without gaps. The constructor stamps the inherited
 * realServiceCode, and clone returns a copy made through super.clone, or null if that fails.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 行程表中单程航班信息
 * 
 */
public class TravelFlightSegmentInformationModel extends CtripBusinessBean implements Cloneable{
	/**
	 * Every field is required and defaults to an empty string or zero, so an unset value reads as
	 * "" or 0 rather than null.
	 */
	@SerializeField(format="",index=0,length=0,require=true,serverType="",type=SerializeType.Dynamic)
	public  String flightNo ="";//航班号
	@SerializeField(format="",index=1,length=0,require=true,serverType="",type=SerializeType.Dynamic)
	public  String airlineCode ="";//航空公司代码
	@SerializeField(format="",index=2,length=0,require=true,serverType="",type=SerializeType.Int20)
	public  long departCityID =0;//出发城市ID
	@SerializeField(format="",index=3,length=0,require=true,serverType="",type=SerializeType.Dynamic)
	public  String departCityName ="";//出发城市名称
	@SerializeField(format="",index=4,length=0,require=true,serverType="",type=SerializeType.Int20)
	public  long arriveCityID =0;//到达城市ID
	@SerializeField(format="",index=5,length=0,require=true,serverType="",type=SerializeType.Dynamic)
	public  String arriveCityName ="";//到达城市名称
	@SerializeField(format="",index=6,length=0,require=true,serverType="",type=SerializeType.Dynamic)
	public  String departAirportCode ="";//出发机场三字码
	@SerializeField(format="",index=7,length=0,require=true,serverType="",type=SerializeType.Dynamic)
	public  String arriveAirportCode ="";// 到达机场三字码
	@SerializeField(format="",index=8,length=0,require=true,serverType="",type=SerializeType.Dynamic)
	public  String departAirportShortName ="";// 出发机场简称
	@SerializeField(format="",index=9,length=0,require=true,serverType="",type=SerializeType.Dynamic)
	public  String arriveAirportShortName ="";// 到达机场简称
	@SerializeField(format="",index=10,length=0,require=true,serverType="",type=SerializeType.Dynamic)
	public  String departTerminal ="";//出发航站楼
	@SerializeField(format="",index=11,length=0,require=true,serverType="",type=SerializeType.Dynamic)
	public  String arriveTerminal ="";//到达航站楼
	@SerializeField(format="",index=12,length=0,require=true,serverType="",type=SerializeType.Dynamic)
	public  String statusRemark ="";//机票状态：已出票、已值机、可登机等
	/**
	 * Departure and arrival times are text typed DateTime in the format noted beside each, and the
	 * time zone of each end sits in the separate fields at indices 15 and 16, so comparing the two
	 * times across zones needs those values as well.
	 */
	@SerializeField(format="",index=13,length=0,require=true,serverType="",type=SerializeType.DateTime)
	public  String departDate ="";// 出发时间（yyyy-MM-dd HH:mm:ss）
	@SerializeField(format="",index=14,length=0,require=true,serverType="",type=SerializeType.DateTime)
	public  String arriveDate ="";// 到达时间（yyyy-MM-dd HH:mm:ss）
	@SerializeField(format="",index=15,length=0,require=true,serverType="",type=SerializeType.Dynamic)
	public  String  departDateTimeZone ="";// 出发地当地时区
	@SerializeField(format="",index=16,length=0,require=true,serverType="",type=SerializeType.Dynamic)
	public  String  arriveDateTimeZone ="";// 到达地当地时区
	
	public TravelFlightSegmentInformationModel()
	{
		// Set in the constructor so every instance, including one built empty and filled in later,
		// carries this service code on the inherited field.
		super.realServiceCode = "30300701" ;
	}
	@Override
	public TravelFlightSegmentInformationModel clone() {
		// Any exception from super.clone is printed and swallowed and null is returned, so callers
		// must null-check the result. Every field is a String or a primitive, and Strings are
		// immutable, so a copy that shares them cannot be changed through the other object.
		try {
			return (TravelFlightSegmentInformationModel)super.clone();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
