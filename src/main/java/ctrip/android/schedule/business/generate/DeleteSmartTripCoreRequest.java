/*
 * Request bean for deleting a schedule card in the core variant. Only smartTripId is required,
 * while token, time zone, location city and delete type are optional and default to empty strings
 * and zero. Type 0 is a single delete, and the format also lists calendar activity and history
 * cards. Compared with DeleteSmartTripV2Request it adds phoneTimeZone at index 1, shifts the later
 * indexes by one and sets its own service code.
 */
package ctrip.android.schedule.business.generate;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 删除日程卡片数据核心版本
 */
public class DeleteSmartTripCoreRequest extends CtripBusinessBean implements Cloneable{

	/**
	 * 登录之后的token，没登录时候传空
	 */
	@SerializeField(format = "", index = 0, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
	public String token = "";

	/**
	 * 手机系统的时区
	 */
	@SerializeField(format = "", index = 1, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
	public String phoneTimeZone = "";

	/**
	 * 位置拿到的定位城市(按照国内城市和国外城市划分，国内城市用2开头，国外城市用3开头)
	 */
	@SerializeField(format = "", index = 2, length = 0, require = false, serverType = "", type = SerializeType.Int10)
	public int locationCityId = 0;

	/**
	 * 日程创建返回的Id
	 */
	@SerializeField(format = "", index = 3, length = 0, require = true, serverType = "", type = SerializeType.Int20)
	public long smartTripId = 0;

	/**
	 * 0 = 单个删除，默认值;1 = 日历活动;2 = 删除历史卡片
	 */
	@SerializeField(format = "0 = 单个删除，默认值;1 = 日历活动;2 = 删除历史卡片", index = 4, length = 0, require = false, serverType = "", type = SerializeType.Int4)
	public int type = 0;

	public DeleteSmartTripCoreRequest (){
		// Shared with DeleteSmartTripCoreResponse; DeleteSmartTripV2Request sets a different code.
		super.realServiceCode = "30300210";
	}

	@Override
	public DeleteSmartTripCoreRequest clone() {
		DeleteSmartTripCoreRequest outModel = null;
		try{
			outModel = (DeleteSmartTripCoreRequest) super.clone();
		}catch(Exception e){
			e.printStackTrace();;
		}
		return outModel;
	}
}
