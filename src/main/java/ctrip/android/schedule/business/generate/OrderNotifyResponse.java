/*
 * Response bean for realServiceCode 30302401 holding a required int result, a required notifyTime
 * String serialized as DateTime, and an optional list of OrderNotifyInformationModel entries.
 * clone copies through super.clone, reassigns the list from BusinessListUtil.cloneList, and yields
 * null if either step throws.
 */
package ctrip.android.schedule.business.generate;

import ctrip.android.schedule.business.generate.model.OrderNotifyInformationModel;
import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

/**
* 判断订单更新接口应答
*/

public class OrderNotifyResponse extends CtripBusinessBean implements Cloneable{

	/**
	 * The format text maps 0 to success and 1 to failure.
	 */
	@SerializeField(format = "成功 = 0;失败 = 1", index = 0, length = 0, require = true, serverType = "", type = SerializeType.Int4)
	public int  result = 0;

	/*本次通知的已取消订单列表最新更新时间*/
	@SerializeField(format = "", index = 1, length = 0, require = true, serverType = "", type = SerializeType.DateTime)
	public String  notifyTime = "";

	/**
	 * Starts empty, so callers can iterate a new response with no null check.
	 */
	@SerializeField(format = "", index = 2, length = 0, require = false, serverType = "OrderNotifyInformation", type = SerializeType.List)
	public ArrayList<OrderNotifyInformationModel>  orderNotifyList = new ArrayList<OrderNotifyInformationModel>();


	/**
	* default construction
	*/
	public OrderNotifyResponse() {
 		super.realServiceCode = "30302401";
 	}

 	/**
	* attribute copy 
	*/
	public OrderNotifyResponse clone() {
		OrderNotifyResponse result = null;
	 	try {
		 	OrderNotifyResponse varCopy = (OrderNotifyResponse) super.clone();
		 	// notifyTime needs no such step because String is immutable, so only the list is
		 	// reassigned.
		 	varCopy.orderNotifyList = BusinessListUtil.cloneList(orderNotifyList);
			result = varCopy;
 		} catch(Exception ex) {
	 		ex.printStackTrace();
	 	} 
 		return result;
 	}

}
