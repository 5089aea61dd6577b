package ctrip.foundation.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Stand-in for the host app's DateUtil. Date-time strings are the server's "yyyyMMddHHmmss"
 * (a shorter "yyyyMMdd[HH[mm]]" is read with the missing fields as 0). All work is in the
 * device's time zone.
 *
 * Format codes, as the module's callers use them:
 * <ul>
 * <li>2: "yyyy-MM-dd HH:mm:ss", the trigger time that the UV reports extend with ":" and the
 * microseconds;</li>
 * <li>7: "yyyy-MM-dd", the flight detail link's queryDate and the browse history dates;</li>
 * <li>9: "yyyy年MM月dd日", share titles and lounge validity, as the module's own share texts
 * write a date;</li>
 * <li>11: "MM-dd";</li>
 * <li>15: "M月d日", put between "HH:mm , " and the "周X" weekday.</li>
 * </ul>
 * Comparison levels, from coarse to fine: 0 year, 1 month, 2 day, 3 hour, 4 minute, 5 second,
 * 6 millisecond. A comparison drops the fields finer than the level and returns the first value
 * minus the second in milliseconds of local time, so at level 2 it is a whole number of days
 * times 86400000, also across a daylight-saving change.
 */
public class DateUtil {
    private static final int[] LEVEL_FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND, Calendar.MILLISECOND};

    private static String pattern(int code) {
        switch (code) {
            case 2:
                return "yyyy-MM-dd HH:mm:ss";
            case 7:
                return "yyyy-MM-dd";
            case 9:
                return "yyyy年MM月dd日";
            case 11:
                return "MM-dd";
            case 15:
                return "M月d日";
            default:
                return null;
        }
    }

    private static String format(Calendar calendar, String pattern) {
        if (calendar == null || pattern == null) {
            return "";
        }
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        format.setTimeZone(calendar.getTimeZone());
        return format.format(calendar.getTime());
    }

    /**
     * calendar in the format of the code; "" for a null calendar or an unknown code.
     */
    public static String getCalendarStrBySimpleDateFormat(Calendar calendar, int code) {
        return format(calendar, pattern(code));
    }

    /**
     * The date-time string in the format of the code; "" when it can't be read.
     */
    public static String CalendarStrBySimpleDateFormat(String dateTime, int code) {
        return getCalendarStrBySimpleDateFormat(getCalendarByDateTimeStr(dateTime), code);
    }

    /**
     * Reads "yyyyMMdd[HH[mm[ss]]]"; null when the string is shorter than 8 characters or is no
     * such date.
     */
    public static Calendar getCalendarByDateTimeStr(String dateTime) {
        if (dateTime == null || dateTime.length() < 8) {
            return null;
        }
        StringBuilder digits = new StringBuilder(dateTime.length() > 14 ? dateTime.substring(0, 14) : dateTime);
        while (digits.length() < 14) {
            digits.append('0');
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
        format.setLenient(false);
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(format.parse(digits.toString()));
        } catch (ParseException e) {
            return null;
        }
        return calendar;
    }

    /**
     * Same reading as getCalendarByDateTimeStr: the time of day, when the string has one, is kept.
     */
    public static Calendar getCalendarByDateStr(String date) {
        return getCalendarByDateTimeStr(date);
    }

    /**
     * "HH:mm" of the date-time string; "" when it can't be read.
     */
    public static String getTimeStrFromDateString(String dateTime) {
        return format(getCalendarByDateTimeStr(dateTime), "HH:mm");
    }

    /**
     * A copy of calendar with delta added to the Calendar field; calendar itself is not changed.
     */
    public static Calendar calculateCalendar(Calendar calendar, int field, int delta) {
        if (calendar == null) {
            return null;
        }
        Calendar result = (Calendar) calendar.clone();
        result.add(field, delta);
        return result;
    }

    /**
     * first minus second at the level (see the class comment), in milliseconds; 0 when either is
     * null.
     */
    public static long compareCalendarByLevel(Calendar first, Calendar second, int level) {
        if (first == null || second == null) {
            return 0;
        }
        return localMillis(first, level) - localMillis(second, level);
    }

    /**
     * compareCalendarByLevel of the two date-time strings; 0 when either can't be read.
     */
    public static long compareDateStringByLevel(String first, String second, int level) {
        return compareCalendarByLevel(getCalendarByDateTimeStr(first), getCalendarByDateTimeStr(second), level);
    }

    private static long localMillis(Calendar calendar, int level) {
        Calendar truncated = (Calendar) calendar.clone();
        for (int i = level + 1; i < LEVEL_FIELDS.length; i++) {
            truncated.set(LEVEL_FIELDS[i], LEVEL_FIELDS[i] == Calendar.DAY_OF_MONTH ? 1 : 0);
        }
        return truncated.getTimeInMillis() + truncated.get(Calendar.ZONE_OFFSET) + truncated.get(Calendar.DST_OFFSET);
    }

    public static Calendar getCurrentCalendar() {
        return CtripTime.getCurrentCalendar();
    }

    /**
     * Today as "yyyyMMdd".
     */
    public static String getCurrentDate() {
        return format(getCurrentCalendar(), "yyyyMMdd");
    }

    /**
     * Now as "yyyyMMddHHmmss", the form getCalendarByDateTimeStr reads.
     */
    public static String getCurrentTime() {
        return format(getCurrentCalendar(), "yyyyMMddHHmmss");
    }

    /**
     * The month, 1 to 12.
     */
    public static int getMonth(Calendar calendar) {
        return calendar.get(Calendar.MONTH) + 1;
    }

    public static int getDay(Calendar calendar) {
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * The weekday as "星期一"; "" for null.
     */
    public static String getShowWeekByCalendar(Calendar calendar) {
        return calendar == null ? "" : "星期" + weekDay(calendar);
    }

    /**
     * The weekday as "周一"; "" for null.
     */
    public static String getShowWeekByCalendar2(Calendar calendar) {
        return calendar == null ? "" : "周" + weekDay(calendar);
    }

    private static char weekDay(Calendar calendar) {
        return "日一二三四五六".charAt(calendar.get(Calendar.DAY_OF_WEEK) - 1);
    }
}
