/*
 * Car recommendation card between an arrival airport and a hotel, with road condition, time and
 * distance, a tip, the lowest price as text, a link, departure advice and a taxi type. The two
 * coordinate objects are the only fields clone() replaces; everything else comes from
 * super.clone().
 */
package ctrip.android.schedule.business.generatesoa.model;

import ctrip.android.schedule.business.util.CtsBeanModel;

public class CarRecommendTemplateModel extends CtsBeanModel implements Cloneable{

	public String title = ""; //	标题
	public int roadConditionType = 0; //	路况类型
	public String estimateRoadCondition = ""; //	预计行车状况
	public int trafficTime = 0; //	机场-酒店耗时
	public int trafficDistance = 0; //	机场-酒店距离
	public String tip = ""; //	提示
	public String minPrice = ""; //	最低价格
	public String jumpUrl = ""; //	跳转链接
	public String airportName = ""; //	到达机场
	public SchBasicCoordinateModel airportCoordinate = new SchBasicCoordinateModel(); //	机场坐标点
	public String hotelName = ""; //	酒店名称
	public SchBasicCoordinateModel hotelCoordinate = new SchBasicCoordinateModel(); //	酒店坐标点
	public String timeAdviceDesc = ""; //	出发时间建议描述
	public int takeTaxiType = 0; //	打车类型


	public CarRecommendTemplateModel() {

	}

	/**
	 * Each non-null coordinate is swapped for its own clone. If the hotel clone throws after the
	 * airport one succeeded, the part-built copy is returned.
	 */
	@Override
	public CarRecommendTemplateModel clone() {
		CarRecommendTemplateModel object = null;
		try {
			object = (CarRecommendTemplateModel)super.clone();
			if(airportCoordinate != null) {
				object.airportCoordinate = airportCoordinate.clone();
			}
			if(hotelCoordinate != null) {
				object.hotelCoordinate = hotelCoordinate.clone();
			}
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
		return object;
	}

}
