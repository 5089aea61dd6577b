/*
 * Converts compact date-time strings of the form yyyyMMddHHmmss (at least eight characters, zero
 * padded) into Calendar objects and display text in a chosen time zone, and builds month grids of
 * DayEntity cells for calendar views. Many string inputs go through getCalendarByDateTimeStr,
 * which pads them with getValidTime and sets the fields in the requested zone. Formatting then
 * goes through getSimpleDateFormat, which hands out clones of cached SimpleDateFormat prototypes
 * so that a zone set by one caller does not reach another. Zone IDs given as strings are resolved
 * by makeTimeZone, which falls back to the device default when the ID is empty. Two static
 * CacheLRU instances are shared by all callers. The grid builders getDates, getConnectDates and
 * getMonthDates walk MonthDisplayHelper rows and columns and fill overflow cells from the adjacent
 * months.
 */
package ctrip.android.schedule.util;

import android.content.Context;
import ctrip.android.schedule.R;
import android.text.TextUtils;
import android.util.MonthDisplayHelper;

import ctrip.foundation.util.DateUtil;
import ctrip.foundation.util.StringUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

public class CtsDateUtil {
    /**
     * ONE_DAY to ONE_YEAR are fixed millisecond spans. ONE_MONTH is 30 × ONE_DAY and ONE_YEAR is
     * 360 × ONE_DAY (31104000000 / 86400000), so getLastUpdateTime's month bucket counts 30-day
     * blocks, not calendar months.
     */
    public static final long ONE_DAY = 86400000;
    public static final long ONE_HOUR = 3600000;
    public static final long ONE_MINUTE = 60000;
    public static final long ONE_MONTH = 2592000000L;
    public static final long ONE_WEEK = 604800000;
    public static final long ONE_YEAR = 31104000000L;
    /**
     * isLegalDateStr rejects exactly this 14-character value, and getLatestTime returns the same
     * literal when either input is empty or unparseable.
     */
    public static final String SERVICE_INVALIDE_TIME = "00010101000000";
    /**
     * Memo for getDateAndWeekByTimeStr(String), keyed by the raw input joined with the default
     * zone's raw offset. After a change of device zone offset the key misses, so a label built for
     * the old zone is not returned.
     */
    static final CacheLRU<String, String> dateAndWeekTextCache = new CacheLRU(10, 100);
    /**
     * Pattern used by the one-argument getDateFromCalendar.
     */
    private static String format = "yyyy-MM-dd";
    /**
     * Holds one prototype SimpleDateFormat per pattern string. getSimpleDateFormat returns only
     * clones of these, so callers never mutate the stored entries.
     */
    static final CacheLRU<String, SimpleDateFormat> simpleDateFormatCache = new CacheLRU(10, 20);

    /**
     * Parses in the device default zone; the two-argument overload describes the accepted string
     * shape.
     */
    public static Calendar getCalendarByDateTimeStr(String dateTime) {
        return getCalendarByDateTimeStr(TimeZone.getDefault(), dateTime);
    }

    /**
     * Returns null for a null zone or a string shorter than eight characters. Otherwise the string
     * is zero padded to 14 characters, so fixed substrings read year (0-4), month (4-6), day
     * (6-8), hour, minute and second. The month is reduced by one because Calendar months count
     * from zero. Example: an eight-character yyyyMMdd value becomes midnight of that day in
     * timeZone. Digit parsing is left to StringUtil.toInt, and the default lenient Calendar rolls
     * out-of-range fields over, so hour 24 lands on the next day.
     */
    public static Calendar getCalendarByDateTimeStr(TimeZone timeZone, String dateTime) {
        Calendar calendar = null;
        if (!(timeZone == null || CtsStringUtil.isEmpty(dateTime) || dateTime.length() < 8)) {
            String validStr = getValidTime(dateTime);
            calendar = getCalendar(timeZone);
            calendar.set(StringUtil.toInt(validStr.substring(0, 4)), StringUtil.toInt(validStr.substring(4, 6)) - 1, StringUtil.toInt(validStr.substring(6, 8)), StringUtil.toInt(validStr.substring(8, 10)), StringUtil.toInt(validStr.substring(10, 12)), validStr.length() >= 14 ? StringUtil.toInt(validStr.substring(12, 14)) : 0);
            // getInstance starts from the current instant, so
            // without this reset two parses of the same string would differ by stray milliseconds
            // and after/before/equals comparisons would flip.
            calendar.set(Calendar.MILLISECOND, 0);
        }
        return calendar;
    }

    /**
     * Falls back to defaultStr when StringUtil.isDateTimeEmpty judges dateTime empty, or when
     * DateUtil yields an empty string for its format code 11. getDateStrFromData3 and
     * getDateStrFromData7 follow the same shape with codes 9 and 7.
     */
    public static String getDateStrFromData2(String dateTime, String defaultStr) {
        String dateStr = "";
        if (!StringUtil.isDateTimeEmpty(dateTime)) {
            dateStr = DateUtil.getCalendarStrBySimpleDateFormat(DateUtil.getCalendarByDateStr(dateTime), 11);
        }
        if (!StringUtil.emptyOrNull(dateStr)) {
            return dateStr;
        }
        return defaultStr;
    }

    public static String getDateStrFromData3(String dateTime, String defaultStr) {
        String dateStr = "";
        if (!StringUtil.isDateTimeEmpty(dateTime)) {
            dateStr = DateUtil.getCalendarStrBySimpleDateFormat(DateUtil.getCalendarByDateStr(dateTime), 9);
        }
        if (!StringUtil.emptyOrNull(dateStr)) {
            return dateStr;
        }
        return defaultStr;
    }

    public static String getDateStrFromData7(String dateTime, String defaultStr) {
        String dateStr = "";
        if (!StringUtil.isDateTimeEmpty(dateTime)) {
            dateStr = DateUtil.getCalendarStrBySimpleDateFormat(DateUtil.getCalendarByDateStr(dateTime), 7);
        }
        if (!StringUtil.emptyOrNull(dateStr)) {
            return dateStr;
        }
        return defaultStr;
    }

    /**
     * Returns null, not an empty string, for a null zone or empty input; otherwise month and day
     * without padding in the given zone. A string under eight characters that passes the emptiness
     * check gives a null calendar, which getCalendarStrBySimpleDateFormat turns into "".
     */
    public static String getDateFromData(TimeZone timeZone, String dateTime) {
        if (timeZone == null || StringUtil.isDateTimeEmpty(dateTime)) {
            return null;
        }
        return getCalendarStrBySimpleDateFormat(timeZone, getCalendarByDateTimeStr(timeZone, dateTime), "M月d日");
    }

    /**
     * Concatenates the resource label, a space, then the time text, ", ", DateUtil format 15 and
     * the week label. When dateTime is empty only the label and a trailing space remain. context
     * must be non-null because getString is called unconditionally.
     */
    public static String getLastTimeFromData(Context context, String dateTime) {
        String lastTimeStr = "";
        if (!StringUtil.isDateTimeEmpty(dateTime)) {
            String strFromDateString = DateUtil.getTimeStrFromDateString(dateTime);
            Calendar calendarByDateStr = DateUtil.getCalendarByDateStr(dateTime);
            strFromDateString = strFromDateString + " , " + DateUtil.getCalendarStrBySimpleDateFormat(calendarByDateStr, 15);
            lastTimeStr = strFromDateString + " " + DateUtil.getShowWeekByCalendar2(calendarByDateStr);
        }
        return context.getString(R.string.last_time_arrive_hotel) + " " + lastTimeStr;
    }

    /**
     * Supplies "--:--" as the fallback text; getTimeFromData2 below passes "" instead and takes a
     * zone ID string.
     */
    public static String getTimeFromData(TimeZone timeZone, String dateTime) {
        return getTimeFromData(timeZone, dateTime, "--:--");
    }

