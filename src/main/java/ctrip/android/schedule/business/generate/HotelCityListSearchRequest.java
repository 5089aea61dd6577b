/*
 * Request bean with a required keyword string and a required int seachType, tied to
 * realServiceCode 30301201, which HotelCityListSearchResponse also uses. clone relies on
 * super.clone alone because the fields are only a String and an int.
 */
package ctrip.android.schedule.business.generate;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
* 文字城市筛选
*/

public class HotelCityListSearchRequest extends CtripBusinessBean implements Cloneable{

	/*搜索关键词*/
	@SerializeField(format = "", index = 0, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
	public String  keyword = "";

	/*搜索类型*/
	@SerializeField(format = "0:全部 1:国内 2:海外", index = 1, length = 0, require = true, serverType = "", type = SerializeType.Int4)
	public int  seachType = 0;


	/**
	* default construction
	*/
	public HotelCityListSearchRequest() {
 		super.realServiceCode = "30301201";
 	}

 	/**
	* attribute copy 
	*/
	public HotelCityListSearchRequest clone() {
		// Returns null after printing the stack trace when super.clone throws. A copy can share
		// keyword without harm because String is immutable.
		HotelCityListSearchRequest result = null;
	 	try {
		 	HotelCityListSearchRequest varCopy = (HotelCityListSearchRequest) super.clone();
			result = varCopy;
 		} catch(Exception ex) {
	 		ex.printStackTrace();
	 	} 
 		return result;
 	}

}
