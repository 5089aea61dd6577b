/*
 * Holds the ticket-grab state of a rescheduled sub-order: a long sub-order id, int status and
 * speed codes, a status description, a grab info text and a jump link.
 */
package ctrip.android.schedule.business.generatesoa.model;

import ctrip.android.schedule.business.util.CtsBeanModel;

public class RescheduleGrabInfoModel extends CtsBeanModel  implements Cloneable{

	/** 子订单ID */
	public long subOrderId = 0l;
	/** 抢票状态 */
	public int grabStatus = 0;
	/** 抢票速度 */
	public int grabSpeed = 0;
	/** 抢票状态描述 */
	public String grabStatusDesc = "";
	/** 抢票信息 */
	public String grabInfo = "";
	/** 跳转链接 */
	public String jumpUrl = "";
	
	
	/**
	 * A long, ints and Strings are copied as they are by super.clone(); when it throws, the trace
	 * is printed and null is returned.
	 */
	@Override
	public RescheduleGrabInfoModel clone() {
		RescheduleGrabInfoModel clonedObj = null;
		try {
			clonedObj = (RescheduleGrabInfoModel) super.clone();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return clonedObj;
	}
}
