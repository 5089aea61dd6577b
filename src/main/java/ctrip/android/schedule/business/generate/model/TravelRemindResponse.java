/*
 * Holds one travel-reminder reply as annotated fields. Each SerializeField gives the field's wire
 * index from 0 to 8, its type and whether it is required. The constructor sets the service code,
 * and clone copies every field, then gives the copy cloneList's result for the conflict list.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

public class TravelRemindResponse extends CtripBusinessBean implements Cloneable {
    /**
     * Per the format string, 0 means success and 1 means failure.
     */
    @SerializeField(format = "成功 = 0;失败 = 1", index = 0, length = 0, require = true, serverType = "", type = SerializeType.Int4)
    public int result = 0;

    @SerializeField(format = "", index = 1, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String reminderId = "";

    /**
     * Per the format string, 0 hides the red dot and 1 shows it.
     */
    @SerializeField(format = "不显示 = 0;显示 = 1", index = 2, length = 0, require = true, serverType = "", type = SerializeType.Int4)
    public int redDotFlag = 0;

    @SerializeField(format = "", index = 3, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String nearestCardDate = "";

    @SerializeField(format = "", index = 4, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String nearestSmartTripIds = "";

    @SerializeField(format = "", index = 5, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String nearestReminderMessage = "";

    @SerializeField(format = "", index = 6, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String nearestCardExpiredTime = "";

    /**
     * Format codes: 0 other, 1 flight, 2 hotel, 3 train ticket.
     */
    @SerializeField(format = "0=其它;1=机票;2=酒店;3=火车票", index = 7, length = 0, require = true, serverType = "", type = SerializeType.Int4)
    public int firstCardBizType = 0;

    /**
     * serverType names the element type on the server side; the list starts empty, not null.
     */
    @SerializeField(format = "", index = 8, length = 0, require = false, serverType = "ConflictReminderInformation", type = SerializeType.List)
    public ArrayList<ConflictReminderInformationModel> conflictReminderTokenList = new ArrayList<>();

    public TravelRemindResponse() {
        // Every new instance carries this fixed code in the field inherited from
        // CtripBusinessBean.
        this.realServiceCode = "30301701";
    }

    @Override
    public TravelRemindResponse clone() {
        // Stays null if super.clone() throws, and that null is what the method returns.
        TravelRemindResponse travelRemindResponse = null;
        try {
            travelRemindResponse = (TravelRemindResponse) super.clone();
            // super.clone() shares the list reference, so this line gives the copy what cloneList
            // returns for it.
            travelRemindResponse.conflictReminderTokenList = BusinessListUtil.cloneList(this.conflictReminderTokenList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return travelRemindResponse;
    }
}
