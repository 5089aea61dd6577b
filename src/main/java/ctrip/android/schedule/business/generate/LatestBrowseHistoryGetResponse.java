/*
 * Response bean for realServiceCode 30302502 holding an int result and a single
 * BrowseHistoryInformationModel. Its clone first copies the bean with super.clone, then replaces
 * the model with the model's own clone when the model is present.
 */
package ctrip.android.schedule.business.generate;

import ctrip.android.schedule.business.generate.model.BrowseHistoryInformationModel;
import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
* 获取最新的浏览历史
*/

public class LatestBrowseHistoryGetResponse extends CtripBusinessBean implements Cloneable{

	@SerializeField(format = "0 = 成功;1 = 失败", index = 0, length = 0, require = true, serverType = "", type = SerializeType.Int4)
	public int  result = 0;

	/**
	 * Starts as a new model instance. As a public field typed NullableClass, it can be set to
	 * null, which is why clone checks it.
	 */
	@SerializeField(format = "", index = 1, length = 0, require = false, serverType = "BrowseHistoryInformation", type = SerializeType.NullableClass)
	public BrowseHistoryInformationModel  browseHistoryModel = new BrowseHistoryInformationModel();


	/**
	* default construction
	*/
	public LatestBrowseHistoryGetResponse() {
 		super.realServiceCode = "30302502";
 	}

 	/**
	* attribute copy 
	*/
	public LatestBrowseHistoryGetResponse clone() {
		LatestBrowseHistoryGetResponse result = null;
	 	try {
		 	LatestBrowseHistoryGetResponse varCopy = (LatestBrowseHistoryGetResponse) super.clone();
	 		// When the field is null, no model clone is attempted and the copy keeps whatever
	 		// super.clone put there, which avoids a NullPointerException.
	 		if (browseHistoryModel != null) {
		 		varCopy.browseHistoryModel = browseHistoryModel.clone();
		 	}
			result = varCopy;
 		} catch(Exception ex) {
	 		ex.printStackTrace();
	 	} 
 		return result;
 	}

}
