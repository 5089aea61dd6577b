/*
 * Pairs an int city id with a long district id; UpdateTravelPlanInfoRequest keeps an ordered list
 * of these. clone() returns null on failure.
 */
package ctrip.android.schedule.business.generatesoa.model;

import ctrip.android.schedule.business.util.CtsBeanModel;

public class CityDistrictModel extends CtsBeanModel implements Cloneable{

	public int cityId = 0; //	城市ID
	public long districtId = 0L; //	行政区ID


	public CityDistrictModel() {

	}

	@Override
	public CityDistrictModel clone() {
		CityDistrictModel object = null;
		try {
			object = (CityDistrictModel)super.clone();
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
		return object;
	}

}
