package ctrip.android.schedule.util;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * Date texts of the older add-card, hotel search, POI line and map pages; the formatting itself is
 * CtsDateUtil's.
 */
public class CalendarUtil {

    /**
     * The day of an inquiry, as the search requests take it (yyyyMMdd).
     */
    public static String formatDate(Calendar calendar) {
        return CtsDateUtil.getDateByCalenderFormat(calendar, "yyyyMMdd");
    }

    /**
     * A trip time (yyyyMMddHHmmss) as a title, e.g. "5月1日".
     */
    public static String formatDate(String dateTime) {
        return CtsDateUtil.getDateByTimeStrFormat(dateTime, "M月d日");
    }

    /**
     * A trip time (yyyyMMddHHmmss) as a title with its weekday.
     */
    public static String formatDateText(String dateTime) {
        return CtsDateUtil.getDateAndWeekByTimeStr(dateTime);
    }

    public static String formatDate(TimeZone timeZone, Date date, String format) {
        return CtsDateUtil.getCalendarStrBySimpleDateFormat(timeZone, date, format);
    }

    public static String format(TimeZone timeZone, Date date, String format) {
        return formatDate(timeZone, date, format);
    }

    public static String formatCalendar(TimeZone timeZone, Calendar calendar, String format) {
        return CtsDateUtil.getCalendarStrBySimpleDateFormat(timeZone, calendar, format);
    }

    /**
     * The zone id the add requests carry, e.g. "GMT+08:00".
     */
    public static String getTimeZoneId(TimeZone timeZone) {
        return CtsDateUtil.getTimeZoneID(timeZone);
    }

    public static String getTimeZoneString(TimeZone timeZone) {
        return getTimeZoneId(timeZone);
    }

    public static String formatTimeZone(TimeZone timeZone) {
        return getTimeZoneId(timeZone);
    }

    /**
     * The device zone id, which the add request takes in the same place as the others.
     */
    public static String getSessionId() {
        return CtsDateUtil.getLocalTimeZoneID();
    }
}
