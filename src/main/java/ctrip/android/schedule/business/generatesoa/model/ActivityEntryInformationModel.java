/*
 * Bean with an icon and a jump link; both strings start empty rather than null. clone() is a
 * super.clone() copy and returns null if that throws.
 */
package ctrip.android.schedule.business.generatesoa.model;

import ctrip.android.schedule.business.util.CtsBeanModel;

public class ActivityEntryInformationModel extends CtsBeanModel implements Cloneable{

	public String icon = ""; //	图标
	public String jumpUrl = ""; //	跳转链接


	public ActivityEntryInformationModel() {

	}

	@Override
	public ActivityEntryInformationModel clone() {
		ActivityEntryInformationModel object = null;
		try {
			object = (ActivityEntryInformationModel)super.clone();
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
		return object;
	}

}
