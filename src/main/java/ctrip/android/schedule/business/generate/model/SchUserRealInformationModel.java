/*
 * Holds only a required real name and identity card number. It shares its service code with
 * SchUserAuthInformationModel, and clone returns a copy.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 用户实名信息
 */
public class SchUserRealInformationModel extends CtripBusinessBean implements Cloneable{

	/**真实姓名*/
	@SerializeField(format="", index = 0, length = 0, require=true, serverType="", type = SerializeType.Dynamic)
	public String realName = "";
	
	/**身份证号*/
	@SerializeField(format="", index = 1, length = 0, require=true, serverType="", type = SerializeType.Dynamic)
	public String identityCard = "";
	
	public SchUserRealInformationModel() {
		super();
		super.realServiceCode = "30302601";
	}
	
	@Override
	public SchUserRealInformationModel clone() {
		SchUserRealInformationModel result = null;
		try {
			// With just two String fields, the copy from super.clone() needs no deeper copying.
			result = (SchUserRealInformationModel) super.clone();
		} catch (Exception e) {
			// A failing super.clone() leaves result null.
			e.printStackTrace();
		}
		return result;
	}
}
