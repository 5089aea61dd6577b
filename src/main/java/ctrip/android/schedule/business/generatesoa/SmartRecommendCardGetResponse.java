package ctrip.android.schedule.business.generatesoa;

import ctrip.android.schedule.business.generatesoa.model.SmartRecommendInfoModel;
import ctrip.android.schedule.business.util.CtsBaseHTTPResponse;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class SmartRecommendCardGetResponse extends CtsBaseHTTPResponse implements Cloneable{

	public int result = 0; //	返回code
	public ArrayList<SmartRecommendInfoModel> informationList = new ArrayList<SmartRecommendInfoModel>(); //	智能卡片数据
	public HashMap<String,String> extra = new HashMap<String,String>(); //	扩展字段


	public SmartRecommendCardGetResponse() {

	}

	/**
	 * The card list goes through BusinessListUtil.cloneList so the copy gets its own list. extra is not
	 * reassigned. Returns null if cloning throws.
	 */
	@Override
	public SmartRecommendCardGetResponse clone() {
		SmartRecommendCardGetResponse object = null;
		try {
			object = (SmartRecommendCardGetResponse)super.clone();
			object.informationList = BusinessListUtil.cloneList(informationList);
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
		return object;
	}

}
