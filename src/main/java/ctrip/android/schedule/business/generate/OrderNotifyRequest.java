/*
 * Request bean for realServiceCode 30302401, shared with OrderNotifyResponse, whose two required
 * fields lastViewTime and lastNotifyTime are Strings serialized as SerializeType.DateTime. The
 * text layout of those strings is not fixed here, and clone is a plain super.clone copy.
 */
package ctrip.android.schedule.business.generate;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
* 判断订单更新接口请求
*/

public class OrderNotifyRequest extends CtripBusinessBean implements Cloneable{

	/*最后一次查看出行助手的时间*/
	@SerializeField(format = "", index = 0, length = 0, require = true, serverType = "", type = SerializeType.DateTime)
	public String  lastViewTime = "";

	/*上次通知的已取消订单列表的最新更新时间*/
	@SerializeField(format = "", index = 1, length = 0, require = true, serverType = "", type = SerializeType.DateTime)
	public String  lastNotifyTime = "";


	/**
	* default construction
	*/
	public OrderNotifyRequest() {
 		super.realServiceCode = "30302401";
 	}

 	/**
	* attribute copy 
	*/
	public OrderNotifyRequest clone() {
		// Null is returned if super.clone throws.
		OrderNotifyRequest result = null;
	 	try {
		 	OrderNotifyRequest varCopy = (OrderNotifyRequest) super.clone();
			result = varCopy;
 		} catch(Exception ex) {
	 		ex.printStackTrace();
	 	} 
 		return result;
 	}

}
