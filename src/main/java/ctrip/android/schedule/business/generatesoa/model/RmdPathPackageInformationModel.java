/*
 * Describes one day of a recommended path: the play date, the accommodation before it, the ordered
 * POI list and the accommodation after it. Both accommodation models and the list start non-null.
 * The clone copies each of them in turn, so the copy shares none of them with the original.
 */
package ctrip.android.schedule.business.generatesoa.model;

import ctrip.android.schedule.business.util.CtsBeanModel;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

public class RmdPathPackageInformationModel extends CtsBeanModel  implements Cloneable{

	/** 行程日期	 */
	public String playDate = "";
	/** 行程前住宿 	 */
	public PathAccommodationInfoModel beforeAccommodation = new PathAccommodationInfoModel();
	/** 行程poi列表	*/
	public ArrayList<recommendPathPoiInformationModel> poiList = new ArrayList<recommendPathPoiInformationModel>();
	/** 行程后住宿 	 */
	public PathAccommodationInfoModel endAccommodation = new PathAccommodationInfoModel();
	
	
	/**
	 * The steps run in field order: beforeAccommodation, then poiList, then endAccommodation. A
	 * throw at any step returns the copy, with the later fields still referring to the original's
	 * objects.
	 */
	@Override
	public RmdPathPackageInformationModel clone() {
		RmdPathPackageInformationModel clonedObj = null;
		try {
			clonedObj = (RmdPathPackageInformationModel) super.clone();
			if (this.beforeAccommodation != null) {
				clonedObj.beforeAccommodation = this.beforeAccommodation.clone();
			}
			// Unlike the two accommodation fields, no null check is made here; the list is handed
			// straight to BusinessListUtil.cloneList.
			clonedObj.poiList = BusinessListUtil.cloneList(this.poiList);
			if (this.endAccommodation != null) {
				clonedObj.endAccommodation = this.endAccommodation.clone();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return clonedObj;
	}
}
