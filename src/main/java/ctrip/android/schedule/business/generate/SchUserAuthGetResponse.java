/*
 * A response bean with a required result code and three required boolean switches in slots 0 to 3,
 * plus two optional NullableClass models in slots 4 and 5. Both models start as
 * default-constructed instances, not null. The constructor sets the same service code as
 * SchUserAuthGetRequest. clone first copies everything through super.clone, then replaces each
 * non-null nested model with that model's own clone.
 */
package ctrip.android.schedule.business.generate;

import ctrip.android.schedule.business.generate.model.PassportCertificationInformationModel;
import ctrip.android.schedule.business.generate.model.SchUserAuthInformationModel;
import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class SchUserAuthGetResponse extends CtripBusinessBean implements Cloneable{

	/**
	 * 0 = 成功;1 = 失败
	 */
	@SerializeField(format = "0 = 成功;1 = 失败", index = 0, length = 0, require = true, serverType = "", type = SerializeType.Int4)
	public int result = 0;

	@SerializeField(format = "", index = 1, length = 0, require = true, serverType = "", type = SerializeType.Boolean)
	public boolean enableAuth = false;

	@SerializeField(format = "", index = 2, length = 0, require = true, serverType = "", type = SerializeType.Boolean)
	public boolean newAuthSwitch = false;

	@SerializeField(format = "", index = 3, length = 0, require = true, serverType = "", type = SerializeType.Boolean)
	public boolean isRealNameQueryActive = false;

	@SerializeField(format = "", index = 4, length = 0, require = false, serverType = "SchUserAuthInformation", type = SerializeType.NullableClass)
	public SchUserAuthInformationModel userAuthInfoModel = new SchUserAuthInformationModel();

	@SerializeField(format = "", index = 5, length = 0, require = false, serverType = "PassportCertificationInformation", type = SerializeType.NullableClass)
	public PassportCertificationInformationModel passportCertificationInfoModel = new PassportCertificationInformationModel();

	public SchUserAuthGetResponse() {
		super.realServiceCode = "30302601";
	}

	@Override
	public SchUserAuthGetResponse clone() {
		SchUserAuthGetResponse object = null;
		try {
			object =(SchUserAuthGetResponse)super.clone();
			// super.clone copies only the model references, so each model is cloned again here to
			// stop the copy and the original from sharing it. A null model is skipped and stays
			// null in the copy.
			if(userAuthInfoModel!=null) {
				object.userAuthInfoModel = userAuthInfoModel.clone();
			}
			if(passportCertificationInfoModel!=null) {
				object.passportCertificationInfoModel = passportCertificationInfoModel.clone();
			}
		}
		catch(Exception e){
			// If super.clone itself throws, object is still null, so null is returned after the
			// trace is printed.
			e.printStackTrace();
		}
		return object;
	}
}
