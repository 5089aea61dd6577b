/*
 * Response payload for the real-name authentication lookup: a result code, three switches and two
 * models, one for the user's real-name info and one for passport certification status. The
 * constructor creates both models, so neither is null on a fresh object, and all three flags start
 * false. clone gives the copy its own model instances, copying each only when it is non-null.
 */
package ctrip.android.schedule.business.generatesoa;

import ctrip.android.schedule.business.generatesoa.model.PassportCertificationInformationModel;
import ctrip.android.schedule.business.generatesoa.model.SchUserAuthInformationModel;
import ctrip.android.schedule.business.util.CtsBaseHTTPResponse;

public class SchUserAuthGetResponse extends CtsBaseHTTPResponse implements Cloneable
{
	/**
	 * 结果：<br>0 查询成功 <br>-1 查询失败
	 */
	public int result;
	
	/**
	 * 实名信息是否填写完整，完整则可以进入Smart
	 */
	public boolean enableAuth;
	
	/**
	 * 是否支持新旧实名（true：新版实名；false：老版实名）
	 */
	public boolean newAuthSwitch;
	
	/**
	 * 是否开启查询接口（true：开启；false：关闭）
	 */
	public boolean isRealNameQueryActive;
	
	/**
	 * 用户实名信息
	 */
	public SchUserAuthInformationModel userAuthInfo;
	
	/**
	 * 请求证件实名状态的结果
	 */
	public PassportCertificationInformationModel passportCertificationInfo;

	public SchUserAuthGetResponse()
	{
		result = 0;
		enableAuth = false;
		newAuthSwitch = false;
		isRealNameQueryActive = false;
		userAuthInfo = new SchUserAuthInformationModel();
		passportCertificationInfo = new PassportCertificationInformationModel();
	}
	
	@Override
	public SchUserAuthGetResponse clone()
	{
		SchUserAuthGetResponse clonedData = null;
		try
		{
			clonedData = (SchUserAuthGetResponse)super.clone();
			if (this.userAuthInfo != null)
				clonedData.userAuthInfo = this.userAuthInfo.clone();
			// If the first model's clone throws, this second copy is skipped and the returned
			// object keeps the field super.clone() gave it.
			if (this.passportCertificationInfo != null)
				clonedData.passportCertificationInfo = this.passportCertificationInfo.clone();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return clonedData;
	}
}
