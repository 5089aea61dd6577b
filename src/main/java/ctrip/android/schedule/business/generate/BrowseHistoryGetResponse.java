/*
 * Reply to a browsing-history page request. result and hasNextPage are required, while
 * lastVisitTime and the list of entries are optional. A caller can page by copying lastVisitTime
 * into the next BrowseHistoryGetRequest.startVisitTime while hasNextPage is true. clone gives the
 * copy the list from BusinessListUtil.cloneList in place of the one super.clone left.
 */
package ctrip.android.schedule.business.generate;

import ctrip.android.schedule.business.generate.model.BrowseHistoryInformationModel;
import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

/**
 * 用户浏览过的内容源数据响应
 */
public class BrowseHistoryGetResponse extends CtripBusinessBean implements Cloneable{

	/**
	 * 成功 = 0;失败 = 1
	 */
	@SerializeField(format = "成功 = 0;失败 = 1", index = 0, length = 0, require = true, serverType = "", type = SerializeType.Int4)
	public int result = 0;

	/**
	 * 是否还有下一页
	 */
	@SerializeField(format = "", index = 1, length = 0, require = true, serverType = "", type = SerializeType.Boolean)
	public boolean hasNextPage = false;

	/**
	 * 已经拉取到的最后一条数据,可以为下次拉取请求的startVisitTime提供参考值 格式：yyyyMMddHHmmss
	 */
	@SerializeField(format = "", index = 2, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
	public String lastVisitTime = "";

	/**
	 * 回传的浏览过的内容
	 */
	@SerializeField(format = "", index = 3, length = 0, require = false, serverType = "BrowseHistoryInformation", type = SerializeType.List)
	public ArrayList<BrowseHistoryInformationModel> browseHistoryList = new ArrayList<BrowseHistoryInformationModel>();

	/**
	 * BrowseHistoryGetRequest uses the same code string.
	 */
	public BrowseHistoryGetResponse (){
		super.realServiceCode = "30302501";
	}

	@Override
	public BrowseHistoryGetResponse clone() {
		BrowseHistoryGetResponse outModel = null;
		try{
			outModel = (BrowseHistoryGetResponse) super.clone();
			// Reached only if super.clone did not throw. An exception here is caught, and the
			// already cloned bean is still returned.
			outModel.browseHistoryList = BusinessListUtil.cloneList(browseHistoryList);
		}catch(Exception e){
			e.printStackTrace();;
		}
		return outModel;
	}
}
