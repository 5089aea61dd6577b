/*
 * Request bean for client cache data. Its one optional field is a list of
 * ClientCacheParameterModel entries describing what to fetch, serialized as ClientCacheParameter
 * items. clone swaps in the list from BusinessListUtil.cloneList and returns null if super.clone
 * throws.
 */
package ctrip.android.schedule.business.generate;

import ctrip.android.schedule.business.generate.model.ClientCacheParameterModel;
import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

/**
 * 获取客户端缓存数据
 */
public class ClientCacheDataGetRequest extends CtripBusinessBean implements Cloneable{

	/**
	 * 缓存参数体
	 */
	@SerializeField(format = "", index = 0, length = 0, require = false, serverType = "ClientCacheParameter", type = SerializeType.List)
	public ArrayList<ClientCacheParameterModel> clientCacheParameterList = new ArrayList<ClientCacheParameterModel>();

	public ClientCacheDataGetRequest (){
		// ClientCacheDataGetResponse sets the same code string, so the reply pairs with this
		// request.
		super.realServiceCode = "30302003";
	}

	@Override
	public ClientCacheDataGetRequest clone() {
		ClientCacheDataGetRequest outModel = null;
		try{
			outModel = (ClientCacheDataGetRequest) super.clone();
			outModel.clientCacheParameterList = BusinessListUtil.cloneList(clientCacheParameterList);
		}catch(Exception e){
			e.printStackTrace();;
		}
		return outModel;
	}
}
