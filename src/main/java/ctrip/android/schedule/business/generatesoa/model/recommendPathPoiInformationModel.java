package ctrip.android.schedule.business.generatesoa.model;

import ctrip.android.schedule.business.util.CtsBeanModel;

/**
 * An element of a recommended path package's poiList; no field of it is read.
 */
public class recommendPathPoiInformationModel extends CtsBeanModel implements Cloneable {

	@Override
	public recommendPathPoiInformationModel clone() {
		recommendPathPoiInformationModel clonedObj = null;
		try {
			clonedObj = (recommendPathPoiInformationModel) super.clone();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return clonedObj;
	}
}
