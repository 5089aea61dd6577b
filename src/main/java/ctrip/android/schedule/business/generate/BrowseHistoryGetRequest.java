/*
 * Request bean for one page of browsing history. The optional startVisitTime names the point
 * before which the most recent records are fetched. A previous response's lastVisitTime can be
 * passed back here to reach older pages.
 */
package ctrip.android.schedule.business.generate;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 用户浏览过的内容展示
 */
public class BrowseHistoryGetRequest extends CtripBusinessBean implements Cloneable{

	/**
	 * 开始拉取数据的时间点，拉取此时间点之前，最近的一段记录 格式：yyyyMMddHHmmss
	 */
	@SerializeField(format = "", index = 0, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
	public String startVisitTime = "";

	public BrowseHistoryGetRequest (){
		// Same code as BrowseHistoryGetResponse.
		super.realServiceCode = "30302501";
	}

	@Override
	public BrowseHistoryGetRequest clone() {
		BrowseHistoryGetRequest outModel = null;
		try{
			outModel = (BrowseHistoryGetRequest) super.clone();
		}catch(Exception e){
			e.printStackTrace();;
		}
		return outModel;
	}
}
