/*
 * Describes one bookable product inside a ticket card: a name, a shown price, an original price
 * and a booking link. The name, shown price and link are flagged as required, while the original
 * price is optional. Prices are kept as strings, so no numeric formatting or arithmetic happens
 * here. TicketCardInformationModel holds a list of these in bookingList.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 多产品
 */
public class TicketProductBookingInformationModel extends CtripBusinessBean implements Cloneable {
	//产品名称
	@SerializeField(index = 0, type = SerializeType.Dynamic, require = true, serverType = "", format = "", length = 0)
	public String productName = "";
	//展示价格
	@SerializeField(index = 1, type = SerializeType.Dynamic, require = true, serverType = "", format = "", length = 0)
	public String displayedPrice = "";
	//原价
	@SerializeField(index = 2, type = SerializeType.Dynamic, require = false, serverType = "", format = "", length = 0)
	public String marketPrice = "";
	//预定URL
	@SerializeField(index = 3, type = SerializeType.Dynamic, require = true, serverType = "", format = "", length = 0)
	public String bookingUrl = "";

	public TicketProductBookingInformationModel() {
		// Uses the same realServiceCode value as TicketCardInformationModel, the card that lists
		// these products.
		super.realServiceCode = "30300102";
	}

	@Override
	public TicketProductBookingInformationModel clone() {
		TicketProductBookingInformationModel cloneModel = null;
		try {
			// Returns null if super.clone() throws, after printing the stack trace; the exception
			// does not reach the caller.
			cloneModel = (TicketProductBookingInformationModel) super.clone();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return cloneModel;
	}
}
