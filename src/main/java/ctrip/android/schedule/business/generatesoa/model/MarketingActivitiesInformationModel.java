/*
 * Wraps a list of marketing activity models, each holding a title, an image and a jump link; the
 * list starts out empty rather than null.
 */
package ctrip.android.schedule.business.generatesoa.model;

import ctrip.android.schedule.business.util.CtsBeanModel;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

public class MarketingActivitiesInformationModel extends CtsBeanModel  implements Cloneable{

	/** 营销活动列表 */
	public ArrayList<MarketingActivityInformationModel> marketingActivityList = new ArrayList<MarketingActivityInformationModel>();
	
	
	/**
	 * clonedObj starts as null and is only printed on error, so a throw from super.clone() makes
	 * this method return null. A throw from cloneList returns the copy, which still refers to the
	 * original's list.
	 */
	@Override
	public MarketingActivitiesInformationModel clone() {
		MarketingActivitiesInformationModel clonedObj = null;
		try {
			clonedObj = (MarketingActivitiesInformationModel) super.clone();
			// Replaces the list reference copied by super.clone() with the result of
			// BusinessListUtil.cloneList.
			clonedObj.marketingActivityList = BusinessListUtil.cloneList(this.marketingActivityList);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return clonedObj;
	}
}
