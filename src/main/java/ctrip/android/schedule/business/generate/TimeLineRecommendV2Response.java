/*
 * Holds the reply for service code 30302202: a result flag and a list of recommendation groups.
 * clone copies the bean and then reassigns the list from BusinessListUtil.cloneList instead of
 * keeping the reference that super.clone copied.
 */
package ctrip.android.schedule.business.generate;

import ctrip.android.schedule.business.generate.model.TimeLineRecommendGroupInformationModel;
import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

public class TimeLineRecommendV2Response extends CtripBusinessBean implements Cloneable
{
	/**
	 * The format note documents 0 as success and 1 as failure; the default of 0 stays until a
	 * value is assigned.
	 */
	@SerializeField(format = "0=成功;1=失败",index = 0, length = 0, require = true, serverType = "", type = SerializeType.Int4)
	public int result = 0;
	@SerializeField(format = "",index = 1, length = 0, require = false, serverType = "TimeLineRecommendGroupInformation", type = SerializeType.List)
	public ArrayList<TimeLineRecommendGroupInformationModel> recommendGroupList = new ArrayList<TimeLineRecommendGroupInformationModel>();


	public TimeLineRecommendV2Response() {
		realServiceCode = "30302202";
	}

	@Override
	public TimeLineRecommendV2Response clone() {
		TimeLineRecommendV2Response object = null;
		try {
			object = (TimeLineRecommendV2Response) super.clone();
			// Without this line the copy and the original would hold the same ArrayList reference,
			// since super.clone copies references.
			object.recommendGroupList=BusinessListUtil.cloneList(this.recommendGroupList);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return object;
	}
}
