/*
 * Carries a user's real-name verification record: a name, an identity card number, a card name, an
 * integer authFlag whose format string lists four states numbered 0 to 3, and three URL fields.
 * The first three fields are required and the rest are optional. authFlag defaults to 0 and the
 * strings default to empty. The constructor stamps the same service code that
 * SchUserRealInformationModel uses, and clone makes a copy.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 用户实名认证信息
 */
public class SchUserAuthInformationModel extends CtripBusinessBean implements Cloneable{

	/**真实姓名*/
	@SerializeField(format="", index = 0, length = 0, require=true, serverType="", type = SerializeType.Dynamic)
	public String realName = "";
	
	/**身份证号*/
	@SerializeField(format="", index = 1, length = 0, require=true, serverType="", type = SerializeType.Dynamic)
	public String identityCard = "";
	
	/**卡姓名*/
	@SerializeField(format="", index = 2, length = 0, require=true, serverType="", type = SerializeType.Dynamic)
	public String cardName = "";
	
	/**认证标志
	0 = 未实名未授权;1 = 可信实名未授权;2 = 可信实名已授权;3 = 非可信实名未授权*/
	@SerializeField(format="0 = 未实名未授权;1 = 可信实名未授权;2 = 可信实名已授权;3 = 非可信实名未授权", index = 3, length = 0, require=false, serverType="", type = SerializeType.Int4)
	public int authFlag = 0;
	
	/**实名认证地址*/
	@SerializeField(format="", index = 4, length = 0, require=false, serverType="", type = SerializeType.Dynamic)
	public String realNameVerifiedUrl = "";
	
	/**支付宝实名认证地址*/
	@SerializeField(format="", index = 5, length = 0, require=false, serverType="", type = SerializeType.Dynamic)
	public String realNameVerifiedUrlOfAlipay = "";
	
	/**微信实名认证地址*/
	@SerializeField(format="", index = 6, length = 0, require=false, serverType="", type = SerializeType.Dynamic)
	public String realNameVerifiedUrlOfWeChat = "";
	
	public SchUserAuthInformationModel() {
		super();
		// Set right after super(), so the code is present on each instance from construction
		// onward.
		super.realServiceCode = "30302601";
	}
	
	@Override
	public SchUserAuthInformationModel clone() {
		SchUserAuthInformationModel result = null;
		try {
			// Only Strings and an int are declared here, so the cast copy needs no nested cloning.
			result = (SchUserAuthInformationModel) super.clone();
		} catch (Exception e) {
			// On failure the trace is printed and null is returned instead of a copy.
			e.printStackTrace();
		}
		return result;
	}
}
