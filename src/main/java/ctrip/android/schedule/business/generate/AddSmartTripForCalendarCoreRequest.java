/*
 * Request that sends a list of calendar events, along with a token, a time zone and a located
 * city, to create trip cards. clone copies the bean and then assigns the list returned by
 * BusinessListUtil.cloneList for the original list.
 */
package ctrip.android.schedule.business.generate;

import ctrip.android.schedule.business.generate.model.CalendarEventInformationModel;
import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

/**
 *联系人添加日历事件接口
 */
 public class AddSmartTripForCalendarCoreRequest extends CtripBusinessBean implements Cloneable  {
    /**
     *对外返回的Token，请求下一次调用时传入，下一次对外返回新的token
     */
    @SerializeField(format = "", index = 0, length = 0, require = false,
    serverType = "",
    type = SerializeType.Dynamic)
    public String token = "";
    /**
     *手机时区
     */
    @SerializeField(format = "", index = 1, length = 0, require = false,
    serverType = "",
    type = SerializeType.Dynamic)
    public String phoneTimeZone = "";
    /**
     *定位城市
     */
    @SerializeField(format = "", index = 2, length = 0, require = false,
    serverType = "",
    type = SerializeType.Int10)
    public int locationCityId = 0;
    /**
     *日历事件内容入参
     */
    @SerializeField(format = "", index = 3, length = 0, require = true,
    serverType = "CalendarEventInformation",
    type = SerializeType.List)
    public ArrayList<CalendarEventInformationModel> calendarEventList = new ArrayList<CalendarEventInformationModel>();

    public AddSmartTripForCalendarCoreRequest() {
        // AddSmartTripForCalendarCoreResponse uses the same code.
        super.realServiceCode = "30300211";
    }

    @Override
    public AddSmartTripForCalendarCoreRequest clone() {

        AddSmartTripForCalendarCoreRequest newObj = null;

        try {
            newObj = (AddSmartTripForCalendarCoreRequest) super.clone();

            // Unlike the model fields in the other beans, the list is not null-checked here, so a
            // null calendarEventList reference is passed to cloneList as it stands.
            newObj.calendarEventList = BusinessListUtil.cloneList(calendarEventList);

        } catch (Exception e) {
            // If cloneList throws, the copy is still returned, with the list field left as
            // super.clone set it.
            e.printStackTrace();
        }


        return newObj;
    }
}
