/*
 * Carries one order notification: a long order id, int codes for business and event type, and the
 * event time kept as a String.
 */
package ctrip.android.schedule.business.generatesoa.model;

import ctrip.android.schedule.business.util.CtsBeanModel;

public class OrderNotifyInformationModel extends CtsBeanModel  implements Cloneable{

	/** 订单ID */
	public long orderId = 0l;
	/** 业务类型 */
	public int bizType = 0;
	/** 事件类型 */
	public int eventType = 0;
	/** 事件时间 */
	public String eventTime = "";
	
	
	/**
	 * super.clone() copies the primitive and String fields as they are; an exception is printed
	 * and null is returned.
	 */
	@Override
	public OrderNotifyInformationModel clone() {
		OrderNotifyInformationModel clonedObj = null;
		try {
			clonedObj = (OrderNotifyInformationModel) super.clone();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return clonedObj;
	}
}
