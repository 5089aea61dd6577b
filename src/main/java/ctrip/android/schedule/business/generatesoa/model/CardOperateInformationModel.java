/*
 * Describes one operation button on a card: a type code, label, icon, jump link, red-dot flag and
 * an action code string.
 */
package ctrip.android.schedule.business.generatesoa.model;

import ctrip.android.schedule.business.util.CtsBeanModel;

public class CardOperateInformationModel extends CtsBeanModel implements Cloneable {
	/**
	 * 0 默认
	 */
	public int operationType;
	/**
	 * 操作文案
	 */
	public String name;
	/**
	 * ICON
	 */
	public String icon;
	/**
	 * 跳转链接
	 */
	public String jumpUrl;
	/**
	 * 小红点
	 */
	public boolean isShowRedPoint;
	/**
	 * 点击类型
	 */
	public String actionCode;

	/**
	 * Type 0 is the default named in the field comment; text fields start as "" and the red dot
	 * starts hidden (false).
	 */
	public CardOperateInformationModel() {
		this.operationType = 0;
		this.name = "";
		this.icon = "";
		this.jumpUrl = "";
		this.isShowRedPoint = false;
		this.actionCode = "";

	}

	@Override
	public CardOperateInformationModel clone() {
		CardOperateInformationModel result = null;
		try {
			result = (CardOperateInformationModel) super.clone();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return result;
	}
}
