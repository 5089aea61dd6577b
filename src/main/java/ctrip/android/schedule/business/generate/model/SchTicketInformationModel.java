/*
 * Holds one ticket: an int product id typed Int10, a name, a quantity label stored as an Int4 int,
 * and an optional QR code and voucher number as Strings. Fields follow wire indices 0 to 4, and
 * the service code is not shared with other models here.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class SchTicketInformationModel extends CtripBusinessBean implements Cloneable{
	
	public SchTicketInformationModel() {
		super();
		// Set after super() so it replaces the base constructor's service code.
		super.realServiceCode = "30300102";
	}
	
	/**
	 *  门票商品ID
	 * Length:0
	 * Pattern:
	 **/
 	@SerializeField(
 			format = "",
 			index = 0,
 			length = 0,
 			require = true,
 			serverType = "",
 			type = SerializeType.Int10)
 	public int ticketId = 0;

	/**
	 *  门票名称
	 * Length:0
	 * Pattern:
	 **/
 	@SerializeField(
 			format = "",
 			index = 1,
 			length = 0,
 			require = true,
 			serverType = "",
 			type = SerializeType.Dynamic)
 	public String ticketName = "";

	/**
	 *  门票数量标签
	 * Length:0
	 * Pattern:
	 **/
 	@SerializeField(
 			format = "",
 			index = 2,
 			length = 0,
 			require = true,
 			serverType = "",
 			type = SerializeType.Int4)
 	public int ticketQuantityLabel = 0;

	/**
	 *  门票二维码
	 * Length:0
	 * Pattern:
	 **/
 	@SerializeField(
 			format = "",
 			index = 3,
 			length = 0,
 			require = false,
 			serverType = "",
 			type = SerializeType.Dynamic)
 	public String qrCode = "";

	/**
	 *  门票凭证号
	 * Length:0
	 * Pattern:
	 **/
 	@SerializeField(
 			format = "",
 			index = 4,
 			length = 0,
 			require = false,
 			serverType = "",
 			type = SerializeType.Dynamic)
 	public String voucherNo = "";
	@Override
	public SchTicketInformationModel clone() {
		SchTicketInformationModel model = null;
		try {
			// Ints and immutable Strings only, so no per-field copying is needed.
			model = (SchTicketInformationModel) super.clone();
		} catch (Exception e) {
			// The trace is printed and model remains null.
			e.printStackTrace();
		}
		// Callers receive null when the copy failed.
		return model;
	}
}
