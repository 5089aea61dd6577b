/*
 * Holds a shorter flight leg used on the home page: flight number, cities, airport codes,
 * terminals, status text, and departure and arrival times. It lacks the airline code, airport
 * short names and time zones that the itinerary flight model carries. Fields are annotated for
 * serialization with indices 0 to 11, all required, and the constructor sets this model's own
 * realServiceCode. clone returns a copy, or null if that fails.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 首页中单程航班信息
 * 
 */
public class TravelFlightSegmentModel extends CtripBusinessBean implements Cloneable{
	@SerializeField(format="",index=0,length=0,require=true,serverType="",type=SerializeType.Dynamic)
	public String flightNo ="";//航班号
	@SerializeField(format="",index=1,length=0,require=true,serverType="",type=SerializeType.Int20)
	public long departCityID =0;//出发城市ID
	@SerializeField(format="",index=2,length=0,require=true,serverType="",type=SerializeType.Dynamic)
	public String departCityName ="";//出发城市名称
	@SerializeField(format="",index=3,length=0,require=true,serverType="",type=SerializeType.Int20)
	public long arriveCityID =0;//到达城市ID
	@SerializeField(format="",index=4,length=0,require=true,serverType="",type=SerializeType.Dynamic)
	public String arriveCityName ="";//到达城市名称
	@SerializeField(format="",index=5,length=0,require=true,serverType="",type=SerializeType.Dynamic)
	public String departAirportCode ="";//出发机场三字码
	@SerializeField(format="",index=6,length=0,require=true,serverType="",type=SerializeType.Dynamic)
	public String arriveAirportCode ="";// 到达机场三字码
	@SerializeField(format="",index=7,length=0,require=true,serverType="",type=SerializeType.Dynamic)
	public String departTerminal ="";//出发航站楼
	@SerializeField(format="",index=8,length=0,require=true,serverType="",type=SerializeType.Dynamic)
	public String arriveTerminal ="";//到达航站楼
	@SerializeField(format="",index=9,length=0,require=true,serverType="",type=SerializeType.Dynamic)
	public String statusRemark ="";//机票状态：已出票、已值机、可登机等
	/**
	 * Times are text typed DateTime in the noted format, and this model has no time zone field to
	 * go with them.
	 */
	@SerializeField(format="",index=10,length=0,require=true,serverType="",type=SerializeType.DateTime)
	public String departDate ="";// 出发时间（yyyy-MM-dd HH:mm:ss）
	@SerializeField(format="",index=11,length=0,require=true,serverType="",type=SerializeType.DateTime)
	public String arriveDate ="";// 到达时间（yyyy-MM-dd HH:mm:ss）
	
	public TravelFlightSegmentModel()
	{
		// This is a different code from the one the itinerary flight model sets, and it is set on
		// each new instance.
		super.realServiceCode = "30300205" ;
	}
	@Override
	public TravelFlightSegmentModel clone() {
		// Failures are printed and turned into a null return. All fields are Strings or longs, so
		// nothing nested needs a separate copy.
		try {
			return (TravelFlightSegmentModel)super.clone();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
