/*
 * Leaf of the cruise card tree: one point of interest inside a tour. It has an Int20 id, a type
 * code, a name, an image, a DateTime-tagged travel date and a description. Every field is a
 * primitive or a string, so copying needs no step beyond super.clone().
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 邮轮行程Poi模型
 */
public class CruisePoiInformationModel extends CtripBusinessBean implements Cloneable {

	/**
	 * Sets the same service code string as the card, journey and tour models above it.
	 */
	public CruisePoiInformationModel() {

		super.realServiceCode = "30300102";

	}

	/**
	 * Poi Id 
	 */
	@SerializeField(format = "", index = 0, length = 0, require = true, serverType = "", type = SerializeType.Int20)
	public long id = 0;

	/**
	 * 1=景点;2=娱乐;3=餐饮;4=购物
	 */
	@SerializeField(format = "1=景点;2=娱乐;3=餐饮;4=购物", index = 1, length = 0, require = true, serverType = "", type = SerializeType.Int4)
	public int type = 0;

	/**
	 * Poi 名称 
	 */
	@SerializeField(format = "", index = 2, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
	public String name = "";

	/**
	 * Poi 图片 
	 */
	@SerializeField(format = "", index = 3, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
	public String image = "";

	/**
	 * 游玩日期 
	 */
	@SerializeField(format = "", index = 4, length = 0, require = true, serverType = "", type = SerializeType.DateTime)
	public String travelDate = "";

	/**
	 * Poi 简介 
	 */
	@SerializeField(format = "", index = 5, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
	public String description = "";

	/**
	 * The type code defaults to 0, which is outside the 1 to 4 range named in its format string.
	 * clone() prints the stack trace and returns null when super.clone() throws.
	 */
	@Override
	public CruisePoiInformationModel clone() {
		CruisePoiInformationModel obj = null;
		try {
			obj = (CruisePoiInformationModel) super.clone();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return obj;
	}

}
