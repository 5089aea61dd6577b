/*
 * Reply carrying client cache data. It holds a required status and an optional nested
 * ClientCacheDataInformationModel that starts as an empty instance. clone copies the bean and
 * clones the nested model only when it is non-null.
 */
package ctrip.android.schedule.business.generate;

import ctrip.android.schedule.business.generate.model.ClientCacheDataInformationModel;
import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 获取客户端缓存数据响应
 */
public class ClientCacheDataGetResponse extends CtripBusinessBean implements Cloneable{

	/**
	 * 成功 = 0;失败 = 1
	 */
	@SerializeField(format = "成功 = 0;失败 = 1", index = 0, length = 0, require = true, serverType = "", type = SerializeType.Int4)
	public int result = 0;

	/**
	 * 缓存内容体
	 */
	@SerializeField(format = "", index = 1, length = 0, require = false, serverType = "ClientCacheDataInformation", type = SerializeType.NullableClass)
	public ClientCacheDataInformationModel clientCacheDataModel = new ClientCacheDataInformationModel();

	public ClientCacheDataGetResponse (){
		// Same code as ClientCacheDataGetRequest.
		super.realServiceCode = "30302003";
	}

	@Override
	public ClientCacheDataGetResponse clone() {
		ClientCacheDataGetResponse outModel = null;
		try{
			outModel = (ClientCacheDataGetResponse) super.clone();
			// A NullableClass field may hold null, so this guard avoids a NullPointerException. A
			// null model stays as super.clone left it in the copy.
			if(clientCacheDataModel!=null)
				 outModel.clientCacheDataModel = clientCacheDataModel.clone();
		}catch(Exception e){
			e.printStackTrace();;
		}
		return outModel;
	}
}
