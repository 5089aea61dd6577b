/*
 * Request carrying the user token, the located city, coordinates with their coordinate system, a
 * card id to filter out and a free-form extra map; getPath() fixes the endpoint.
 */
package ctrip.android.schedule.business.generatesoa;

import ctrip.android.schedule.business.util.CtsBaseHTTPRequest;

import java.util.HashMap;

public class SmartRecommendCardGetRequest extends CtsBaseHTTPRequest implements Cloneable{

	public String token = ""; //	用户TOKEN

	public int locationCityId = 0; //	当前定位城市ID
	public String latitude = ""; //	纬度
	public String longitude = ""; //	经度
	public String coordinateSystem = ""; //	定位获取的经纬度来源的坐标系
	public String filteredCardId = ""; //	被过滤的cardId
	public HashMap<String,String> extra = new HashMap<String,String>(); //	扩展字段


	public SmartRecommendCardGetRequest() {

	}

	/**
	 * Only super.clone() is called and extra is never reassigned, so the copy's map is whatever
	 * super.clone() yields. Returns null if it throws.
	 */
	@Override
	public SmartRecommendCardGetRequest clone() {
		SmartRecommendCardGetRequest object = null;
		try {
			object = (SmartRecommendCardGetRequest)super.clone();
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
		return object;
	}

	@Override
	public String getPath() {
		return "/14912/SmartRecommendCardGet";
	}
}
