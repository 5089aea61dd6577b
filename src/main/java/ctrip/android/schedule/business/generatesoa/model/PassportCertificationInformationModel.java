/*
 * Holds a passport's certification record: the nested passport model, two int status codes and a
 * list of key-value causes. The nested model and the list start non-null. The clone replaces both
 * with copies of their own.
 */
package ctrip.android.schedule.business.generatesoa.model;

import ctrip.android.schedule.business.util.CtsBeanModel;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

public class PassportCertificationInformationModel extends CtsBeanModel  implements Cloneable{

	/** 护照 */
	public CtsPassportInformationModel passport = new CtsPassportInformationModel();
	/** 认证状态 EN_MEMBER_PASSPORT_STATUS*/
	public int verificationStatus = 0;
	/** 护照状态 EN_PASSPORT_PROCESS_STATUS*/
	public int passportStatus = 0;
	/** 原因列表 */
	public ArrayList<KeyValueInformationModel> causeList = new ArrayList<KeyValueInformationModel>();
	
	
	/**
	 * After super.clone(), passport is cloned first (skipped when null), then causeList goes
	 * through BusinessListUtil.cloneList. If the list step throws, the copy keeps its own passport
	 * but still refers to the original's list.
	 */
	@Override
	public PassportCertificationInformationModel clone() {
		PassportCertificationInformationModel clonedObj = null;
		try {
			clonedObj = (PassportCertificationInformationModel) super.clone();
			if (this.passport != null) {
				clonedObj.passport = this.passport.clone();
			}
			clonedObj.causeList = BusinessListUtil.cloneList(this.causeList);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return clonedObj;
	}
}
