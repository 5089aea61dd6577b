/*
 * Response bean for realServiceCode 30301901, the same code HotelCheckInVoucherGetRequest sets,
 * holding an int result followed by a list of HotelCheckInVoucherInformationModel entries. Cloning
 * copies the bean with super.clone, then swaps in a list from BusinessListUtil.cloneList, and
 * returns null if any step throws.
 */
package ctrip.android.schedule.business.generate;

import ctrip.android.schedule.business.generate.model.HotelCheckInVoucherInformationModel;
import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

/**
* 批量请求入住凭证信息
*/

public class HotelCheckInVoucherGetResponse extends CtripBusinessBean implements Cloneable{

	/**
	 * The format text maps 0 to success and 1 to failure.
	 */
	@SerializeField(format = "成功 = 0;失败 = 1", index = 0, length = 0, require = true, serverType = "", type = SerializeType.Int4)
	public int  result = 0;

	/**
	 * Optional and initialised empty, so a freshly built response yields an empty list rather than
	 * null.
	 */
	@SerializeField(format = "", index = 1, length = 0, require = false, serverType = "HotelCheckInVoucherInformation", type = SerializeType.List)
	public ArrayList<HotelCheckInVoucherInformationModel>  checkInVoucherList = new ArrayList<HotelCheckInVoucherInformationModel>();


	/**
	* default construction
	*/
	public HotelCheckInVoucherGetResponse() {
 		super.realServiceCode = "30301901";
 	}

 	/**
	* attribute copy 
	*/
	public HotelCheckInVoucherGetResponse clone() {
		HotelCheckInVoucherGetResponse result = null;
	 	try {
		 	HotelCheckInVoucherGetResponse varCopy = (HotelCheckInVoucherGetResponse) super.clone();
		 	// If cloneList throws, result is never assigned, and the method returns null instead
		 	// of a half-built copy.
		 	varCopy.checkInVoucherList = BusinessListUtil.cloneList(checkInVoucherList);
			result = varCopy;
 		} catch(Exception ex) {
	 		ex.printStackTrace();
	 	} 
 		return result;
 	}

}
