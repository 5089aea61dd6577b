/*
 * Calendar request matching the Core variant's token, time zone, city and event list, plus a
 * required fromPage code at index 1 that tells the server which page the call came from. Because
 * of that field the indices of the later fields move up by one. clone replaces the event list with
 * the result of cloneList.
 */
package ctrip.android.schedule.business.generate;

import ctrip.android.schedule.business.generate.model.CalendarEventInformationModel;
import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

/**
 *日历事件添加行程卡片V2，入参多一个fromPage字段，用于区分来源
 */
 public class AddSmartTripForCalendarV2Request extends CtripBusinessBean implements Cloneable  {
    /**
     *对外返回的Token，请求下一次调用时传入，下一次对外返回新的token
     */
    @SerializeField(format = "", index = 0, length = 0, require = false,
    serverType = "",
    type = SerializeType.Dynamic)
    public String token = "";
    /**
     *调用方来自页面：行程列表页/无行程页（目的是区分有行程/无行程）
     */
    @SerializeField(format = "0 = 其他，未知;1 = 行程列表页;2 = 无行程页", index = 1, length = 0, require = true,
    serverType = "",
    type = SerializeType.Int4)
    public int fromPage = 0;
    /**
     *手机时区
     */
    @SerializeField(format = "", index = 2, length = 0, require = false,
    serverType = "",
    type = SerializeType.Dynamic)
    public String phoneTimeZone = "";
    /**
     *定位城市
     */
    @SerializeField(format = "", index = 3, length = 0, require = false,
    serverType = "",
    type = SerializeType.Int10)
    public int locationCityId = 0;
    /**
     *日历事件内容入参
     */
    @SerializeField(format = "", index = 4, length = 0, require = true,
    serverType = "CalendarEventInformation",
    type = SerializeType.List)
    public ArrayList<CalendarEventInformationModel> calendarEventList = new ArrayList<CalendarEventInformationModel>();

    public AddSmartTripForCalendarV2Request() {
        // AddSmartTripForCalendarV2Response uses the same code, which differs from the other
        // calendar requests.
        super.realServiceCode = "30300206";
    }

    @Override
    public AddSmartTripForCalendarV2Request clone() {

        AddSmartTripForCalendarV2Request newObj = null;

        try {
            newObj = (AddSmartTripForCalendarV2Request) super.clone();

            // Runs after super.clone without a null check, so a throw here returns the copy with
            // the list as super.clone left it.
            newObj.calendarEventList = BusinessListUtil.cloneList(calendarEventList);

        } catch (Exception e) {
            // Only a failure in super.clone makes the method return null.
            e.printStackTrace();
        }


        return newObj;
    }
}
