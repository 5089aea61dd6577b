/*
 * Carries a required token and an optional locationCityId for service code 30302202, the same code
 * that TimeLineRecommendV2Response sets.
 */
package ctrip.android.schedule.business.generate;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class TimeLineRecommendV2Request extends CtripBusinessBean implements Cloneable
{
	@SerializeField(format = "",index = 0, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
	public String token = "";
	@SerializeField(format = "",index = 1, length = 0, require = false, serverType = "", type = SerializeType.Int10)
	public int locationCityId = 0;


	public TimeLineRecommendV2Request() {
		realServiceCode = "30302202";
	}

	/**
	 * Only a String and an int need copying, so super.clone alone is enough; the result is null if
	 * super.clone throws.
	 */
	@Override
	public TimeLineRecommendV2Request clone() {
		TimeLineRecommendV2Request object = null;
		try {
			object = (TimeLineRecommendV2Request) super.clone();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return object;
	}
}
