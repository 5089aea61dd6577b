/*
 * Request bean whose single required field is a list of SmartTripIdWrapperModel entries. It shares
 * realServiceCode 30301901 with HotelCheckInVoucherGetResponse, and its clone gives the copy a
 * list built by BusinessListUtil.cloneList.
 */
package ctrip.android.schedule.business.generate;

import ctrip.android.schedule.business.generate.model.SmartTripIdWrapperModel;
import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

/**
* 请求酒店入住凭证信息
*/

public class HotelCheckInVoucherGetRequest extends CtripBusinessBean implements Cloneable{

	/**
	 * Starts as an empty list, so a new request can be filled by adding entries without creating
	 * the list first.
	 */
	@SerializeField(format = "", index = 0, length = 0, require = true, serverType = "SmartTripIdWrapper", type = SerializeType.List)
	public ArrayList<SmartTripIdWrapperModel>  smartTripIdList = new ArrayList<SmartTripIdWrapperModel>();


	/**
	* default construction
	*/
	public HotelCheckInVoucherGetRequest() {
 		super.realServiceCode = "30301901";
 	}

 	/**
	* attribute copy 
	*/
	public HotelCheckInVoucherGetRequest clone() {
		HotelCheckInVoucherGetRequest result = null;
	 	try {
		 	HotelCheckInVoucherGetRequest varCopy = (HotelCheckInVoucherGetRequest) super.clone();
		 	// Reassigns the copy's list to the result of BusinessListUtil.cloneList instead of
		 	// keeping the reference that super.clone left there.
		 	varCopy.smartTripIdList = BusinessListUtil.cloneList(smartTripIdList);
			result = varCopy;
 		} catch(Exception ex) {
	 		ex.printStackTrace();
	 	} 
 		return result;
 	}

}
