/*
 * Holds two optional links for a card's supplementary section, one for writing a review and one
 * for a voice guide, both serialized as dynamic strings. The constructor sets the inherited
 * service code and clone() returns a typed copy.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 券卡-补充信息Model
 */
public class TicketCardSupplementaryInformationModel extends
		CtripBusinessBean implements Cloneable {
	//写点评信息
	@SerializeField(index = 0, type = SerializeType.Dynamic, require = false, serverType = "", format = "", length = 0)
	public String commentWrittingUrl = "";
	//语音解说URL
	@SerializeField(index = 1, type = SerializeType.Dynamic, require = false, serverType = "", format = "", length = 0)
	public String voiceGuideUrl = "";

	public TicketCardSupplementaryInformationModel() {
		// Shares its realServiceCode value with TicketCardResourceInformationModel.
		super.realServiceCode = "30300104";
	}

	@Override
	public TicketCardSupplementaryInformationModel clone() {
		TicketCardSupplementaryInformationModel cloneModel = null;
		try {
			// With only immutable String fields, the copy from super.clone() needs no further
			// field-by-field work.
			cloneModel = (TicketCardSupplementaryInformationModel) super
					.clone();
		} catch (Exception e) {
			// On failure the trace is printed and null is returned, since cloneModel keeps its
			// initial value.
			e.printStackTrace();
		}
		return cloneModel;
	}
}
