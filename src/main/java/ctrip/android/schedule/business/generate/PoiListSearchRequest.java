/*
 * Request bean that asks for points of interest for one smart trip id, starting at nextPoiIndex.
 * It shares its service code with PoiListSearchResponse, which returns a nextPoiIndex of the same
 * type. clone() uses super.clone() alone and returns null after printing the stack trace if it
 * fails.
 */
package ctrip.android.schedule.business.generate;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class PoiListSearchRequest extends CtripBusinessBean implements Cloneable {

	/**
	 * Typed Int20 and held in a long, unlike the Int4 int fields elsewhere in these beans.
	 */
	@SerializeField(format = "", index = 0, length = 0, require = true, serverType = "", type = SerializeType.Int20)
    public long smartTripId = 0;

	@SerializeField(format = "", index = 1, length = 0, require = true, serverType = "", type = SerializeType.Int4)
    public int nextPoiIndex = 0;

	public PoiListSearchRequest() {
		super.realServiceCode = "30302101";
	}

    @Override
    public PoiListSearchRequest clone() {
        PoiListSearchRequest cloneObj = null;
        try {
            cloneObj = (PoiListSearchRequest) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cloneObj;
    }
}
