/*
 * Carries a memo's date and text for updating the memo's time.
 */
package ctrip.android.schedule.business.generatesoa.model;

import ctrip.android.schedule.business.util.CtsBeanModel;

/**
 * 备忘录时间更新参数
 */
public class MemoUpdateParameterInformationModel extends CtsBeanModel implements Cloneable {
	/**
	 * 用户旅行日期
	 */
	public String memoDate;
	/**
	 * 文本内容
	 */
	public String content;

	/**
	 * Both strings start empty rather than null.
	 */
	public MemoUpdateParameterInformationModel() {
		this.memoDate = "";
		this.content = "";

	}

	@Override
	public MemoUpdateParameterInformationModel clone() {
		MemoUpdateParameterInformationModel result = null;
		try {
			result = (MemoUpdateParameterInformationModel) super.clone();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return result;
	}
}
