/*
 * Groups hotel-search cities under a category: categoryId 1 is domestic and 2 is overseas, with a
 * display name and an optional list of SchHotelCityModel entries. clone copies the bean and then
 * takes a separate copy of the city list.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

public class SchHotelSearchCityModel extends CtripBusinessBean implements Cloneable{
	
	public SchHotelSearchCityModel() {
		super();
		super.realServiceCode = "30301201";
	}
	
	/**
	 *  1:国内 2:海外
	 * Length:0
	 * Pattern:
	 **/
 	@SerializeField(
 			format = "1:国内 2:海外",
 			index = 0,
 			length = 0,
 			require = true,
 			serverType = "",
 			type = SerializeType.Int4)
 	public int categoryId = 0;

	/**
	 *  分类名称
	 * Length:0
	 * Pattern:
	 **/
 	@SerializeField(
 			format = "",
 			index = 1,
 			length = 0,
 			require = true,
 			serverType = "",
 			type = SerializeType.Dynamic)
 	public String categoryName = "";
	/**
	 * Optional wire field 2; the serverType SchHotelCity names the element type held in the
	 * ArrayList.
	 */
	@SerializeField(
			format = "",
			index = 2,
			length = 0,
			require = false,
			serverType = "SchHotelCity",
			type = SerializeType.List)
	public ArrayList<SchHotelCityModel> cityList = new ArrayList<SchHotelCityModel>();

	@Override
	public SchHotelSearchCityModel clone() {
		SchHotelSearchCityModel model = null;
		try {
			model = (SchHotelSearchCityModel) super.clone();
        // Replaces the list reference a field-wise copy would share; if cloneList throws, the
        // partly copied model is still returned.
        model.cityList = BusinessListUtil.cloneList(cityList);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return model;
	}
}
