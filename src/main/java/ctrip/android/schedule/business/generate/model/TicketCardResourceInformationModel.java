/*
 * Carries a single guide link for a card's resource page, serialized at index 0, with a
 * constructor that sets the inherited service code and a clone() typed to this class.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 车/票卡-攻略页面Model
 */
public class TicketCardResourceInformationModel extends CtripBusinessBean
		implements Cloneable {
	//景点攻略URL
	@SerializeField(index = 0, type = SerializeType.Dynamic, require = false, serverType = "", format = "", length = 0)
	public String wayUrl = "";

	public TicketCardResourceInformationModel() {
		// Uses the same realServiceCode value as TicketCardSupplementaryInformationModel.
		super.realServiceCode = "30300104";
	}

	@Override
	public TicketCardResourceInformationModel clone() {
		TicketCardResourceInformationModel cloneModel = null;
		try {
			cloneModel = (TicketCardResourceInformationModel) super.clone();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Null only when super.clone() throws; the exception is printed, not rethrown.
		return cloneModel;
	}
}
