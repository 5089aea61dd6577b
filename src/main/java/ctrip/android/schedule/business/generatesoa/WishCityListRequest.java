/*
 * Request with a single per-city wish count, default 0, sent to a constant path; clone() returns
 * null if super.clone() throws.
 */
package ctrip.android.schedule.business.generatesoa;

import ctrip.android.schedule.business.util.CtsBaseHTTPRequest;

public class WishCityListRequest extends CtsBaseHTTPRequest implements Cloneable{

	public int count = 0; //	每个城市返回的心愿数


	public WishCityListRequest() {

	}

	@Override
	public WishCityListRequest clone() {
		WishCityListRequest object = null;
		try {
			object = (WishCityListRequest)super.clone();
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
		return object;
	}

	@Override
	public String getPath() {
		return "/14912/WishCityList";
	}
}
