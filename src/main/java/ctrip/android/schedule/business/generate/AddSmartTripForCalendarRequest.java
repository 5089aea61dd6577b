/*
 * Calendar request carrying only the phone time zone and the event list. Its service code differs
 * from the Core and V2 calendar requests. clone replaces the list with the result of cloneList.
 */
package ctrip.android.schedule.business.generate;

import ctrip.android.schedule.business.generate.model.CalendarEventInformationModel;
import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

/**
 *日历事件添加行程卡片
 */
 public class AddSmartTripForCalendarRequest extends CtripBusinessBean implements Cloneable  {
    /**
     *手机时区
     */
    @SerializeField(format = "", index = 0, length = 0, require = false,
    serverType = "",
    type = SerializeType.Dynamic)
    public String phoneTimeZone = "";
    /**
     *日历事件内容入参
     */
    @SerializeField(format = "", index = 1, length = 0, require = true,
    serverType = "CalendarEventInformation",
    type = SerializeType.List)
    public ArrayList<CalendarEventInformationModel> calendarEventList = new ArrayList<CalendarEventInformationModel>();

    public AddSmartTripForCalendarRequest() {
        // AddSmartTripForCalendarResponse sets the same code.
        super.realServiceCode = "30300204";
    }

    @Override
    public AddSmartTripForCalendarRequest clone() {

        AddSmartTripForCalendarRequest newObj = null;

        try {
            newObj = (AddSmartTripForCalendarRequest) super.clone();

            // Assigned without a null check, and after super.clone, so an exception here still
            // returns the partly copied object.
            newObj.calendarEventList = BusinessListUtil.cloneList(calendarEventList);

        } catch (Exception e) {
            e.printStackTrace();
        }


        return newObj;
    }
}
