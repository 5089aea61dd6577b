/*
 * String keys for calendar options and selection state, a listener interface for calendar results,
 * and logOkClick. logOkClick maps the source index of a calendar confirm to an action-log code.
 * Only the POI and hotel codes carry the isHasSchedule flag, which is read from the
 * CtsStatusMemoryMgr singleton.
 */
package ctrip.android.schedule.widget.dialog.calendar;

import ctrip.android.schedule.common.CtsStatusMemoryMgr;
import ctrip.android.schedule.util.CtsActionLogUtil;

import java.util.Calendar;
import java.util.HashMap;

/**
 * @功能描述 日历相关常量及确认点击埋点
 */
public class CtsCalendarConstance {

    public static final String CHECK_IN_DATE = "CHECK_IN_DATE";
    public static final String CHECK_OUT_DATE = "CHECK_OUT_DATE";
    public static final String ARRIVE_CITY = "ARRIVE_CITY";

    public static final String WISH_SOURCE = "WISH_SOURCE";
    public static final String FROMTYPE = "FROMTYPE";
    public static final String NEED_SHOW_WISH = "NEED_SHOW_WISH";
    public static final String NEED_DOUBLE_DATE = "NEED_DOUBLE_DATE";
    public static final String NEED_SHOW_BULE_POINT = "NEED_SHOW_BULE_POINT";//显示bule point
    public static final String NEED_DOUBLE_TIPS = "NEED_DOUBLE_TIPS";
    public static final String NUMBER_OF_DAYS = "NUMBER_OF_DAYS";
    public static final String NEED_CALCU_TRIP = "NEED_CALCU_TRIP";
    public static final String ISNODATE = "ISNODATE";

    public static final String PRODUCT_ID = "productId";

    /**
     * Callbacks for a chosen date with its budget point, for cancelling, and for the bottom entry
     * with the start date as a string.
     */
    public interface OnCalendarSelectListener {
        void onCalendarSelected(Calendar calendar, int budgetPoint);

        void onCancel();

        void onBottomClick(String startDate);
    }

    /**
     * 按来源类型记录日历确认点击埋点
     *
     * @param index
     */
    public static void logOkClick(int index) {
        // The map is built before the branches, but only indices 1 and 3 send it.
        HashMap<String, Object> map = new HashMap<>();
        // Reads whether the user already has cards at the moment of the confirm click.
        boolean isHasSchedule = CtsStatusMemoryMgr.instance.isHasCards();
        map.put("isHasSchedule", isHasSchedule);

        if (index == 1) {
            CtsActionLogUtil.logCode("c_addtrip_poi_calendar_date_choose_ok_click", map);
            return;
        }

        if (index == 2) {
            CtsActionLogUtil.logCode("c_addtrip_collection_poi_calendar_date_choose_ok_click");
            return;
        }

        if (index == 3) {
            CtsActionLogUtil.logCode("c_addtrip_hotel_calendar_date_choose_ok_click", map);
            return;
        }

        if (index == 4) {
            CtsActionLogUtil.logCode("c_addtrip_collection_hotel_calendar_date_choose_ok_click");
            return;
        }

        // Indices 5 and 7 have no return, but no later check can match them. So each index from 1
        // to 7 logs exactly one code, and any other index logs nothing.
        if (index == 5) {
            CtsActionLogUtil.logCode("c_addtrip_flight_calendar_date_choose_ok_click");
        }
        if (index == 6) {
            CtsActionLogUtil.logCode("c_addtrip_train_calendar_date_choose_ok_click");
            return;
        }
        if (index == 7) {
            CtsActionLogUtil.logCode("c_addtrip_memo_calendar_date_choose_ok_click");
        }

    }


}
