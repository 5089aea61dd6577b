/*
 * Result of adding a wish: the city id and the new wish id as a long. clone() relies on
 * super.clone() and yields null if it throws.
 */
package ctrip.android.schedule.business.generatesoa.model;

import ctrip.android.schedule.business.util.CtsBeanModel;

//添加心愿结果
public class AddWishResultModel extends CtsBeanModel implements Cloneable{

	public int cityId = 0; //	城市
	public long wishId = 0L; //	心愿ID


	public AddWishResultModel() {

	}

	@Override
	public AddWishResultModel clone() {
		AddWishResultModel object = null;
		try {
			object = (AddWishResultModel)super.clone();
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
		return object;
	}

}
