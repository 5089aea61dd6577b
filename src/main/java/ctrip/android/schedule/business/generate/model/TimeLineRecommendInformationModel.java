/*
 * Describes one entry in the timeline's common-business strip: a navigation ID, a navigation type
 * code whose meanings sit in its annotation's format, a title and subtitle, an image, an action
 * code, and a list of recommended products used when the card is shared. The constructor sets the
 * inherited service code. clone() copies the entry and then swaps its product list for the result
 * of BusinessListUtil.cloneList. The type codes listed in the format skip some numbers, such as 8
 * and 12, and nothing here rejects those values.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

/**
 * 时间轴--常用业务（精选、特色）产品
 */
public class TimeLineRecommendInformationModel extends CtripBusinessBean
		implements Cloneable {
	//精选ID
	@SerializeField(index = 0, type = SerializeType.Int10, require = true, serverType = "", format = "", length = 0)
	public int navigationId = 0;
	//1:"酒店";2:"机票";3:"接送机";4:"租车自驾";5:"景点门票";6:"全球购";7:"美食";9:"汽车票";10:"周边美食";11:"微信群";14:"外币兑换";15:"签证";17:"当地玩乐"
	@SerializeField(index = 1, type = SerializeType.Int4, require = true, serverType = "", format = "1:酒店;2:机票;3:接送机;4:租车自驾;5:景点门票;6:全球购;7:美食;9:汽车票;10:周边美食;11:微信群;14:外币兑换;15:签证;17:当地玩乐", length = 0)
	public int navigationType = 0;
	//业务标题
	@SerializeField(index = 2, type = SerializeType.Dynamic, require = true, serverType = "", format = "", length = 0)
	public String tag = "";
	//业务子标题
	@SerializeField(index = 3, type = SerializeType.Dynamic, require = true, serverType = "", format = "", length = 0)
	public String subTag = "";
	//图片Url
	@SerializeField(index = 4, type = SerializeType.Dynamic, require = true, serverType = "", format = "", length = 0)
	public String image = "";
	//活动Code
	@SerializeField(index = 5, type = SerializeType.Dynamic, require = true, serverType = "", format = "", length = 0)
	public String actionCode = "";
	//用于Card分享的精选产品列表
	@SerializeField(index = 6, type = SerializeType.List, require = false, serverType = "TimeLineRecommendProductInformation", format = "", length = 0)
	public ArrayList<TimeLineRecommendProductInformationModel> recommendProductList = new ArrayList<TimeLineRecommendProductInformationModel>();

	public TimeLineRecommendInformationModel() {
		// This realServiceCode value is used by no other class shown; the group models use a
		// different one.
		super.realServiceCode = "30302201";
	}

	/**
	 * Returns this class type. Null comes back only if super.clone() throws, since cloneModel is
	 * assigned nowhere before that call.
	 */
	@Override
	public TimeLineRecommendInformationModel clone() {
		TimeLineRecommendInformationModel cloneModel = null;
		try {
			cloneModel = (TimeLineRecommendInformationModel) super.clone();
			// Only recommendProductList is replaced; the other fields are Strings and ints, so the
			// values from super.clone() are kept. If cloneList throws, the copy keeps the list
			// reference super.clone() gave it and is still returned.
			cloneModel.recommendProductList = BusinessListUtil
					.cloneList(this.recommendProductList);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return cloneModel;
	}
}