    public static String getTimeFromData2(String timeZoneId, String dateTime) {
        return getTimeFromData(timeZoneId, dateTime, "");
    }

    /**
     * True only when the parsed instant is strictly after the current instant; a null zone, an
     * empty string or an unparseable value all give false. The parsed value has zero milliseconds
     * while Calendar.getInstance carries the current milliseconds, so a value equal to the current
     * second counts as not later.
     */
    public static boolean isDateLateOfNow(TimeZone timeZone, String dateTime) {
        if (timeZone == null || StringUtil.emptyOrNull(dateTime)) {
            return false;
        }
        Calendar calendarByDateTimeStr = getCalendarByDateTimeStr(timeZone, dateTime);
        Calendar instance = Calendar.getInstance();
        if (calendarByDateTimeStr != null && calendarByDateTimeStr.after(instance)) {
            return true;
        }
        return false;
    }

    /**
     * A null zone, empty input and a parse failure all produce an empty time string, and each
     * collapses to defaultStr.
     */
    public static String getTimeFromData(TimeZone timeZone, String dateTime, String defaultStr) {
        String timeStr = "";
        if (!(timeZone == null || StringUtil.isDateTimeEmpty(dateTime))) {
            timeStr = getTimeStrFromDateString(timeZone, dateTime);
        }
        if (!StringUtil.emptyOrNull(timeStr)) {
            return timeStr;
        }
        return defaultStr;
    }

    /**
     * The zone ID goes through makeTimeZone, so an empty ID means the device default zone rather
     * than a failure.
     */
    public static String getTimeFromData(String timeZoneId, String dateTime, String defaultStr) {
        return getTimeFromData(makeTimeZone(timeZoneId), dateTime, defaultStr);
    }

    /**
     * Produces the month-day text, a space, "周" and the single weekday character from
     * toChineseDate. Returns "" when the string does not parse.
     */
    public static String getWeekDateFromData(String timeZoneId, String dateTime) {
        TimeZone timeZone = makeTimeZone(timeZoneId);
        String weekDateStr = "";
        if (!(timeZone == null || StringUtil.isDateTimeEmpty(dateTime))) {
            Calendar calendarByDateTimeStr = getCalendarByDateTimeStr(timeZone, dateTime);
            if (calendarByDateTimeStr != null) {
                weekDateStr = String.format("%s 周%s", getCalendarStrBySimpleDateFormat(timeZone, calendarByDateTimeStr, "M月d日"), toChineseDate(calendarByDateTimeStr.get(Calendar.DAY_OF_WEEK)));
            }
        }
        return weekDateStr;
    }

    /**
     * Maps Calendar.DAY_OF_WEEK values 1..7 to indexes 0..6 of the string, so SUNDAY (1) gives its
     * first character and SATURDAY (7) its last. Any other value throws
     * StringIndexOutOfBoundsException.
     */
    public static String toChineseDate(int day) {
        return "" + "日一二三四五六".charAt(day - 1);
    }

    /**
     * Formats zero-padded 24-hour "HH:mm" in timeZone, the same zone used for parsing, so the
     * printed wall clock matches the hour and minute digits in dateTime.
     */
    public static String getTimeStrFromDateString(TimeZone timeZone, String dateTime) {
        if (timeZone == null) {
            return "";
        }
        Calendar calendarByDateTimeStr = getCalendarByDateTimeStr(timeZone, dateTime);
        if (calendarByDateTimeStr == null) {
            return "";
        }
        return getCalendarStrBySimpleDateFormat(timeZone, calendarByDateTimeStr, "HH:mm");
    }

    /**
     * Same as the two-argument form but with a pattern chosen by the caller; an empty pattern also
     * yields "" through getCalendarStrBySimpleDateFormat.
     */
    public static String getTimeStrFromDateString(TimeZone timeZone, String dateTime, String format) {
        if (timeZone == null) {
            return "";
        }
        Calendar calendarByDateTimeStr = getCalendarByDateTimeStr(timeZone, dateTime);
        if (calendarByDateTimeStr == null) {
            return "";
        }
        return getCalendarStrBySimpleDateFormat(timeZone, calendarByDateTimeStr, format);
    }

    /**
     * Note the argument order: dateTime2 goes to DateUtil.compareCalendarByLevel first and
     * dateTime1 second. The returned value is divided by ONE_DAY with long division, so any
     * remainder is dropped.
     */
    public static long getDateDelta(String dateTime1, String dateTime2) {
        return DateUtil.compareCalendarByLevel(DateUtil.getCalendarByDateTimeStr(dateTime2), DateUtil.getCalendarByDateTimeStr(dateTime1), 2) / ONE_DAY;
    }

    /**
     * timeZone is not checked here. A null zone makes getCalendarByDateTimeStr return null,
     * formatting then gives "", and the method falls back to defaultStr.
     */
    public static String getDateStrFromData(TimeZone timeZone, String dateTime, String defaultStr) {
        String dateStr = "";
        if (!StringUtil.isDateTimeEmpty(dateTime)) {
            dateStr = getCalendarStrBySimpleDateFormat(timeZone, getCalendarByDateTimeStr(timeZone, dateTime), "M月d日");
        }
        if (!StringUtil.emptyOrNull(dateStr)) {
            return dateStr;
        }
        return defaultStr;
    }

    /**
     * Parses and formats in the same zone, so date and time fields in the output reflect the
     * digits of dateTime.
     */
    public static String getCalendarStrBySimpleDateFormat(TimeZone timeZone, String dateTime, String formatStr) {
        return getCalendarStrBySimpleDateFormat(timeZone, getCalendarByDateTimeStr(timeZone, dateTime), formatStr);
    }

    /**
     * Takes a clone from getSimpleDateFormat before setting the zone, so the zone change stays
     * local to this call. Any null or empty argument gives "".
     */
    public static String getCalendarStrBySimpleDateFormat(TimeZone timeZone, Calendar calendar, String formatStr) {
        if (timeZone == null || TextUtils.isEmpty(formatStr) || calendar == null) {
            return "";
        }
        SimpleDateFormat simpleDateFormat = getSimpleDateFormat(formatStr);
        simpleDateFormat.setTimeZone(timeZone);
        return simpleDateFormat.format(calendar.getTime());
    }

    /**
     * Shifts the instant by the difference of the raw offsets. With a source raw offset of +8 h
     * and a destination of +9 h the difference is -1 h, so one hour is added. Raw offsets exclude
     * daylight saving. A null srcCalendar returns a calendar at the current time in the default
     * zone, and both zones must be non-null.
     */
    public static Calendar changeTimeZone(Calendar srcCalendar, TimeZone srcTimeZone, TimeZone destTimeZone) {
        Calendar destCalendar = Calendar.getInstance();
        if (srcCalendar != null) {
            destCalendar.setTimeInMillis(srcCalendar.getTimeInMillis() - ((long) (srcTimeZone.getRawOffset() - destTimeZone.getRawOffset())));
        }
        return destCalendar;
    }

    /**
     * Appends zeros until the string is 14 characters long: an eight-character yyyyMMdd value
     * gains six zeros and a twelve-character value gains two. Inputs of 14 or more characters come
     * back unchanged. Null, empty or shorter than eight gives null.
     */
    public static String getValidTime(String time) {
        if (!TextUtils.isEmpty(time) && time.length() >= 8) {
            while (time.length() < 14) {
                time = time + "0";
            }
        } else {
            time = null;
        }
        return time;
    }

    /**
     * Keeps only year, month and day and sets the time to midnight in timeZone, so results can be
     * subtracted for whole-day distances as getDistanceFromData does. The null cases match
     * getCalendarByDateTimeStr.
     */
    public static Calendar getCalendarByDateTimeStrWithDay(TimeZone timeZone, String dateTime) {
        Calendar calendar = null;
        if (!(timeZone == null || TextUtils.isEmpty(dateTime) || dateTime.length() < 8)) {
            calendar = getCalendar(timeZone);
            int year = StringUtil.toInt(dateTime.substring(0, 4));
            int month = StringUtil.toInt(dateTime.substring(4, 6));
            int day = StringUtil.toInt(dateTime.substring(6, 8));
            if (dateTime.length() >= 14) {
                StringUtil.toInt(dateTime.substring(12, 14));
            }
            calendar.set(year, month - 1, day, 0, 0, 0);
            calendar.set(Calendar.MILLISECOND, 0);
        }
        return calendar;
    }

