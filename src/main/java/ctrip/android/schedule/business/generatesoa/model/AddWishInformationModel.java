/*
 * Two-field bean holding a product id string and its int type code; clone() is a super.clone()
 * copy that returns null on failure.
 */
package ctrip.android.schedule.business.generatesoa.model;

import ctrip.android.schedule.business.util.CtsBeanModel;

public class AddWishInformationModel extends CtsBeanModel implements Cloneable{

	public String productId = ""; //	品类信息
	public int type = 0; //	productId参数类型


	public AddWishInformationModel() {

	}

	@Override
	public AddWishInformationModel clone() {
		AddWishInformationModel object = null;
		try {
			object = (AddWishInformationModel)super.clone();
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
		return object;
	}

}
