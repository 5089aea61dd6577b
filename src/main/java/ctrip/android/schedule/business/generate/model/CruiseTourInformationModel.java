/*
 * Middle level of the cruise tree, between a journey stop and its POIs. It holds a tour name and a
 * poiList of CruisePoiInformationModel items, tagged with indexes 0 and 1. clone() gets the name
 * through super.clone() and reassigns the list.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

/**
 * 邮轮行程之旅模型
 */
public class CruiseTourInformationModel extends CtripBusinessBean implements Cloneable {

	public CruiseTourInformationModel() {

		super.realServiceCode = "30300102";

	}

	/**
	 * 之旅名称 
	 */
	@SerializeField(format = "", index = 0, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
	public String tourName = "";

	/**
	 * 邮轮行程之旅中娱乐，景点，餐饮，购物列表 
	 */
	@SerializeField(format = "", index = 1, length = 0, require = false, serverType = "CruisePoiInformation", type = SerializeType.List)
	public ArrayList<CruisePoiInformationModel> poiList = new ArrayList<CruisePoiInformationModel>();

	@Override
	public CruiseTourInformationModel clone() {
		CruiseTourInformationModel obj = null;
		try {
			obj = (CruiseTourInformationModel) super.clone();
			// The list is reassigned through BusinessListUtil.cloneList. Its POI items hold only
			// primitives and strings, so the tree has no level below this one.
			obj.poiList = BusinessListUtil.cloneList(poiList);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return obj;
	}

}
