/*
 * Links a recommended booking to its group ID and its attached card ID.
 */
package ctrip.android.schedule.business.generatesoa.model;

import ctrip.android.schedule.business.util.CtsBeanModel;

/**
 * 推荐预订信息
 */
public class SchPreRecommendInformationModel extends CtsBeanModel implements Cloneable {
	/**
	 * 推荐预订对应的GroupId
	 */
	public int groupId;
	/**
	 * 推荐预订对应的Id
	 */
	public long attachedCardId;

	/**
	 * Both IDs start at zero, an int and a long.
	 */
	public SchPreRecommendInformationModel() {
		this.groupId = 0;
		this.attachedCardId = 0L;

	}

	@Override
	public SchPreRecommendInformationModel clone() {
		SchPreRecommendInformationModel result = null;
		try {
			result = (SchPreRecommendInformationModel) super.clone();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return result;
	}
}
