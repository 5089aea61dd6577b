/*
 * Holds one day of a recommended path: the play date as a String, and a list of
 * recommendPathPoiInformationModel entries that starts out empty.
 */
package ctrip.android.schedule.business.generatesoa.model;

import ctrip.android.schedule.business.util.CtsBeanModel;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

public class RecommendPathPackageInformationModel extends CtsBeanModel  implements Cloneable{

	/** 行程日期	 */
	public String playDate = "";
	/** 行程poi列表	*/
	public ArrayList<recommendPathPoiInformationModel> poiList = new ArrayList<recommendPathPoiInformationModel>();
	
	
	/**
	 * super.clone() copies playDate and the list reference; poiList is then replaced with the
	 * result of BusinessListUtil.cloneList, and a throw there leaves the copy with the original
	 * list.
	 */
	@Override
	public RecommendPathPackageInformationModel clone() {
		RecommendPathPackageInformationModel clonedObj = null;
		try {
			clonedObj = (RecommendPathPackageInformationModel) super.clone();
			clonedObj.poiList = BusinessListUtil.cloneList(this.poiList);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return clonedObj;
	}
}
