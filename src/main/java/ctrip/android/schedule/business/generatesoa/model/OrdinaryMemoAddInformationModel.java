/*
 * Holds the text and the date string for adding an everyday memo.
 */
package ctrip.android.schedule.business.generatesoa.model;

import ctrip.android.schedule.business.util.CtsBeanModel;

/**
 * 普通备忘录参数
 */
public class OrdinaryMemoAddInformationModel extends CtsBeanModel implements Cloneable {
	/**
	 * 原始的文本内容
	 */
	public String content;
	/**
	 * 日期
	 */
	public String memoDate;

	/**
	 * Both fields start as empty strings, so neither is null on a new instance.
	 */
	public OrdinaryMemoAddInformationModel() {
		this.content = "";
		this.memoDate = "";

	}

	@Override
	public OrdinaryMemoAddInformationModel clone() {
		OrdinaryMemoAddInformationModel result = null;
		try {
			result = (OrdinaryMemoAddInformationModel) super.clone();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return result;
	}
}
