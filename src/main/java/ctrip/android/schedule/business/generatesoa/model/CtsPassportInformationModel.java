/*
 * Passport record keyed by a long document id, with the English surname and given name, number,
 * expiry date, and region code and name, all as strings. clone() copies via super.clone() and
 * returns null if that throws.
 */
package ctrip.android.schedule.business.generatesoa.model;

import ctrip.android.schedule.business.util.CtsBeanModel;

public class CtsPassportInformationModel extends CtsBeanModel implements Cloneable{

	public long documentId = 0L; //	Document Id
	public String surnameEN = ""; //	姓
	public String givenNameEN = ""; //	名
	public String passportNo = ""; //	号码
	public String expiredDate = ""; //	有效期
	public String regionCode = ""; //	国家/地区编码
	public String regionName = ""; //	国家/地区名称


	public CtsPassportInformationModel() {

	}

	@Override
	public CtsPassportInformationModel clone() {
		CtsPassportInformationModel object = null;
		try {
			object = (CtsPassportInformationModel)super.clone();
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
		return object;
	}

}
