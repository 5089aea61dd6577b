/*
 * Holds the reply to the first message-parsing call, sharing its service code with
 * ParseAddSmartTripRequest. It carries a result code, a message, an error code, a list of
 * TravelOrderInformationModel entries and an optional parsed memo, in that index order. clone()
 * gives the copy the list returned by BusinessListUtil.cloneList and, when present, the memo's own
 * clone.
 */
package ctrip.android.schedule.business.generate;

import ctrip.android.schedule.business.generate.model.ParsedMemoModel;
import ctrip.android.schedule.business.generate.model.TravelOrderInformationModel;
import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

public class ParseAddSmartTripResponse extends CtripBusinessBean implements Cloneable {

	/**
	 * Unlike the V2 and core replies, the format stops at 2 for a message parsed into a memo, and
	 * there is no hotel model in this bean.
	 */
	@SerializeField(format = "0=成功;1=失败;2=短信被解析成备忘录", index = 0, length = 0, require = true, serverType = "", type = SerializeType.Int4)
    public int result = 0;

	/**
	 * The format gives sample texts: N trips added, the message's trip has expired and cannot be
	 * added, or the message is too long and should stay within 500 characters.
	 */
	@SerializeField(format = "例如：; - 成功添加N个行程; - 短信中的行程已过期，无法添加; - 短信有点长，请尝试500字符以内短信", index = 1, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String resultMessage = "";

	@SerializeField(format = "", index = 2, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String errorCode = "";

	/**
	 * Required, unlike the optional memo model, and defaults to an empty list so it can be
	 * iterated before any data arrives.
	 */
	@SerializeField(format = "", index = 3, length = 0, require = true, serverType = "TravelOrderInformation", type = SerializeType.List)
    public ArrayList<TravelOrderInformationModel> userActionList = new ArrayList<TravelOrderInformationModel>();

	@SerializeField(format = "", index = 4, length = 0, require = false, serverType = "ParsedMemo", type = SerializeType.NullableClass)
    public ParsedMemoModel parsedMemoModel = new ParsedMemoModel();

	public ParseAddSmartTripResponse() {
		super.realServiceCode = "30300302";
	}

    @Override
    public ParseAddSmartTripResponse clone() {
        ParseAddSmartTripResponse cloneObj = null;
        try {
            cloneObj = (ParseAddSmartTripResponse) super.clone();
			// The list goes to BusinessListUtil.cloneList unconditionally, while the memo model
			// below is cloned only when non-null. An exception from either step leaves cloneObj
			// partly copied, and it is still returned.
			cloneObj.userActionList = BusinessListUtil.cloneList(this.userActionList);
			if(this.parsedMemoModel != null) {
				cloneObj.parsedMemoModel = this.parsedMemoModel.clone();
			}
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cloneObj;
    }
}
