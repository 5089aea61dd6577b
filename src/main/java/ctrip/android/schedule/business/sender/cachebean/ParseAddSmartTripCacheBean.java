/*
 * Holds the result of parsing input for adding a smart trip: a result code, a message, and a
 * parsed memo and hotel model. The constructor sets the result to 0, the message to an empty
 * string and both models to new objects, so none of them is null after construction.
 */
package ctrip.android.schedule.business.sender.cachebean;

import ctrip.android.basebusiness.pagedata.PageCacheBean;
import ctrip.android.schedule.business.generate.model.ParsedHotelInformationModel;
import ctrip.android.schedule.business.generate.model.ParsedMemoModel;

/**
 * @Description: AddSmartTrip
 *
 */

public class ParseAddSmartTripCacheBean extends PageCacheBean {
	//参考行程信息
	public int result;
	public String resultMessage;
	public ParsedMemoModel parsedMemoModel;
	public ParsedHotelInformationModel parsedHotelInfoModel;

	public ParseAddSmartTripCacheBean() {
		this.result = 0;
		this.resultMessage = "";
		this.parsedMemoModel = new ParsedMemoModel();
		this.parsedHotelInfoModel = new ParsedHotelInformationModel();
	}

}
