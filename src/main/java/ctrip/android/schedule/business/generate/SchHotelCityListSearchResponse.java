/*
 * Holds the reply to the hotel city search: a result code and an optional list of
 * SchHotelSearchCityModel entries. clone() gives the copy the list returned by
 * BusinessListUtil.cloneList. On an exception it prints the stack trace and returns whatever
 * cloneObj holds.
 */
package ctrip.android.schedule.business.generate;

import ctrip.android.schedule.business.generate.model.SchHotelSearchCityModel;
import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

public class SchHotelCityListSearchResponse extends CtripBusinessBean implements Cloneable {

	/**
	 * The format lists 0 as success and 1 as failure, and 0 is also the default.
	 */
	@SerializeField(format = "0:成功 1:失败", index = 0, length = 0, require = true, serverType = "", type = SerializeType.Int4)
    public int result = 0;

	/**
	 * Defaults to an empty list, so an unfilled bean reports no cities rather than a null list.
	 */
	@SerializeField(format = "", index = 1, length = 0, require = false, serverType = "SchHotelSearchCity", type = SerializeType.List)
    public ArrayList<SchHotelSearchCityModel> searchCityList = new ArrayList<SchHotelSearchCityModel>();

	public SchHotelCityListSearchResponse() {
		super.realServiceCode = "30301201";
	}

    @Override
    public SchHotelCityListSearchResponse clone() {
        SchHotelCityListSearchResponse cloneObj = null;
        try {
            cloneObj = (SchHotelCityListSearchResponse) super.clone();
			// The list goes to cloneList unconditionally; a failure there still returns the copy
			// made by super.clone().
			cloneObj.searchCityList = BusinessListUtil.cloneList(this.searchCityList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cloneObj;
    }
}
