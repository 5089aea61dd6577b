/*
 * Pairs a long landmark id with a nested coordinate model, which the clone copies separately.
 */
package ctrip.android.schedule.business.generatesoa.model;

import ctrip.android.schedule.business.util.CtsBeanModel;

public class PointInfoModel extends CtsBeanModel  implements Cloneable{

	/** 地标ID */
	public long pointId = 0l;
	/** 坐标 */
	public SchBasicCoordinateModel coordinate = new SchBasicCoordinateModel();
	
	
	/**
	 * Copies through super.clone(), then gives the copy its own coordinate clone when the
	 * original's is not null.
	 */
	@Override
	public PointInfoModel clone() {
		PointInfoModel clonedObj = null;
		try {
			clonedObj = (PointInfoModel) super.clone();
			if (this.coordinate != null) {
				clonedObj.coordinate = this.coordinate.clone();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return clonedObj;
	}
}
