/*
 * Request bean for a hotel city search by keyword and region filter, sharing its service code with
 * SchHotelCityListSearchResponse. Both fields are required. clone() uses super.clone() alone and
 * returns null after printing the stack trace if it fails.
 */
package ctrip.android.schedule.business.generate;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class SchHotelCityListSearchRequest extends CtripBusinessBean implements Cloneable {

	/**
	 * Required and defaults to an empty string rather than null.
	 */
	@SerializeField(format = "", index = 0, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String keyword = "";

	/**
	 * The format lists 0 as all, 1 as domestic and 2 as overseas, so the default 0 is the all
	 * value.
	 */
	@SerializeField(format = "0:全部 1:国内 2:海外", index = 1, length = 0, require = true, serverType = "", type = SerializeType.Int4)
    public int seachType = 0;

	public SchHotelCityListSearchRequest() {
		super.realServiceCode = "30301201";
	}

    @Override
    public SchHotelCityListSearchRequest clone() {
        SchHotelCityListSearchRequest cloneObj = null;
        try {
            cloneObj = (SchHotelCityListSearchRequest) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cloneObj;
    }
}
