/*
 * Carries the token, an optional locationCityId and a list of group parameters for service code
 * 30302203, the same code set by TimeLineRecommendV3Response. Index values 0 to 2 follow
 * declaration order, and only token is marked required.
 */
package ctrip.android.schedule.business.generate;

import ctrip.android.schedule.business.generate.model.GroupParameterInformationModel;
import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

public class TimeLineRecommendV3Request extends CtripBusinessBean implements Cloneable
{
	@SerializeField(format = "",index = 0, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
	public String token = "";
	@SerializeField(format = "",index = 1, length = 0, require = false, serverType = "", type = SerializeType.Int10)
	public int locationCityId = 0;
	/**
	 * Starts as an empty list rather than null, so groups can be added right after construction.
	 */
	@SerializeField(format = "",index = 2, length = 0, require = false, serverType = "GroupParameterInformation", type = SerializeType.List)
	public ArrayList<GroupParameterInformationModel> groupList = new ArrayList<GroupParameterInformationModel>();


	public TimeLineRecommendV3Request() {
		realServiceCode = "30302203";
	}

	@Override
	public TimeLineRecommendV3Request clone() {
		TimeLineRecommendV3Request object = null;
		try {
			object = (TimeLineRecommendV3Request) super.clone();
			// Reassigns groupList so the copy does not keep the list reference that super.clone
			// copied from this object.
			object.groupList=BusinessListUtil.cloneList(this.groupList);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return object;
	}
}
