package ctrip.android.schedule.business.generatesoa.model;

import ctrip.android.schedule.business.util.CtsBeanModel;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

public class CityModel extends CtsBeanModel implements Cloneable{

	public int cityId = 0; //	城市ID
	public String cityName = ""; //	城市名称
	public int unrealizedNum = 0; //	未完成数量
	public int realizedNum = 0; //	已完成数量
	public ArrayList<WishInfoModel> latestWishs = new ArrayList<WishInfoModel>(); //	心愿简要信息


	public CityModel() {

	}

	/**
	 * latestWishs is copied through BusinessListUtil.cloneList so the copy gets its own list. The counts and
	 * name come from super.clone(). Returns null on failure.
	 */
	@Override
	public CityModel clone() {
		CityModel object = null;
		try {
			object = (CityModel)super.clone();
			object.latestWishs = BusinessListUtil.cloneList(latestWishs);
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
		return object;
	}

}
