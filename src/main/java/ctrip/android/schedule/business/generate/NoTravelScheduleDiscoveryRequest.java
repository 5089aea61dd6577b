/*
 * Request bean for realServiceCode 30301101, also used by NoTravelScheduleDiscoveryResponse,
 * carrying a required long cityId and a required int requestSource. requestSource defaults to 0,
 * which is neither of the values 1 and 2 listed in its format text, so a caller sets it
 * explicitly. clone is a super.clone copy with nothing else to replace.
 */
package ctrip.android.schedule.business.generate;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
* 订阅发现页数据下载请求
*/

public class NoTravelScheduleDiscoveryRequest extends CtripBusinessBean implements Cloneable{

	/**
	 * A long serialized as Int20, unlike the int city ids in GetCityByDistrictResponse and
	 * ParseAddSmartTripCoreRequest.
	 */
	@SerializeField(format = "", index = 0, length = 0, require = true, serverType = "", type = SerializeType.Int20)
	public long  cityId = 0;

	/*1=旅行日程列表TopBar;2=无行程/未登录页面*/
	@SerializeField(format = "1=旅行日程列表TopBar;2=无行程/未登录页面", index = 1, length = 0, require = true, serverType = "", type = SerializeType.Int4)
	public int  requestSource = 0;


	/**
	* default construction
	*/
	public NoTravelScheduleDiscoveryRequest() {
 		super.realServiceCode = "30301101";
 	}

 	/**
	* attribute copy 
	*/
	public NoTravelScheduleDiscoveryRequest clone() {
		// Null is returned if super.clone throws.
		NoTravelScheduleDiscoveryRequest result = null;
	 	try {
		 	NoTravelScheduleDiscoveryRequest varCopy = (NoTravelScheduleDiscoveryRequest) super.clone();
			result = varCopy;
 		} catch(Exception ex) {
	 		ex.printStackTrace();
	 	} 
 		return result;
 	}

}
