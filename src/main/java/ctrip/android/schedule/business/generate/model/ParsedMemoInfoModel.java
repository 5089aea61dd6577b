/*
 * Serializable bean holding a memo's time and its content, both marked required at serialize
 * indexes 0 and 1. The constructor sets the service code, and clone returns the copy from
 * super.clone(), or null when copying throws.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.BusinessLogUtil;

/**
 * 解析备忘录内容
 */
public class ParsedMemoInfoModel extends CtripBusinessBean implements Cloneable {
	public ParsedMemoInfoModel() {
		realServiceCode = "30300302";
	}

	/**
	 * 备忘时间
	 */
	@SerializeField(format = "", index = 0, length = 0, require = true, serverType = "", type = SerializeType.DateTime)
	public String memoTime = "";
	/**
	 * 备忘内容
	 */
	@SerializeField(format = "", index = 1, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
	public String content = "";

	@Override
	public ParsedMemoInfoModel clone() {
		ParsedMemoInfoModel o = null;
		try {
			// If super.clone() throws, the exception is only logged and the method returns null,
			// so callers must check the result.
			o = (ParsedMemoInfoModel) super.clone();
		} catch (Exception e) {
			BusinessLogUtil.d("Exception", e);
		}
		return o;
	}
}
