/*
 * Groups recommended products under one global group ID, holding them in recommendProductList.
 * clone() copies the group and then replaces that list with the result of
 * BusinessListUtil.cloneList, rather than keeping the list reference super.clone() carried over.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

/**
 * 打包推荐
 */
public class TimeLineRecommendGroupInformationModel extends
		CtripBusinessBean implements Cloneable {
	//全局组Id
	@SerializeField(index = 0, type = SerializeType.Int4, require = true, serverType = "", format = "", length = 0)
	public int groupId = 0;
	//打包推荐产品
	@SerializeField(index = 1, type = SerializeType.List, require = false, serverType = "TimeLineRecommendGroupProductInformation", format = "", length = 0)
	public ArrayList<TimeLineRecommendGroupProductInformationModel> recommendProductList = new ArrayList<TimeLineRecommendGroupProductInformationModel>();

	public TimeLineRecommendGroupInformationModel() {
		// Shares this realServiceCode value with TimeLineRecommendGroupProductInformationModel,
		// the type of its list items.
		super.realServiceCode = "30302202";
	}

	@Override
	public TimeLineRecommendGroupInformationModel clone() {
		TimeLineRecommendGroupInformationModel cloneModel = null;
		try {
			cloneModel = (TimeLineRecommendGroupInformationModel) super.clone();
			// The list is reassigned right after super.clone(). If cloneList throws, the exception
			// is printed and the copy is still returned, holding the list reference it got from
			// super.clone().
			cloneModel.recommendProductList = BusinessListUtil
					.cloneList(this.recommendProductList);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return cloneModel;
	}
}
