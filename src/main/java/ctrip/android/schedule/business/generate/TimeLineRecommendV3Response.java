/*
 * Holds the reply for service code 30302203: a result flag and a list of
 * GroupRecBuInformationModel entries. The field groupRecommdationList has the same name as the one
 * in TimeLineRecommendResponse but a different element type, so code that reads either response
 * must use the matching class.
 */
package ctrip.android.schedule.business.generate;

import ctrip.android.schedule.business.generate.model.GroupRecBuInformationModel;
import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

public class TimeLineRecommendV3Response extends CtripBusinessBean implements Cloneable
{
	@SerializeField(format = "0=成功;1=失败",index = 0, length = 0, require = true, serverType = "", type = SerializeType.Int4)
	public int result = 0;
	@SerializeField(format = "",index = 1, length = 0, require = false, serverType = "GroupRecBuInformation", type = SerializeType.List)
	public ArrayList<GroupRecBuInformationModel> groupRecommdationList = new ArrayList<GroupRecBuInformationModel>();


	public TimeLineRecommendV3Response() {
		realServiceCode = "30302203";
	}

	@Override
	public TimeLineRecommendV3Response clone() {
		TimeLineRecommendV3Response object = null;
		try {
			object = (TimeLineRecommendV3Response) super.clone();
			// Replaces the reference copied by super.clone; if this call throws, the copy is
			// returned still holding the original's list.
			object.groupRecommdationList=BusinessListUtil.cloneList(this.groupRecommdationList);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return object;
	}
}
