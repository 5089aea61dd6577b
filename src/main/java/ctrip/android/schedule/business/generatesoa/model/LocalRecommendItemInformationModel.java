/*
 * Wraps one recommendation item that may be a POI or a POI package, with itemType choosing between
 * them; both nested models are created up front, so neither starts out null.
 */
package ctrip.android.schedule.business.generatesoa.model;

import ctrip.android.schedule.business.util.CtsBeanModel;

public class LocalRecommendItemInformationModel extends CtsBeanModel  implements Cloneable{

	/** 类型，1：poi，2：poi套餐*/
	public int itemType = 0;
	/** poi信息 */
	public RecommendPoiInformationModel recommendPoi = new RecommendPoiInformationModel();
	/** poi套餐信息*/
	public RecommendPoiPackageInformationModel recommendPoiPackage = new RecommendPoiPackageInformationModel();
	
	
	/**
	 * Copies through super.clone(), then gives the copy its own clone of each nested model that is
	 * not null. A nested field that is already null stays null, because the shallow copy carries
	 * the null reference across.
	 */
	@Override
	public LocalRecommendItemInformationModel clone() {
		LocalRecommendItemInformationModel clonedObj = null;
		try {
			clonedObj = (LocalRecommendItemInformationModel) super.clone();
			if (this.recommendPoi != null) {
				clonedObj.recommendPoi = this.recommendPoi.clone();
			}
			if (this.recommendPoiPackage != null) {
				clonedObj.recommendPoiPackage = this.recommendPoiPackage.clone();
			}
		} catch (Exception ex) {
			// The exception is only printed, so a failure in super.clone() leaves clonedObj null,
			// and null is returned.
			ex.printStackTrace();
		}
		return clonedObj;
	}
}