    /**
     * Calendar in the default zone at the given epoch milliseconds.
     */
    public static Calendar getCalendarByTimeStamp(long timeStamp) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeStamp);
        return calendar;
    }

    public static Calendar getCalendarByDateTimeStrWithDay(String dateTime) {
        return getCalendarByDateTimeStrWithDay(TimeZone.getDefault(), dateTime);
    }

    /**
     * Returns whichever original string is later, and timeB when the two instants are equal. Both
     * strings are parsed in the default zone, so wall-clock values are compared. Empty or
     * unparseable input returns the same literal as SERVICE_INVALIDE_TIME.
     */
    public static String getLatestTime(String timeA, String timeB) {
        if (TextUtils.isEmpty(timeA) || TextUtils.isEmpty(timeB)) {
            return "00010101000000";
        }
        Calendar calendarA = getCalendarByDateTimeStr(timeA);
        Calendar calendarB = getCalendarByDateTimeStr(timeB);
        if (calendarA == null || calendarB == null) {
            return "00010101000000";
        }
        return calendarA.getTimeInMillis() > calendarB.getTimeInMillis() ? timeA : timeB;
    }

    /**
     * Strict comparison: equal times give false, as do empty or unparseable inputs.
     */
    public static boolean isTime1LaterTime2(String time1, String time2) {
        if (TextUtils.isEmpty(time1) || TextUtils.isEmpty(time2)) {
            return false;
        }
        Calendar calendarA = getCalendarByDateTimeStr(time1);
        Calendar calendarB = getCalendarByDateTimeStr(time2);
        if (calendarA == null || calendarB == null) {
            return false;
        }
        return calendarA.after(calendarB);
    }

    public static boolean isTime1LaterTime2(Calendar time1, Calendar time2) {
        if (time1 == null || time2 == null) {
            return false;
        }
        return time1.after(time2);
    }

    /**
     * Gives the same instant viewed in another zone, so only field reads such as HOUR_OF_DAY
     * change. A null calendar throws.
     */
    public static Calendar convertCalendar(Calendar calendar, TimeZone timeZone) {
        Calendar timeCalendar = getCalendar(timeZone);
        timeCalendar.setTime(calendar.getTime());
        return timeCalendar;
    }

    public static String getWeekStrFromCalendar(Calendar calendar) {
        if (calendar == null) {
            return "";
        }
        return DateUtil.getShowWeekByCalendar2(calendar);
    }

    /**
     * getLocalTimeZoneID, getTimeZoneID() and getCurrentTimeZone all produce the same "GMT±hh:mm"
     * text for the default zone.
     */
    public static String getLocalTimeZoneID() {
        return getTimeZoneID(TimeZone.getDefault());
    }

    /**
     * Built from the raw offset, so daylight saving is ignored. A null zone returns the fixed
     * "GMT+08:00" fallback.
     */
    public static String getTimeZoneID(TimeZone timeZone) {
        if (timeZone == null) {
            return "GMT+08:00";
        }
        return createGmtOffsetString(true, true, timeZone.getRawOffset());
    }

    public static String getTimeZoneID() {
        return getTimeZoneID(TimeZone.getDefault());
    }

    public static String getCurrentTimeZone() {
        return createGmtOffsetString(true, true, TimeZone.getDefault().getRawOffset());
    }

    /**
     * Milliseconds are truncated to whole minutes, the sign is taken once, and hours and minutes
     * are each padded to two digits. Example: 19800000 ms is 330 minutes, giving "GMT+05:30";
     * -12600000 ms is -210 minutes, giving "GMT-03:30". With both flags false the first input
     * gives "+0530". The builder capacity of 9 fits "GMT+hh:mm".
     */
    public static String createGmtOffsetString(boolean includeGmt, boolean includeMinuteSeparator, int offsetMillis) {
        int offsetMinutes = offsetMillis / 60000;
        char sign = '+';
        if (offsetMinutes < 0) {
            sign = '-';
            offsetMinutes = -offsetMinutes;
        }
        StringBuilder builder = new StringBuilder(9);
        if (includeGmt) {
            builder.append("GMT");
        }
        builder.append(sign);
        appendNumber(builder, 2, offsetMinutes / 60);
        if (includeMinuteSeparator) {
            builder.append(':');
        }
        appendNumber(builder, 2, offsetMinutes % 60);
        return builder.toString();
    }

    /**
     * Left-pads with zeros up to count digits; a longer value is appended whole and never
     * truncated. string is fixed, so the loop adds exactly count minus the digit count zeros.
     */
    private static void appendNumber(StringBuilder builder, int count, int value) {
        String string = Integer.toString(value);
        for (int i = 0; i < count - string.length(); i++) {
            builder.append('0');
        }
        builder.append(string);
    }

    /**
     * A cached empty label counts as a miss because of the isEmpty check, so unparseable input is
     * recomputed on every call. A null time still forms a key: the text "null" plus the offset.
     */
    public static String getDateAndWeekByTimeStr(String time) {
        TimeZone curZone = TimeZone.getDefault();
        if (curZone == null) {
            return "";
        }
        String timeStr = "";
        String key = time + curZone.getRawOffset();
        timeStr = dateAndWeekTextCache.get(key);
        if (!TextUtils.isEmpty(timeStr)) {
            return timeStr;
        }
        timeStr = getDateAndWeekByTimeStr(curZone, time);
        dateAndWeekTextCache.put(key, timeStr);
        return timeStr;
    }

    /**
     * Parses and formats in timeZone, then appends DateUtil's week label computed from the same
     * calendar. A null zone gives a null calendar and so "".
     */
    public static String getDateAndWeekByTimeStr(TimeZone timeZone, String time) {
        String timeStr = "";
        Calendar calendar = getCalendarByDateTimeStr(timeZone, time);
        if (calendar != null) {
            SimpleDateFormat format = getSimpleDateFormat("M月d日");
            format.setTimeZone(timeZone);
            timeStr = format.format(calendar.getTime());
            timeStr = timeStr + " " + DateUtil.getShowWeekByCalendar2(calendar);
        }
        return timeStr;
    }

    /**
     * Same as getDateAndWeekByTimeStr(TimeZone, String), but without the week label and with a
     * pattern chosen by the caller.
     */
    public static String getDateByTimeStrFormat(TimeZone timeZone, String time, String formatStr) {
        String timeStr = "";
        Calendar calendar = getCalendarByDateTimeStr(timeZone, time);
        if (calendar != null) {
            SimpleDateFormat format = getSimpleDateFormat(formatStr);
            format.setTimeZone(timeZone);
            timeStr = format.format(calendar.getTime());
        }
        return timeStr;
    }

    public static String getDateByTimeStrFormat(String time, String formatStr) {
        return getDateByTimeStrFormat(TimeZone.getDefault(), time, formatStr);
    }

    /**
     * Formats in the calendar's own zone, so the text shows the calendar's field values rather
     * than the device-local view of the instant.
     */
    public static String getDateByCalenderFormat(Calendar calendar, String formatStr) {
        if (calendar == null) {
            return "";
        }
        SimpleDateFormat format = getSimpleDateFormat(formatStr);
        format.setTimeZone(calendar.getTimeZone());
        return format.format(calendar.getTime());
    }

    /**
     * Calendar counterpart of getDateAndWeekByTimeStr: formats in the calendar's own zone and
     * appends DateUtil's week label.
     */
    public static String getDateAndWeekByTimeStr(Calendar calendar) {
        if (calendar == null) {
            return "";
        }
        String timeStr = "";
        SimpleDateFormat format = getSimpleDateFormat("M月d日");
        format.setTimeZone(calendar.getTimeZone());
        timeStr = format.format(calendar.getTime());
        return timeStr + " " + DateUtil.getShowWeekByCalendar2(calendar);
    }

    /**
     * Builds a fresh SimpleDateFormat on each call instead of using the cache.
     */
    public static String getCalendarStrBySimpleDateFormat(TimeZone timeZone, Date date, String formatStr) {
        if (timeZone == null || date == null || TextUtils.isEmpty(formatStr)) {
            return "";
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(formatStr);
        simpleDateFormat.setTimeZone(timeZone);
        return simpleDateFormat.format(date);
    }

    /**
     * TimeZone.getTimeZone returns GMT for an ID it does not recognise, so a malformed non-empty
     * ID formats in GMT rather than in the default zone.
     */
    public static TimeZone makeTimeZone(String timeZoneId) {
        return TextUtils.isEmpty(timeZoneId) ? TimeZone.getDefault() : TimeZone.getTimeZone(timeZoneId);
    }

    /**
     * The current instant, in the default zone.
     */
    public static Calendar getLocalCalendar() {
        return getCalendar(TimeZone.getDefault());
    }

    public static Calendar getCalendar(TimeZone timeZone) {
        return Calendar.getInstance(timeZone);
    }

    /**
     * Zero-padded "MM/dd"; null for a null zone or empty input.
     */
    public static String getDateFromData2(TimeZone timeZone, String dateTime) {
        if (timeZone == null || StringUtil.isDateTimeEmpty(dateTime)) {
            return null;
        }
        return getCalendarStrBySimpleDateFormat(timeZone, getCalendarByDateTimeStr(timeZone, dateTime), "MM/dd");
    }

    /**
     * Joins the month-day text and "HH:mm" with one space. The space is emitted even when either
     * part is missing, so empty or unparseable input gives a single " ".
     */
    public static String getDateTimeFromData(String timeZoneId, String dateTime) {
        TimeZone timeZone = makeTimeZone(timeZoneId);
        StringBuilder sb = new StringBuilder();
        String dateStr = getDateFromData(timeZone, dateTime);
        sb.append(dateStr == null ? "" : dateStr).append(" ").append(getTimeStrFromDateString(timeZone, dateTime));
        return sb.toString();
    }

    /**
     * Returns null for empty input; otherwise the full "yyyy/MM/dd HH:mm:ss" in the resolved zone.
     */
    public static String getDateTimeFromDataV(String timeZoneId, String dateTime) {
        TimeZone timeZone = makeTimeZone(timeZoneId);
        if (timeZone == null || StringUtil.isDateTimeEmpty(dateTime)) {
            return null;
        }
        return getCalendarStrBySimpleDateFormat(timeZone, getCalendarByDateTimeStr(timeZone, dateTime), "yyyy/MM/dd HH:mm:ss");
    }

    public static String getDateFromData(String timeZoneId, String dateTime) {
        return getDateFromData(makeTimeZone(timeZoneId), dateTime);
    }

    public static String getDateFromData2(String timeZoneId, String dateTime) {
        return getDateFromData2(makeTimeZone(timeZoneId), dateTime);
    }

    /**
     * Each string is cut to midnight in its own zone before subtracting, so different zones shift
     * the two midnights. Example: midnight in GMT+08:00 to the next midnight in GMT+00:00 is 32
     * hours, which integer division turns into 1. A negative span truncates toward zero. Returns 0
     * when either string does not parse.
     */
    public static int getDistanceFromData(String timeZoneId, String startTimestr, String timeZoneId2, String endTimestr) {
        TimeZone srctimeZone = makeTimeZone(timeZoneId);
        TimeZone dscttimeZone = makeTimeZone(timeZoneId2);
        Calendar scalendar = getCalendarByDateTimeStrWithDay(srctimeZone, startTimestr);
        Calendar dcalendar = getCalendarByDateTimeStrWithDay(dscttimeZone, endTimestr);
        if (scalendar == null || dcalendar == null) {
            return 0;
        }
        return (int) ((dcalendar.getTimeInMillis() - scalendar.getTimeInMillis()) / ONE_DAY);
    }

    /**
     * Returns "" unless both the month-day text and DateUtil's week label are non-empty.
     */
    public static String getDateWeekFromData(TimeZone timeZone, String dateTime) {
        String dateStr = null;
        String weekStr = null;
        if (!(timeZone == null || StringUtil.isDateTimeEmpty(dateTime))) {
            Calendar calendarByDateTimeStr = getCalendarByDateTimeStr(timeZone, dateTime);
            dateStr = getCalendarStrBySimpleDateFormat(timeZone, calendarByDateTimeStr, "M月d日");
            weekStr = DateUtil.getShowWeekByCalendar2(calendarByDateTimeStr);
        }
        if (TextUtils.isEmpty(dateStr) || TextUtils.isEmpty(weekStr)) {
            return "";
        }
        return dateStr + " " + weekStr;
    }

    /**
     * A null or empty week label from DateUtil becomes "".
     */
    public static String getWeekStrFromData(TimeZone timeZone, String dateTime) {
        String weekStr = null;
        if (!(timeZone == null || StringUtil.isDateTimeEmpty(dateTime))) {
            Calendar calendarByDateTimeStr = getCalendarByDateTimeStr(timeZone, dateTime);
            weekStr = DateUtil.getShowWeekByCalendar2(calendarByDateTimeStr);
        }
        if (TextUtils.isEmpty(weekStr)) {
            return "";
        }
        return weekStr;
    }

    /**
     * Differs from getDateWeekFromData in two ways: it uses DateUtil.getShowWeekByCalendar instead
     * of the getShowWeekByCalendar2 variant, and it returns defaultStr rather than "".
     */
    public static String getDateWeekFromData2(TimeZone timeZone, String dateTime, String defaultStr) {
        String month = null;
        String weekStr = null;
        if (!(timeZone == null || StringUtil.isDateTimeEmpty(dateTime))) {
            Calendar calendarByDateTimeStr = getCalendarByDateTimeStr(timeZone, dateTime);
            month = getCalendarStrBySimpleDateFormat(timeZone, calendarByDateTimeStr, "M月d日");
            weekStr = DateUtil.getShowWeekByCalendar(calendarByDateTimeStr);
        }
        if (TextUtils.isEmpty(month) || TextUtils.isEmpty(weekStr)) {
            return defaultStr;
        }
        return month + " " + weekStr;
    }

    /**
     * Legal here means non-empty, exactly 14 characters and not the sentinel value. The content is
     * not parsed, so non-digit text of the right length passes.
     */
    public static boolean isLegalDateStr(String calanderStr) {
        if (StringUtil.emptyOrNull(calanderStr) || calanderStr.length() != 14 || calanderStr.equalsIgnoreCase(SERVICE_INVALIDE_TIME)) {
            return false;
        }
        return true;
    }

    /**
     * Only checks that the first four characters are not "0001"; the rest of the string is not
     * examined.
     */
    public static boolean isTimeValid(String time) {
        if (TextUtils.isEmpty(time) || time.length() < 4 || TextUtils.equals("0001", time.substring(0, 4))) {
            return false;
        }
        return true;
    }

    /**
     * Compares the year, month and day-of-month fields of the two calendars DateUtil produces, so
     * two times on the same calendar day match whatever their hours.
     */
    public static boolean isInSameDate(String time1, String time2) {
        if (CtsStringUtil.isEmpty(time1) || CtsStringUtil.isEmpty(time2)) {
            return false;
        }
        Calendar calendar1 = DateUtil.getCalendarByDateStr(time1);
        Calendar calendar2 = DateUtil.getCalendarByDateStr(time2);
        if (calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR) && calendar1.get(Calendar.MONTH) == calendar2.get(Calendar.MONTH) && calendar1.get(Calendar.DAY_OF_MONTH) == calendar2.get(Calendar.DAY_OF_MONTH)) {
            return true;
        }
        return false;
    }

    /**
     * Two empty or null names count as the same, and one empty with one non-empty do not.
     * Otherwise exact, case-sensitive equality applies.
     */
    public static boolean isSameCity(String city1, String city2) {
        if (TextUtils.isEmpty(city1) && TextUtils.isEmpty(city2)) {
            return true;
        }
        if (TextUtils.isEmpty(city1) || TextUtils.isEmpty(city2)) {
            return false;
        }
        return city1.equals(city2);
    }

    /**
     * Whole days from start to end, rounded down; a zero or negative span gives 0. Example: a
     * 47-hour span gives 1.
     */
    public static int calcDays(String startTime, String endTime) {
        if (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime)) {
            return 0;
        }
        long start = DateUtil.getCalendarByDateStr(startTime).getTimeInMillis();
        long tem = DateUtil.getCalendarByDateStr(endTime).getTimeInMillis() - start;
        if (tem > 0) {
            return (int) (tem / ONE_DAY);
        }
        return 0;
    }

    /**
     * Calendar form of calcDays with the same floor and zero rules; null on either side gives 0.
     */
    public static int calcDays(Calendar startTime, Calendar endTime) {
        if (startTime == null || endTime == null) {
            return 0;
        }
        long start = startTime.getTimeInMillis();
        long tem = endTime.getTimeInMillis() - start;
        if (tem > 0) {
            return (int) (tem / ONE_DAY);
        }
        return 0;
    }

    /**
     * No zone is set on the cloned format, so it prints in the zone the format was created with.
     */
    public static String convertDateFormat(Calendar calendar) {
        if (calendar != null) {
            return getSimpleDateFormat("yyyyMMddHHmmss").format(calendar.getTime());
        }
        return "";
    }

    /**
     * For the same zone this is the inverse of getCalendarByDateTimeStr: the 14-digit text parses
     * back to the same instant, with milliseconds dropped. V2 and V3 differ only in the separators
     * of their patterns.
     */
    public static String getTimeStrByCalendar(TimeZone zone, Calendar calendar) {
        if (zone == null || calendar == null) {
            return "";
        }
        SimpleDateFormat format = getSimpleDateFormat("yyyyMMddHHmmss");
        format.setTimeZone(zone);
        return format.format(calendar.getTime());
    }

    public static String getTimeStrByCalendarV2(TimeZone zone, Calendar calendar) {
        if (zone == null || calendar == null) {
            return "";
        }
        SimpleDateFormat format = getSimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        format.setTimeZone(zone);
        return format.format(calendar.getTime());
    }

    public static String getTimeStrByCalendarV3(TimeZone zone, Calendar calendar) {
        if (zone == null || calendar == null) {
            return "";
        }
        SimpleDateFormat format = getSimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        format.setTimeZone(zone);
        return format.format(calendar.getTime());
    }

    public static String getTimeStrByCalendar(Calendar calendar) {
        return getTimeStrByCalendar(TimeZone.getDefault(), calendar);
    }

    /**
     * Current time as 14 digits in the default zone.
     */
    public static String getTimeStrByCalendar() {
        TimeZone timeZone = TimeZone.getDefault();
        return getTimeStrByCalendar(timeZone, getCalendar(timeZone));
    }

    /**
     * Adds days as a fixed span of days × 86400000 ms, not as calendar days, so across a
     * daylight-saving change the wall-clock time shifts by an hour. Negative days or a null
     * calendar return null. Formats in the default zone.
     */
    public static String getDaysLaterDate(Calendar calendar, int days, String dateDis) {
        if (calendar == null || days < 0) {
            return null;
        }
        Date date = new Date(calendar.getTimeInMillis() + (((long) days) * ONE_DAY));
        SimpleDateFormat format = new SimpleDateFormat(dateDis);
        return format.format(date);
    }

    /**
     * Grid of monthCount months starting from the current month, in the default zone.
     */
    public static ArrayList<ArrayList<DayEntity>> getDates(int monthCount) {
        return getDates(TimeZone.getDefault(), getLocalCalendar(), monthCount);
    }

    public static ArrayList<ArrayList<DayEntity>> getDates(Calendar baseCalendar, int monthCount) {
        return getDates(TimeZone.getDefault(), baseCalendar, monthCount);
    }

    /**
     * Builds one list per month for month offsets diff..monthCount-1, counted from the current
     * month, where diff is the number of months from now to baseCalendar. A base in the past gives
     * a negative diff and so adds earlier months. Each list holds full weeks starting on Sunday,
     * the default of MonthDisplayHelper, with overflow cells from the adjacent months given empty
     * show text. The result is empty when diff is at least monthCount.
     */
    public static ArrayList<ArrayList<DayEntity>> getDates(TimeZone timeZone, Calendar baseCalendar, int monthCount) {
        baseCalendar = baseCalendar == null ? getLocalCalendar() : baseCalendar;
        int diff = getCalenderMonthDuration(getLocalCalendar(), baseCalendar);
        ArrayList<ArrayList<DayEntity>> datus = new ArrayList();
        for (int i = diff; i < monthCount; i++) {
            ArrayList<DayEntity> data = new ArrayList();
            Calendar calendar = getCalendar(timeZone);
            calendar.add(Calendar.MONTH, i);
            MonthDisplayHelper helper = new MonthDisplayHelper(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH));
            // previousHelper and nextHelper are separate helpers moved one month back and one
            // month forward. Overflow cells read their day, month and year from them, which also
            // covers the year wrap between January and December.
            MonthDisplayHelper previousHelper = new MonthDisplayHelper(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH));
            previousHelper.previousMonth();
            MonthDisplayHelper nextHelper = new MonthDisplayHelper(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH));
            nextHelper.nextMonth();
            //分别显示当前月，下个月，上个月
            int numbers = (helper.getRowOf(helper.getNumberOfDaysInMonth()) + 1) * 7;
            // numbers is the row of the last day plus one, times seven. Example: a 31-day month
            // starting on Saturday has offset 6, its last day sits at index 36 in row 5, and 42
            // cells are produced. A 28-day month starting on Sunday gives exactly 28.
            for (int j = 0; j < numbers; j++) {
                int day = 0;
                int month = 0;
                int year = 0;
                Calendar c = null;
                DayEntity entity = new DayEntity();
                if (helper.isWithinCurrentMonth(j / 7, j % 7)) {//处理当前月
                    entity.setWithinCurrentMonth(true);
                    day = helper.getDayAt(j / 7, j % 7);
                    month = helper.getMonth();
                    year = helper.getYear();
                } else {
                    entity.setWithinCurrentMonth(false);
                    // Cells before the offset sit in the first row, left of day 1. In the previous
                    // month's last row the same columns hold its final days, because that month's
                    // last day ends at column offset - 1.
                    if (j < helper.getOffset()) {//上个月
                        day = previousHelper.getDayAt(previousHelper.getRowOf(previousHelper.getNumberOfDaysInMonth()), j % 7);
                        month = previousHelper.getMonth();
                        year = previousHelper.getYear();
                    } else { //剩下的是下一个月
                        // Trailing cells sit in the last row after the final day, and the same
                        // columns of the next month's first row hold its opening days.
                        day = nextHelper.getDayAt(0, j % 7);
                        month = nextHelper.getMonth();
                        year = nextHelper.getYear();
                    }
                }
                c = getCalendar(timeZone);
                // Midnight in timeZone with milliseconds cleared, so these calendars compare equal
                // to others truncated the same way.
                c.set(year, month, day, 0, 0, 0);
                c.set(Calendar.MILLISECOND, 0);
                entity.setCalendar(c);
                if (!helper.isWithinCurrentMonth(j / 7, j % 7)) {//是否是本月
                    entity.setShowText("");
                } else {
                    entity.setShowText("" + day);
                }
                data.add(entity);
            }
            datus.add(data);
        }
        return datus;
    }

    public static ArrayList<DayEntity> getConnectDates(int monthCount) {
        return getConnectDates(TimeZone.getDefault(), getLocalCalendar(), monthCount);
    }

    public static ArrayList<DayEntity> getConnectDates(Calendar baseCalendar, int monthCount) {
        return getConnectDates(TimeZone.getDefault(), baseCalendar, monthCount);
    }

    /**
     * Returns one flat list instead of a list per month. For each month only the cells inside the
     * month are kept, plus the overflow cells of the first week of the first month and of the last
     * week of the last month, so consecutive months join without repeating boundary days. The
     * first day of each month is tagged with its month number, and today's cell gets "今天", which
     * takes precedence.
     */
    public static ArrayList<DayEntity> getConnectDates(TimeZone timeZone, Calendar baseCalendar, int monthCount) {
        ArrayList<DayEntity> datus = new ArrayList();
        Calendar currentCalendar = getCalendar(timeZone);
        baseCalendar = baseCalendar == null ? (Calendar) currentCalendar.clone() : baseCalendar;
        // Clones are passed and taken so that currentCalendar, reused for every month and for the
        // today check, is never altered.
        int diff = getCalenderMonthDuration((Calendar) currentCalendar.clone(), baseCalendar);
        //存储每个月的日历数据
        for (int i = diff; i < monthCount; i++) {
            ArrayList<DayEntity> data = new ArrayList();
            Calendar calendar = (Calendar) currentCalendar.clone();
            calendar.add(Calendar.MONTH, i);
            MonthDisplayHelper helper = new MonthDisplayHelper(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH));
            int year = helper.getYear();
            int month = helper.getMonth();
            Calendar monthCalendar = getCalendar(timeZone);
            monthCalendar.set(year, month, 1, 0, 0, 0);
            monthCalendar.set(Calendar.MILLISECOND, 0);
            int numbers = (helper.getRowOf(helper.getNumberOfDaysInMonth()) + 1) * 7;
            // numbers is a multiple of seven, so weekCount is just the row count, and weekOf below
            // is likewise j / 7 + 1.
            int weekCount = (int) Math.ceil((((float) numbers) * 1.0f) / 7.0f);
            boolean isCurrentMonth = i == diff;
            boolean isLastMonth = i == monthCount - 1;
            for (int j = 0; j < numbers; j++) {
                boolean currentMonth = helper.isWithinCurrentMonth(j / 7, j % 7);
                int weekOf = (int) Math.ceil(((double) (j + 1)) / 7.0d);
                if (currentMonth || ((isCurrentMonth && weekOf == 1) || (isLastMonth && weekOf == weekCount))) {//处理当前月
                    DayEntity entity = new DayEntity();
                    entity.setWithinCurrentMonth(currentMonth);
                    int day = helper.getDayAt(j / 7, j % 7);
                    Calendar c = getCalendar(timeZone);
                    // Overflow cells get month - 1 or month + 1, which can be -1 or 12. The
                    // lenient Calendar rolls these into December of the previous year or January
                    // of the next. getDayAt already returns the adjacent month's day number for
                    // these cells.
                    int cellMonth = currentMonth ? month : (j < helper.getOffset() ? month - 1 : month + 1);
                    c.set(year, cellMonth, day, 0, 0, 0);
                    c.set(Calendar.MILLISECOND, 0);
                    entity.setCalendar(c);
                    if (currentMonth) {
                        entity.setShowText("" + day);
                        // The today check runs first, so when today is the first of the month the
                        // cell shows the today label and not the month label.
                        if (isDateEqual(currentCalendar, year, month, day)) {
                            entity.setSpecial(true);
                            entity.setSpecialText("今天");
                        } else if (isDateEqual(monthCalendar, year, month, day)) {
                            entity.setSpecial(true);
                            entity.setSpecialText((month + 1) + "月");
                        }
                    } else {
                        entity.setShowText("" + day);
                    }
                    data.add(entity);
                }
            }
            datus.addAll(data);
        }
        return datus;
    }

    public static ArrayList<ArrayList<DayEntity>> getMonthDates(int i) {
        return getMonthDates(TimeZone.getDefault(), getLocalCalendar(), i);
    }

    public static ArrayList<ArrayList<DayEntity>> getMonthDates(Calendar baseCalendar, int i) {
        return getMonthDates(TimeZone.getDefault(), baseCalendar, i);
    }

    /**
     * lastMonthOffset is the last month offset, inclusive. For example, lastMonthOffset = 0 yields only the current month.
     * Each month is a separate list, trimmed at the two ends like getConnectDates.
     */
    public static ArrayList<ArrayList<DayEntity>> getMonthDates(TimeZone timeZone, Calendar baseCalendar, int lastMonthOffset) {
        // Turns the inclusive last offset into the exclusive bound used by the loop below.
        int monthCount = lastMonthOffset + 1;
        ArrayList<ArrayList<DayEntity>> datus = new ArrayList();
        Calendar currentCalendar = getCalendar(timeZone);
        baseCalendar = baseCalendar == null ? (Calendar) currentCalendar.clone() : baseCalendar;
        int diff = getCalenderMonthDuration((Calendar) currentCalendar.clone(), baseCalendar);
        for (int i = diff; i < monthCount; i++) {
            ArrayList<DayEntity> data = new ArrayList();
            Calendar calendar = (Calendar) currentCalendar.clone();
            calendar.add(Calendar.MONTH, i);
            MonthDisplayHelper helper = new MonthDisplayHelper(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH));
            int year = helper.getYear();
            int month = helper.getMonth();
            Calendar monthCalendar = getCalendar(timeZone);
            monthCalendar.set(year, month, 1, 0, 0, 0);
            monthCalendar.set(Calendar.MILLISECOND, 0);
            MonthDisplayHelper previousHelper = new MonthDisplayHelper(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH));
            previousHelper.previousMonth();
            MonthDisplayHelper nextHelper = new MonthDisplayHelper(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH));
            nextHelper.nextMonth();
            int columnNumber = (helper.getRowOf(helper.getNumberOfDaysInMonth()) + 1) * 7;
            int weekRowNumber = (int) Math.ceil((((float) columnNumber) * 1.0f) / 7.0f);
            boolean isCurrentMonth = i == diff;
            boolean isLastMonth = i == monthCount - 1;
            for (int j = 0; j < columnNumber; j++) {
                boolean isInMonth = helper.isWithinCurrentMonth(j / 7, j % 7);
                int weekNumber = (int) Math.ceil(((double) (j + 1)) / 7.0d);
                // Uses the same trimming rule as getConnectDates, but each month's cells go into
                // their own list. Middle months therefore hold only their own days, while the
                // first list keeps its leading overflow week and the last list its trailing one.
                if (isInMonth || ((isCurrentMonth && weekNumber == 1) || (isLastMonth && weekNumber == weekRowNumber))) {//处理当前月
                    int day;
                    int realMonth;
                    int realYear;
                    DayEntity entity = new DayEntity();
                    entity.setWithinCurrentMonth(isInMonth);
                    if (helper.isWithinCurrentMonth(j / 7, j % 7)) {
                        entity.setWithinCurrentMonth(true);
                        day = helper.getDayAt(j / 7, j % 7);
                        realMonth = helper.getMonth();
                        realYear = helper.getYear();
                    } else {
                        entity.setWithinCurrentMonth(false);
                        if (j < helper.getOffset()) {//上个月
                            day = previousHelper.getDayAt(previousHelper.getRowOf(previousHelper.getNumberOfDaysInMonth()), j % 7);
                            realMonth = previousHelper.getMonth();
                            realYear = previousHelper.getYear();
                        } else { //剩下的是下一个月
                            day = nextHelper.getDayAt(0, j % 7);
                            realMonth = nextHelper.getMonth();
                            realYear = nextHelper.getYear();
                        }
                    }
                    // Cell calendars are clones of currentCalendar, so they carry timeZone; their
                    // fields are then overwritten with the cell date at midnight.
                    Calendar currentDate = (Calendar) currentCalendar.clone();
                    currentDate.set(realYear, realMonth, day, 0, 0, 0);
                    currentDate.set(Calendar.MILLISECOND, 0);
                    entity.setCalendar(currentDate);
                    if (isInMonth) {
                        entity.setShowText("" + day);
                        // Today takes precedence over the first-of-month label here as well.
                        if (isDateEqual(currentCalendar, realYear, realMonth, day)) {
                            entity.setSpecial(true);
                            entity.setSpecialText("今天");
                        } else if (isDateEqual(monthCalendar, realYear, realMonth, day)) {
                            entity.setSpecial(true);
                            entity.setSpecialText((realMonth + 1) + "月");
                        }
                    } else {
                        entity.setShowText("" + day);
                    }
                    data.add(entity);
                }
            }
            datus.add(data);
        }
        return datus;
    }

    /**
     * True only when selectedFirstDay is strictly before day; nulls give false.
     */
    public static boolean isDateBefore(Calendar selectedFirstDay, Calendar day) {
        if (day == null || selectedFirstDay == null || !selectedFirstDay.before(day)) {
            return false;
        }
        return true;
    }

    /**
     * day is re-expressed in selectDay's zone and both are cut to midnight before comparing.
     * Calendar.equals compares the instant together with settings such as the zone, so two
     * calendars on the same date at different hours or in different zones would otherwise differ.
     * The clone leaves the caller's selectDay unmodified.
     */
    public static boolean isDateEqual(Calendar day, Calendar selectDay) {
        if (selectDay == null || day == null) {
            return false;
        }
        //保证时分秒的一致性
        selectDay = (Calendar) selectDay.clone();
        selectDay.set(Calendar.HOUR_OF_DAY, 0);
        selectDay.set(Calendar.MINUTE, 0);
        selectDay.set(Calendar.SECOND, 0);
        selectDay.set(Calendar.MILLISECOND, 0);

        Calendar otherDay = Calendar.getInstance(selectDay.getTimeZone());
        otherDay.setTime(day.getTime());
        otherDay.set(Calendar.HOUR_OF_DAY, 0);
        otherDay.set(Calendar.MINUTE, 0);
        otherDay.set(Calendar.SECOND, 0);
        otherDay.set(Calendar.MILLISECOND, 0);

        return otherDay.equals(selectDay);
    }

    /**
     * True when day falls on today's date in day's own zone; the clone leaves the caller's
     * calendar unchanged.
     */
    public static boolean isDateEqual(Calendar day) {
        if (day == null) {
            return false;
        }
        day = (Calendar) day.clone();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);

        Calendar otherDay = Calendar.getInstance(day.getTimeZone());
        otherDay.setTimeInMillis(System.currentTimeMillis());
        otherDay.set(Calendar.HOUR_OF_DAY, 0);
        otherDay.set(Calendar.MINUTE, 0);
        otherDay.set(Calendar.SECOND, 0);
        otherDay.set(Calendar.MILLISECOND, 0);

        return otherDay.equals(day);
    }

    /**
     * Midnight today in the default zone.
     */
    public static Calendar getCurrentCalendar() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    public static String getCurrentDate() {
        return DateUtil.getCurrentDate();
    }

    public static String getCurrentTime() {
        return getCurrentTime("yyyyMMddHHmmss");
    }

    /**
     * Fresh format on each call, in the default zone.
     */
    public static String getCurrentTime(String formatStr) {
        return new SimpleDateFormat(formatStr).format(new Date());
    }

    /**
     * month is zero-based like Calendar.MONTH, and the fields are read in the calendar's own zone.
     */
    public static boolean isDateEqual(Calendar calendar, int year, int month, int day) {
        return calendar != null && year == calendar.get(Calendar.YEAR) && month == calendar.get(Calendar.MONTH) && day == calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Moves the truncated copy back one day and compares it with today's midnight, so this is true
     * exactly when day is tomorrow in its own zone.
     */
    public static boolean isNextDate(Calendar day) {
        if (day == null) {
            return false;
        }
        day = (Calendar) day.clone();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        day.add(Calendar.DAY_OF_MONTH, -1);

        Calendar otherDay = Calendar.getInstance(day.getTimeZone());
        otherDay.setTimeInMillis(System.currentTimeMillis());
        otherDay.set(Calendar.HOUR_OF_DAY, 0);
        otherDay.set(Calendar.MINUTE, 0);
        otherDay.set(Calendar.SECOND, 0);
        otherDay.set(Calendar.MILLISECOND, 0);

        return otherDay.equals(day);
    }

    /**
     * True only when selectedLastDay is strictly after day.
     */
    public static boolean isDateAfter(Calendar selectedLastDay, Calendar day) {
        if (day == null || selectedLastDay == null || !selectedLastDay.after(day)) {
            return false;
        }
        return true;
    }

    /**
     * Both strings are parsed in the default zone; an unparseable one gives a null calendar and so
     * false.
     */
    public static boolean isDateAfter(String dateString1, String dateString2) {
        return isDateAfter(getCalendarByDateTimeStr(dateString1), getCalendarByDateTimeStr(dateString2));
    }

    /**
     * Exclusive at both ends: a day equal to startDay or endDay is not inside the range.
     */
    public static boolean isInDate(Calendar day, Calendar startDay, Calendar endDay) {
        if (day == null || startDay == null || endDay == null || !day.after(startDay) || !day.before(endDay)) {
            return false;
        }
        return true;
    }

    public static boolean isInDate(String dateString, String startDateString, String endDateString) {
        return isInDate(getCalendarByDateTimeStr(dateString), getCalendarByDateTimeStr(startDateString), getCalendarByDateTimeStr(endDateString));
    }

    /**
     * Counts calendar month boundaries and ignores days. The last day of one month to the first
     * day of the next gives 1, and month index 11 to index 0 of the following year gives 12 - 11 =
     * 1. Fields are read in each calendar's own zone.
     */
    public static int getCalenderMonthDuration(Calendar beforeCalendar, Calendar afterCalendar) {
        if (beforeCalendar == null || afterCalendar == null) {
            return 0;
        }
        return ((afterCalendar.get(Calendar.YEAR) - beforeCalendar.get(Calendar.YEAR)) * 12) + (afterCalendar.get(Calendar.MONTH) - beforeCalendar.get(Calendar.MONTH));
    }

    /**
     * Rounds partial days up: a 25-hour span gives 2, and exactly 48 hours gives 2. For negative
     * spans, long division truncates toward zero before the increment, so -25 hours gives -1 + 1 =
     * 0.
     */
    public static int getCalenderDayDuration(Calendar beforeCalendar, Calendar afterCalendar) {
        int i = 0;
        if (beforeCalendar != null && afterCalendar != null) {
            long durationTime = afterCalendar.getTimeInMillis() - beforeCalendar.getTimeInMillis();
            long resLong = durationTime % ONE_DAY;
            i = (int) (durationTime / ONE_DAY);
            if (resLong != 0) {
                i++;
            }
        }
        return i;
    }

    public static Calendar calculateCalendar(Calendar calendar, int type, int value) {
        return DateUtil.calculateCalendar(calendar, type, value);
    }

    /**
     * null passes through as null; otherwise DateUtil.calculateCalendar is called with -1 day.
     * nextDay does the same with +1.
     */
    public static Calendar preDay(Calendar calendar) {
        return calendar == null ? null : calculateCalendar(calendar, Calendar.DAY_OF_MONTH, -1);
    }

    public static String getDateFromCalendar(Calendar mDisDate) {
        return getDateFromCalendar(mDisDate, format);
    }

    /**
     * Fresh SimpleDateFormat in the default zone, not the calendar's zone.
     */
    public static String getDateFromCalendar(Calendar mDisDate, String format) {
        if (mDisDate == null) {
            return "";
        }
        return new SimpleDateFormat(format).format(mDisDate.getTime());
    }

    public static Calendar nextDay(Calendar calendar) {
        return calendar == null ? null : calculateCalendar(calendar, Calendar.DAY_OF_MONTH, 1);
    }

    /**
     * SimpleDateFormat is mutable and not thread-safe, and callers call setTimeZone on what they
     * receive. The cached instance therefore serves only as a prototype, and every caller gets its
     * own clone. On a miss the new format is stored, and a clone of it is returned rather than the
     * stored object.
     */
    public static SimpleDateFormat getSimpleDateFormat(String formatStr) {
        SimpleDateFormat dateFormat = simpleDateFormatCache.get(formatStr);
        if (dateFormat != null) {
            Object cloneObj = dateFormat.clone();
            if (cloneObj != null) {
                return (SimpleDateFormat) cloneObj;
            }
        }
        dateFormat = new SimpleDateFormat(formatStr);
        simpleDateFormatCache.put(formatStr, dateFormat);
        return (SimpleDateFormat) dateFormat.clone();
    }

    /**
     * Builds relative age text for updateTime against the current clock, choosing the largest unit
     * below the next threshold and truncating. Example: 90 seconds gives "1分钟前更新", and ten days
     * gives "1周前更新" because weeks apply from 7 up to 30 days. Non-empty output is prefixed with
     * ","; empty, unparseable or future times give "".
     */
    public static String getLastUpdateTime(String updateTime) {
        long lastUpdateTime = -1;
        if (!StringUtil.emptyOrNull(updateTime)) {
            Calendar updateCalendar = DateUtil.getCalendarByDateTimeStr(updateTime);
            if (updateCalendar != null) {
                lastUpdateTime = updateCalendar.getTimeInMillis();
            }
        }
        long nowTime = System.currentTimeMillis();
        long deltaTime = nowTime - lastUpdateTime;
        String deltaTimeString = "";
        if (lastUpdateTime == -1) {
            deltaTimeString = "";
        } else if (deltaTime < 0) {
            deltaTimeString = "";
        } else if (deltaTime < ONE_MINUTE) {
            deltaTimeString = (deltaTime / 1000) + "秒";
            deltaTimeString = deltaTimeString + "前更新";
        } else if (deltaTime < ONE_HOUR) {
            deltaTimeString = (deltaTime / ONE_MINUTE) + "分钟";
            deltaTimeString = deltaTimeString + "前更新";
        } else if (deltaTime < ONE_DAY) {
            deltaTimeString = (deltaTime / ONE_HOUR) + "小时";
            deltaTimeString = deltaTimeString + "前更新";
        } else if (deltaTime < ONE_WEEK) {
            deltaTimeString = (deltaTime / ONE_DAY) + "天";
            deltaTimeString = deltaTimeString + "前更新";
        } else if (deltaTime < ONE_MONTH) {
            deltaTimeString = (deltaTime / ONE_WEEK) + "周";
            deltaTimeString = deltaTimeString + "前更新";
        } else {
            deltaTimeString = (deltaTime / ONE_MONTH) + "月";
            deltaTimeString = deltaTimeString + "前更新";
        }
        return StringUtil.emptyOrNull(deltaTimeString) ? "" : "," + deltaTimeString;
    }

    public static String getFormatedDateString(float timeZone) {
        // The "SSSSSS" field is milliseconds padded to six digits, so 123 ms prints as 000123; it
        // is not microseconds.
        return getFormatedDateString(timeZone, "yyyy-MM-dd HH:mm:ss:SSSSSS");
    }

    /**
     * Offsets outside -12..13 hours fall back to 0, and fractional hours are allowed: 5.5 becomes
     * 19800000 ms. The first ID with that raw offset only names a SimpleTimeZone that has no
     * daylight rules, so the fixed offset applies. When no ID matches, the default zone is used
     * instead.
     */
    public static String getFormatedDateString(float timeZone, String fmtStr) {
        if (timeZone > 13.0f || timeZone < -12.0f) {
            timeZone = 0.0f;
        }
        int rawOffset = (int) (((timeZone * 60.0f) * 60.0f) * 1000.0f);
        String[] availableIDs = TimeZone.getAvailableIDs(rawOffset);
        TimeZone mTimeZone = availableIDs.length == 0 ? TimeZone.getDefault() : new SimpleTimeZone(rawOffset, availableIDs[0]);
        SimpleDateFormat sdf = new SimpleDateFormat(fmtStr);
        sdf.setTimeZone(mTimeZone);
        return sdf.format(new Date());
    }

    public static String getTimeByTimeZoneAndFormat(String datetime, String oldTimeZoneId, String destTimeZoneId, String format) {
        return getTimeByTimeZoneAndFormat(datetime, oldTimeZoneId, makeTimeZone(destTimeZoneId), format);
    }

    /**
     * Reads the digits as wall-clock time in the old zone and prints the same instant in the
     * destination zone. Example: a value ending in 120000 read in GMT+08:00 and printed as "HH:mm"
     * in GMT+00:00 gives "04:00". An empty old zone ID means the default zone; unparseable input
     * gives "".
     */
    public static String getTimeByTimeZoneAndFormat(String datetime, String oldTimeZoneId, TimeZone destTimeZone, String destTimeFormat) {
        Calendar srcTimeCalendar = getCalendarByDateTimeStr(makeTimeZone(oldTimeZoneId), datetime);
        if (srcTimeCalendar == null) {
            return "";
        }
        Date resultDate = new Date(srcTimeCalendar.getTimeInMillis());
        SimpleDateFormat format = new SimpleDateFormat(destTimeFormat);
        format.setTimeZone(destTimeZone);
        return format.format(resultDate);
    }

    public static String getTimeByTimeStampFormat(long timeStamp, String destTimeFormat) {
        return getTimeByTimeStampFormat(timeStamp, "", destTimeFormat);
    }

    /**
     * The Calendar round trip leaves the millisecond value unchanged, so the output depends only
     * on timeStamp, the resolved zone and the pattern. An empty ID resolves to the default zone.
     */
    public static String getTimeByTimeStampFormat(long timeStamp, String timeZoneId, String destTimeFormat) {
        TimeZone timeZone = makeTimeZone(timeZoneId);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeStamp);
        Date resultDate = new Date(calendar.getTimeInMillis());
        SimpleDateFormat format = new SimpleDateFormat(destTimeFormat);
        format.setTimeZone(timeZone);
        return format.format(resultDate);
    }

    /**
     * One grid cell produced by getDates, getConnectDates and getMonthDates. It holds a calendar
     * at midnight of the cell date, the text to show, whether the cell belongs to the month being
     * laid out, and an optional special label. Fields start as not special, with empty texts and
     * inside the month, and only the setters change them.
     */
    public static class DayEntity {
        private Calendar calendar;
        private boolean isSpecial = false;
        private String specialText = "";
        private String showText = "";
        private boolean isWithinCurrentMonth = true;

        public boolean isWithinCurrentMonth() {
            return this.isWithinCurrentMonth;
        }

        public void setWithinCurrentMonth(boolean withinCurrentMonth) {
            this.isWithinCurrentMonth = withinCurrentMonth;
        }

        public Calendar getCalendar() {
            return this.calendar;
        }

        public void setCalendar(Calendar calendar) {
            this.calendar = calendar;
        }

        public String getShowText() {
            return this.showText;
        }

        public void setShowText(String showText) {
            this.showText = showText;
        }

        public boolean isSpecial() {
            return this.isSpecial;
        }

        public void setSpecial(boolean special) {
            this.isSpecial = special;
        }

        public String getSpecialText() {
            return this.specialText;
        }

        public void setSpecialText(String specialText) {
            this.specialText = specialText;
        }
    }
}
