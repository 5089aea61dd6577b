/*
 * Holds a list of POI names; the clone gives the copy a list of its own.
 */
package ctrip.android.schedule.business.generatesoa.model;

import ctrip.android.schedule.business.util.CtsBeanModel;

import java.util.ArrayList;

public class PathSimpleInfoModel extends CtsBeanModel  implements Cloneable{

	/** poi名字集合*/
	public ArrayList<String> poiNames = new ArrayList<String>();
	
	
	/**
	 * super.clone() copies the list reference; when it is not null it is swapped for
	 * ArrayList.clone(), whose String elements are shared but cannot be changed.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public PathSimpleInfoModel clone() {
		PathSimpleInfoModel clonedObj = null;
		try {
			clonedObj = (PathSimpleInfoModel) super.clone();
			if (null != this.poiNames) {
				clonedObj.poiNames = (ArrayList<String>) this.poiNames.clone();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return clonedObj;
	}
}
