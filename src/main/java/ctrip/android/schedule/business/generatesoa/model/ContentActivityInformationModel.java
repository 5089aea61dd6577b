/*
 * Pairs an int height with a content string, which default to 0 and empty. clone() returns a
 * super.clone() copy, or null if that throws.
 */
package ctrip.android.schedule.business.generatesoa.model;

import ctrip.android.schedule.business.util.CtsBeanModel;

public class ContentActivityInformationModel extends CtsBeanModel implements Cloneable{

	public int height = 0; //	高度
	public String content = ""; //	返回给前端内容


	public ContentActivityInformationModel() {

	}

	@Override
	public ContentActivityInformationModel clone() {
		ContentActivityInformationModel object = null;
		try {
			object = (ContentActivityInformationModel)super.clone();
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
		return object;
	}

}
