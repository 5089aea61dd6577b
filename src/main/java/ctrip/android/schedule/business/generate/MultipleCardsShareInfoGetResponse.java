/*
 * Response bean for realServiceCode 30301802 with a required int result and two required strings,
 * title and shareH5Url. Because all three fields are an int or immutable Strings, clone copies
 * through super.clone only.
 */
package ctrip.android.schedule.business.generate;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
* 多行程分享信息下载
*/

public class MultipleCardsShareInfoGetResponse extends CtripBusinessBean implements Cloneable{

	/**
	 * The format text maps 0 to success and 1 to failure.
	 */
	@SerializeField(format = "成功 = 0;失败 = 1", index = 0, length = 0, require = true, serverType = "", type = SerializeType.Int4)
	public int  result = 0;

	@SerializeField(format = "", index = 1, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
	public String  title = "";

	/**
	 * Like title, this starts as the empty string, so unset fields read as empty rather than null.
	 */
	@SerializeField(format = "", index = 2, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
	public String  shareH5Url = "";


	/**
	* default construction
	*/
	public MultipleCardsShareInfoGetResponse() {
 		super.realServiceCode = "30301802";
 	}

 	/**
	* attribute copy 
	*/
	public MultipleCardsShareInfoGetResponse clone() {
		// Stays null if super.clone throws, and the exception is only printed.
		MultipleCardsShareInfoGetResponse result = null;
	 	try {
		 	MultipleCardsShareInfoGetResponse varCopy = (MultipleCardsShareInfoGetResponse) super.clone();
			result = varCopy;
 		} catch(Exception ex) {
	 		ex.printStackTrace();
	 	} 
 		return result;
 	}

}
