/*
 * Request bean for deleting a schedule card. It writes the token, location city, the required
 * smartTripId and a delete type at indexes 0 to 3. Type 0 is a single delete and 1 a calendar
 * activity. Unlike DeleteSmartTripCoreRequest it has no phone time zone field and no history-card
 * type.
 */
package ctrip.android.schedule.business.generate;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 删除日程卡片
 */
public class DeleteSmartTripV2Request extends CtripBusinessBean implements Cloneable{

	/**
	 * 登录之后的token，没登录时候传空
	 */
	@SerializeField(format = "", index = 0, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
	public String token = "";

	/**
	 * 位置拿到的定位城市(按照国内城市和国外城市划分，国内城市用2开头，国外城市用3开头)
	 */
	@SerializeField(format = "", index = 1, length = 0, require = false, serverType = "", type = SerializeType.Int10)
	public int locationCityId = 0;

	/**
	 * 日程创建返回的Id
	 */
	@SerializeField(format = "", index = 2, length = 0, require = true, serverType = "", type = SerializeType.Int20)
	public long smartTripId = 0;

	/**
	 * 0 = 单个删除，默认值;1 = 日历活动
	 */
	@SerializeField(format = "0 = 单个删除，默认值;1 = 日历活动", index = 3, length = 0, require = false, serverType = "", type = SerializeType.Int4)
	public int type = 0;

	public DeleteSmartTripV2Request (){
		// A different code from DeleteSmartTripCoreRequest's, although most fields match.
		super.realServiceCode = "30300207";
	}

	@Override
	public DeleteSmartTripV2Request clone() {
		// Stays null if super.clone throws; the method then returns null after printing the trace.
		DeleteSmartTripV2Request outModel = null;
		try{
			outModel = (DeleteSmartTripV2Request) super.clone();
		}catch(Exception e){
			e.printStackTrace();;
		}
		return outModel;
	}
}
