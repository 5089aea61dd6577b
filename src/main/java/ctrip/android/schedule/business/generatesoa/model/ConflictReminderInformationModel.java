/*
 * Carries a conflict reminder: a verification token with its expiry time string, the message, and
 * the ID of the trip it refers to.
 */
package ctrip.android.schedule.business.generatesoa.model;

import ctrip.android.schedule.business.util.CtsBeanModel;

/**
 * 冲突提醒信息
 */
public class ConflictReminderInformationModel extends CtsBeanModel implements Cloneable {
	/**
	 * 参数校验token
	 */
	public String token;
	/**
	 * 冲突提醒message
	 */
	public String message;
	/**
	 * 行程id
	 */
	public long attachedSmartTripId;
	/**
	 * token有效期
	 */
	public String expiredTime;

	/**
	 * attachedSmartTripId starts at 0L and the strings at "", so an unset trip ID reads as 0.
	 */
	public ConflictReminderInformationModel() {
		this.token = "";
		this.message = "";
		this.attachedSmartTripId = 0L;
		this.expiredTime = "";

	}

	@Override
	public ConflictReminderInformationModel clone() {
		ConflictReminderInformationModel result = null;
		try {
			result = (ConflictReminderInformationModel) super.clone();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return result;
	}
}
