package ctrip.android.schedule.business.generatesoa;

import ctrip.android.schedule.business.generatesoa.model.CityModel;
import ctrip.android.schedule.business.util.CtsBaseHTTPResponse;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

public class WishCityListResponse extends CtsBaseHTTPResponse implements Cloneable{

	public int result = 0; //	返回码
	public ArrayList<CityModel> cityList = new ArrayList<CityModel>(); //	城市列表


	public WishCityListResponse() {

	}

	/**
	 * The city list is copied through BusinessListUtil.cloneList, and CityModel.clone() copies its own
	 * latestWishs list too. Returns null if cloning throws.
	 */
	@Override
	public WishCityListResponse clone() {
		WishCityListResponse object = null;
		try {
			object = (WishCityListResponse)super.clone();
			object.cityList = BusinessListUtil.cloneList(cityList);
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
		return object;
	}

}
