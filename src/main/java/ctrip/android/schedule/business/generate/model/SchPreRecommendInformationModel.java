/*
 * Pairs a business group id (Int4) with an attached card id (long, Int20), both required. It sets
 * the same service code as SchBasicCoordinateModel.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class SchPreRecommendInformationModel extends CtripBusinessBean implements Cloneable{
	
	public SchPreRecommendInformationModel() {
		super();
		// Overrides the service code left by super().
		super.realServiceCode = "30300105";
	}
	
	/**
	 *  业务组ID
	 * Length:0
	 * Pattern:
	 **/
 	@SerializeField(
 			format = "",
 			index = 0,
 			length = 0,
 			require = true,
 			serverType = "",
 			type = SerializeType.Int4)
 	public int groupId = 0;

	/**
	 *  关联卡片ID
	 * Length:0
	 * Pattern:
	 **/
 	@SerializeField(
 			format = "",
 			index = 1,
 			length = 0,
 			require = true,
 			serverType = "",
 			type = SerializeType.Int20)
 	public long attachedCardId = 0L;
	@Override
	public SchPreRecommendInformationModel clone() {
		SchPreRecommendInformationModel model = null;
		try {
			// Two primitives, so the copy from super.clone is complete.
			model = (SchPreRecommendInformationModel) super.clone();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Null when super.clone threw.
		return model;
	}
}
