/*
 * Identifies one POI to add, by its long id and the date it is used, kept as a String; both are
 * required. It sets the same service code as ReAddTripInformationModel.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class SchPoiAddInformationModel extends CtripBusinessBean implements Cloneable{
	
	public SchPoiAddInformationModel() {
		super();
		// Set after super() so it overrides the base constructor's value.
		super.realServiceCode = "30300209";
	}
	
	/**
	 *  POI ID
	 * Length:0
	 * Pattern:
	 **/
 	@SerializeField(
 			format = "",
 			index = 0,
 			length = 0,
 			require = true,
 			serverType = "",
 			type = SerializeType.Int20)
 	public long poiId = 0L;

	/**
	 *  POI使用日期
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
 	public String usingDate = "";
	@Override
	public SchPoiAddInformationModel clone() {
		SchPoiAddInformationModel model = null;
		try {
			// A long and a String need no deeper copy; on failure model stays null.
			model = (SchPoiAddInformationModel) super.clone();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return model;
	}
}
