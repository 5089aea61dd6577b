/*
 * Holds the ID of the trip being imported.
 */
package ctrip.android.schedule.business.generatesoa.model;

import ctrip.android.schedule.business.util.CtsBeanModel;

/**
 * 导入行程信息
 */
public class ImportTripInformationModel extends CtsBeanModel implements Cloneable {
	/**
	 * 被导入行程id
	 */
	public long smartTripId;

	/**
	 * An unset ID reads as 0L.
	 */
	public ImportTripInformationModel() {
		this.smartTripId = 0L;

	}

	@Override
	public ImportTripInformationModel clone() {
		ImportTripInformationModel result = null;
		try {
			result = (ImportTripInformationModel) super.clone();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return result;
	}
}
