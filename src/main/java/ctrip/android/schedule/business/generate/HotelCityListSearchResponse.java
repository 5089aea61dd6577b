/*
 * Response bean for realServiceCode 30301201 holding a required int result, where the format maps
 * 0 to success and 1 to failure, and an optional list of HotelSearchCityModel entries. clone
 * copies through super.clone, replaces the list with the result of BusinessListUtil.cloneList, and
 * yields null on any exception.
 */
package ctrip.android.schedule.business.generate;

import ctrip.android.schedule.business.generate.model.HotelSearchCityModel;
import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

/**
* 文字城市筛选
*/

public class HotelCityListSearchResponse extends CtripBusinessBean implements Cloneable{

	/*0:成功 1:失败*/
	@SerializeField(format = "0:成功 1:失败", index = 0, length = 0, require = true, serverType = "", type = SerializeType.Int4)
	public int  result = 0;

	/**
	 * Initialised to an empty list, so code reading a new or unfilled response can iterate it
	 * without a null check.
	 */
	@SerializeField(format = "", index = 1, length = 0, require = false, serverType = "HotelSearchCity", type = SerializeType.List)
	public ArrayList<HotelSearchCityModel>  searchCityList = new ArrayList<HotelSearchCityModel>();


	/**
	* default construction
	*/
	public HotelCityListSearchResponse() {
 		super.realServiceCode = "30301201";
 	}

 	/**
	* attribute copy 
	*/
	public HotelCityListSearchResponse clone() {
		HotelCityListSearchResponse result = null;
	 	try {
		 	HotelCityListSearchResponse varCopy = (HotelCityListSearchResponse) super.clone();
		 	// Reassigned after super.clone, so the copy's list comes from cloneList rather than
		 	// from the reference super.clone produced.
		 	varCopy.searchCityList = BusinessListUtil.cloneList(searchCityList);
			result = varCopy;
 		} catch(Exception ex) {
	 		ex.printStackTrace();
	 	} 
 		return result;
 	}

}
