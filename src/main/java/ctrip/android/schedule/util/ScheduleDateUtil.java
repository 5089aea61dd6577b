/*
 * Converts compact date-time strings (digits in yyyyMMddHHmmss order, zero-padded when shorter)
 * into Calendar objects, display text and month-grid cells. Most string methods parse with
 * getCalendarByDateTimeStr in a given TimeZone, then format through getSimpleDateFormat, which
 * hands out clones of formatters kept in formatCache so each caller can set its own zone. Other
 * methods delegate parsing and weekday text to the framework DateUtil and StringUtil helpers. The
 * grid builders getDates, getConnectDates and getMonthDates step through months counted from today
 * with MonthDisplayHelper and fill DateCell objects. The shared mutable state is the two static
 * caches.
 */
package ctrip.android.schedule.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.MonthDisplayHelper;

import ctrip.android.schedule.R;
import ctrip.foundation.util.DateUtil;
import ctrip.foundation.util.StringUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * 处理日期的工具类
 */
public class ScheduleDateUtil {
    /**
     * Millisecond units; getLastUpdateTime compares the elapsed time against these in ascending
     * order to pick the unit it prints.
     */
    public static final long ONE_MINUTE = 60 * 1000L;
    public static final long ONE_HOUR = 60 * ONE_MINUTE;
    public static final long ONE_DAY = 24 * ONE_HOUR;
    public static final long ONE_WEEK = 7 * ONE_DAY;

    /**
     * A month is taken as a fixed 30 days: 30 × 86,400,000 = 2,592,000,000 ms, which a float holds
     * exactly, so the cast yields that value.
     */
    public static final long ONE_MONTH = (long) (30.0F * (float) ONE_DAY);
    /**
     * Twelve of those fixed months, so 360 days rather than a calendar year.
     */
    public static final long ONE_YEAR = 12 * ONE_MONTH;
    /**
     * Formatter prototypes keyed by pattern string; getSimpleDateFormat is the only reader and
     * writer and returns clones, so callers never reconfigure the stored instances.
     */
    static final CacheLRU<String, SimpleDateFormat> formatCache = new CacheLRU<String, SimpleDateFormat>(10, 20);
    /**
     * Memoized results of getDateAndWeekByTimeStr(String), keyed by the input string joined with
     * the default zone's raw offset.
     */
    final static CacheLRU<String, String> dateAndWeekCache = new CacheLRU<String, String>(10, 100);

    /**
     * Pattern used by the one-argument getDateFromCalendar.
     */
    private static String defaultDatePattern = "yyyy-MM-dd";

    /**
     * 得到"??秒前更新"，"??分钟前更新" ，"??小时前更新"，"??天前更新"，"??周前更新"，"??月前更新"
     *
     * @param updateTime 更新时间
     */
    public static String getLastUpdateTime(String updateTime) {
        // -1 marks "no parseable update time"; it stays -1 when the string is empty or DateUtil
        // cannot build a Calendar.
        long uptime = -1;
        String text = "";
        if (!StringUtil.emptyOrNull(updateTime)) {
            Calendar updateCalendar = DateUtil.getCalendarByDateTimeStr(updateTime);
            if (updateCalendar != null)
                uptime = updateCalendar.getTimeInMillis();
        }
        long now = System.currentTimeMillis();
        // For the -1 marker this difference means nothing, which is why the marker is tested first
        // below.
        long formerTime = now - uptime;
        if (uptime == -1) {
            text = "";
        } else if (formerTime < 0) {
            text = "";
        } else if (formerTime < ONE_MINUTE) {
            long formerSeconds = (formerTime / 1000);
            text = formerSeconds + "秒";
            text = text + "前更新";
        } else if (formerTime < ONE_HOUR) {
            long forMinutes = (formerTime / ONE_MINUTE);
            text = forMinutes + "分钟";
            text = text + "前更新";
        } else if (formerTime < ONE_DAY) {
            long forHours = (formerTime / ONE_HOUR);
            text = forHours + "小时";
            text = text + "前更新";
        } else if (formerTime < ONE_WEEK) {
            long forDays = (formerTime / ONE_DAY);
            text = forDays + "天";
            text = text + "前更新";
        } else if (formerTime < ONE_MONTH) {
            long forWeeks = (formerTime / ONE_WEEK);
            text = forWeeks + "周";
            text = text + "前更新";
        } else {
            long formerMonths = (formerTime / ONE_MONTH);
            text = formerMonths + "月";
            text = text + "前更新";
        }
        // Non-empty text gets a leading comma so it can be appended straight after other text; an
        // empty result stays empty with no comma.
        if (StringUtil.emptyOrNull(text)) {
            return "";
        } else {
            return "," + text;
        }
    }

    /**
     * Parses with DateUtil and formats with DateUtil's format code 11; when
     * StringUtil.isDateTimeEmpty says the date is blank, or formatting yields empty text, nullBack
     * is returned instead.
     */
    public static String getDateStrFromData2(String date, String nullBack) {
        String result = "";
        if (!StringUtil.isDateTimeEmpty(date)) {
            Calendar calendar = DateUtil.getCalendarByDateStr(date);
            result = DateUtil.getCalendarStrBySimpleDateFormat(calendar, 11);
        }
        result = (!StringUtil.emptyOrNull(result) ? result : nullBack);
        return result;
    }


    /**
     * Same flow as getDateStrFromData2 but with DateUtil's format code 9.
     */
    public static String getDateStrFromData3(String date, String nullBack) {
        String result = "";
        if (!StringUtil.isDateTimeEmpty(date)) {
            Calendar calendar = DateUtil.getCalendarByDateStr(date);
            result = DateUtil.getCalendarStrBySimpleDateFormat(calendar, 9);
        }
        result = (!StringUtil.emptyOrNull(result) ? result : nullBack);
        return result;
    }


    /**
     * Builds "<label> HH:mm , <date> <week>", where the label is the last_time_arrive_hotel string
     * resource and the time, date and weekday pieces come from DateUtil.
     */
    public static String getLastTimeFromData(Context context, String lastTime) {
        String result = "";
        if (!StringUtil.isDateTimeEmpty(lastTime)) {
            String hm = DateUtil.getTimeStrFromDateString(lastTime);
            Calendar lastDay = DateUtil.getCalendarByDateStr(lastTime);
            String day = DateUtil.getCalendarStrBySimpleDateFormat(lastDay, 15);
            String week = DateUtil.getShowWeekByCalendar2(lastDay);
            result = hm + " , " + day;
            result = result + " " + week;
        }
        // The label is prefixed even when result is still empty, so a blank lastTime returns the
        // label followed by a space.
        result = context.getString(R.string.last_time_arrive_hotel) + " " + result;
        return result;
    }

    /**
     * true:在现在之后,false:早于现在
     */
    public static boolean isDateLateOfNow(TimeZone timeZone, String date) {
        boolean isDateLateOfNow = false;
        if (timeZone == null||StringUtil.emptyOrNull(date))
            return isDateLateOfNow;
        // The wall-clock fields are read in timeZone, so the same string can be in the future for
        // one zone and the past for another; the comparison is against the current instant.
        Calendar nowCalendar = getCalendarByDateTimeStr(timeZone, date);
        if (nowCalendar.after(Calendar.getInstance())) {
            isDateLateOfNow = true;
        }
        return isDateLateOfNow;
    }

    /**
     * 提取时间 HH:mm，无结果时返回"--:--"
     *
     * @param date 要转换的日期字符串
     */
    public static String getTimeFromData(TimeZone timeZone, String date) {
        // Falls back to "--:--" when no time can be produced.
        return getTimeFromData(timeZone, date, "--:--");
    }

    public static String getTimeFromData(TimeZone timeZone, String date, String nullBack) {
        String result = "";
        // A null zone or blank date skips parsing, and any empty result, including one from a
        // too-short string, becomes nullBack.
        if (null != timeZone && !StringUtil.isDateTimeEmpty(date)) {
            result = getTimeStrFromDateString(timeZone, date);
        }
        result = (!StringUtil.emptyOrNull(result) ? result : nullBack);
        return result;
    }

    /**
     * The zone ID goes through makeTimeZone, so an empty ID means the device default zone.
     */
    public static String getTimeFromData(String timeZone, String date, String nullBack) {
        return getTimeFromData(makeTimeZone(timeZone), date, nullBack);
    }

    /**
     * Returns "M月d日 周X" for the date read in the given zone, or "" for a blank date; the weekday
     * character comes from toChineseDate on the calendar's DAY_OF_WEEK.
     */
    public static String getWeekDateFromData(String timeZone, String date) {
        TimeZone animalTimeZone = makeTimeZone(timeZone);
        if (animalTimeZone == null||StringUtil.isDateTimeEmpty(date))
            return "";
        Calendar calendar = ScheduleDateUtil.getCalendarByDateTimeStr(animalTimeZone, date);
        return String
            .format("%s 周%s", ScheduleDateUtil.getCalendarStrBySimpleDateFormat(animalTimeZone, calendar, "M月d日"),
                toChineseDate(calendar.get(Calendar.DAY_OF_WEEK)));
    }

    public static String toChineseDate(int day) {
        // Indexed by Calendar.DAY_OF_WEEK minus one, where SUNDAY is 1, so 1 gives "日" and 7 gives
        // "六"; a value outside 1 to 7 throws StringIndexOutOfBoundsException.
        String date = "日一二三四五六";
        return "" + date.charAt(day - 1);
    }

    /**
     * Returns the HH:mm of timeStr as read and printed in timeZone, or "" for a null zone or a
     * string too short to parse.
     */
    public static String getTimeStrFromDateString(TimeZone timeZone, String timeStr) {
        if (timeZone == null)
            return "";
        Calendar calendar = getCalendarByDateTimeStr(timeZone, timeStr);
        if (calendar == null)
            return "";
        return getCalendarStrBySimpleDateFormat(timeZone, calendar, "HH:mm");
    }

    /**
     * Same as the two-argument form with a caller-chosen pattern; an empty pattern also yields ""
     * through getCalendarStrBySimpleDateFormat.
     */
    public static String getTimeStrFromDateString(TimeZone timeZone, String timeStr, String pattern) {
        if (timeZone == null)
            return "";
        Calendar calendar = getCalendarByDateTimeStr(timeZone, timeStr);
        if (calendar == null)
            return "";
        return getCalendarStrBySimpleDateFormat(timeZone, calendar, pattern);
    }

    /**
     * Divides the value from DateUtil.compareCalendarByLevel by ONE_DAY, treating it as
     * milliseconds, and integer division truncates toward zero to whole days.
     */
    public static long getDateDelta(String lastTime, String onTime) {
        Calendar dateLastTime = DateUtil.getCalendarByDateTimeStr(lastTime);
        Calendar dateOnTime = DateUtil.getCalendarByDateTimeStr(onTime);
        long delta = DateUtil.compareCalendarByLevel(dateOnTime, dateLastTime, 2);
        return delta / ONE_DAY;
    }

    /**
     * M月d日
     */
    public static String getDateStrFromData(TimeZone timeZone, String date, String nullBack) {
        // A blank date, or a parse or format step that yields "", returns nullBack; a null
        // timeZone also ends there, since parsing then returns null and formatting returns "".
        String result = "";
        if (!StringUtil.isDateTimeEmpty(date)) {
            Calendar calendar = getCalendarByDateTimeStr(timeZone, date);
            result = getCalendarStrBySimpleDateFormat(timeZone, calendar, "M月d日");
        }
        return !StringUtil.emptyOrNull(result) ? result : nullBack;
    }

    /**
     * Parse and format in one zone; the result is "" when either step cannot run.
     */
    public static String getCalendarStrBySimpleDateFormat(TimeZone timeZone, String time, String pattern) {
        Calendar calendar = getCalendarByDateTimeStr(timeZone, time);
        return getCalendarStrBySimpleDateFormat(timeZone, calendar, pattern);
    }

    /**
     * 按给定格式在指定时区下返回calendar对象的字符串
     *
     * @param calendar
     * @param strPattern
     */
    public static String getCalendarStrBySimpleDateFormat(TimeZone timeZone, Calendar calendar, String strPattern) {
        String strFineDate = "";
        // Any missing input gives "" rather than an exception.
        if (null == timeZone || TextUtils.isEmpty(strPattern) || null == calendar) {
            return strFineDate;
        }
        // The formatter is a clone, so setting its zone here leaves the cached prototype
        // untouched.
        SimpleDateFormat format = getSimpleDateFormat(strPattern);
        format.setTimeZone(timeZone);
        strFineDate = format.format(calendar.getTime());
        return strFineDate;
    }

    /**
     * 根据一个固定格式的字符串来生成一个时间对象<br>
     *
     * @param time 时间字符串
     * @return Calendar对象
     */
    public static Calendar getCalendarByDateTimeStr(String time) {
        // Uses the device default zone.
        return getCalendarByDateTimeStr(TimeZone.getDefault(), time);
    }

    /**
     * 根据一个固定格式的字符串来生成一个时间对象<br>
     * 如< 20120221192000>、< 2012022190000>、< 20120221>、
     *
     * @param time 时间字符串
     * @return Calendar对象
     */
    public static Calendar getCalendarByDateTimeStr(TimeZone timeZone, String time) {
        // At least the yyyyMMdd part must be present; shorter strings give null.
        if (null == timeZone || TextUtils.isEmpty(time) || time.length() < 8) {
            return null;
        }
        // Right-pads with zeros to the full yyyyMMddHHmmss width, e.g. "201202211920" becomes
        // "20120221192000", read as 2012-02-21 19:20:00.
        while (time.length() < 14)
            time += "0";
        // getCalendar starts from the current instant in timeZone; every field down to
        // milliseconds is overwritten below, so the result does not depend on the current time.
        Calendar mCalendar = getCalendar(timeZone);
        int yearInt = StringUtil.toInt(time.substring(0, 4));
        int monthInt = StringUtil.toInt(time.substring(4, 6));
        int dayInt = StringUtil.toInt(time.substring(6, 8));
        int hourInt = StringUtil.toInt(time.substring(8, 10));
        int minuteInt = StringUtil.toInt(time.substring(10, 12));
        int secondInt = 0;
        if (time.length() >= 14)
            secondInt = StringUtil.toInt(time.substring(12, 14));
        // Calendar months are zero-based, hence monthInt - 1; the calendar is lenient by default,
        // so out-of-range values roll into neighbouring fields instead of failing.
        mCalendar.set(yearInt, monthInt - 1, dayInt, hourInt, minuteInt, secondInt);
        mCalendar.set(Calendar.MILLISECOND, 0);
        return mCalendar;
    }

    /**
     * Reads only the yyyyMMdd digits and returns midnight of that day in timeZone; hour and minute
     * digits are ignored.
     */
    public static Calendar getCalendarByDateTimeStrWithDay(TimeZone timeZone, String time) {
        if (timeZone == null || TextUtils.isEmpty(time) || time.length() < 8) {
            return null;
        }
        Calendar mCalendar = getCalendar(timeZone);
        int yearInt = StringUtil.toInt(time.substring(0, 4));
        int monthInt = StringUtil.toInt(time.substring(4, 6));
        int dayInt = StringUtil.toInt(time.substring(6, 8));
        int secondInt = 0;
        if (time.length() >= 14)
            secondInt = StringUtil.toInt(time.substring(12, 14));
        mCalendar.set(yearInt, monthInt - 1, dayInt, 0, 0, 0);
        mCalendar.set(Calendar.MILLISECOND, 0);
        return mCalendar;
    }

    /**
     * Keeps the same instant but reports fields in timeZone, e.g. 00:30 in GMT+08:00 reads as
     * 16:30 of the previous day in GMT.
     */
    public static Calendar convertCalendar(Calendar originCal, TimeZone timeZone) {
        Calendar converCal = getCalendar(timeZone);
        converCal.setTime(originCal.getTime());
        return converCal;
    }

    public static String getWeekStrFromCalendar(Calendar calendar) {
        if (calendar == null)
            return "";
        return DateUtil.getShowWeekByCalendar2(calendar);
    }

    /**
     * Default zone as a "GMT±hh:mm" string.
     */
    public static String getLocalTimeZoneID() {
        return getTimeZoneID(TimeZone.getDefault());
    }

    /**
     * Uses the raw offset, which TimeZone defines without daylight saving, so a zone in summer
     * time still reports its standard offset; a null zone gives "GMT+08:00".
     */
    public static String getTimeZoneID(TimeZone timeZone) {
        if (timeZone == null)
            return "GMT+08:00";
        return createGmtOffsetString(true, true, timeZone.getRawOffset() );
    }

    /**
     * Same output as getLocalTimeZoneID.
     */
    public static String getCurrentTimeZone() {
        return createGmtOffsetString(true, true, TimeZone.getDefault().getRawOffset() );
    }

    // builds an offset string such as "GMT+08:00"
    public static String createGmtOffsetString(boolean includeGmt, boolean includeMinuteSeparator, int offsetMillis) {
        // Works in whole minutes with the sign split off, so hours and minutes print as positive
        // numbers, e.g. -12,600,000 ms is -210 minutes, giving "GMT-03:30", and 19,800,000 ms
        // gives "GMT+05:30".
        int offsetMinutes = offsetMillis / 60000;
        char sign = '+';
        if (offsetMinutes < 0) {
            sign = '-';
            offsetMinutes = -offsetMinutes;
        }
        // Nine characters fits the longest output, "GMT+hh:mm".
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
     * Left-pads value with zeros to count digits; longer numbers are appended in full, e.g. 5
     * becomes "05" and 123 stays "123".
     */
    private static void appendNumber(StringBuilder builder, int count, int value) {
        String string = Integer.toString(value);
        for (int i = 0; i < count - string.length(); i++) {
            builder.append('0');
        }
        builder.append(string);
    }


    /**
     * 提取日期“2月3日 周一”
     *
     * @param time 时间字符串
     * @return 日期
     */
    public static String getDateAndWeekByTimeStr(String time) {
        // Default-zone form of the two-argument method, with results memoized in dateAndWeekCache.
        String dateWeek = "";
        String value ="";
        TimeZone timeZone = TimeZone.getDefault();
        if (timeZone == null)
            return dateWeek;
        // The raw offset in the key keeps results for the same string apart when the default zone
        // changes.
        String cacheKey = time + timeZone.getRawOffset();
        value = dateAndWeekCache.get(cacheKey);
        // An empty result is stored but treated as a miss next time, so unparseable input is
        // recomputed on every call.
        if (TextUtils.isEmpty(value)) {
            dateWeek = getDateAndWeekByTimeStr(timeZone, time);
            dateAndWeekCache.put(cacheKey, dateWeek);
        } else
            dateWeek = value;
        return dateWeek;
    }

    /**
     * 提取日期"2月3日 周一"
     *
     * @param time 时间字符串
     */
    public static String getDateAndWeekByTimeStr(TimeZone timeZone, String time) {
        // A null calendar (blank or too short string) leaves the result "".
        Calendar calendar = getCalendarByDateTimeStr(timeZone, time);
        String strFineDate = "";
        if (null != calendar) {
            SimpleDateFormat format = getSimpleDateFormat("M月d日");
            format.setTimeZone(timeZone);
            String day = format.format(calendar.getTime());
            // The day part is formatted in timeZone, and DateUtil gets the calendar built in that
            // same zone for the weekday.
            String week = DateUtil.getShowWeekByCalendar2(calendar);
            strFineDate = day + " " + week;
        }
        return strFineDate;
    }


    /**
     * 提取日期"2月3日 周一"
     *
     * @param calendar
     */
    public static String getDateAndWeekByTimeStr(Calendar calendar) {
        String strFineDate = "";
        if (null != calendar) {
            SimpleDateFormat format = getSimpleDateFormat("M月d日");
            // Uses the calendar's own zone for the day part.
            format.setTimeZone(calendar.getTimeZone());
            String day = format.format(calendar.getTime());
            String week = DateUtil.getShowWeekByCalendar2(calendar);
            strFineDate = day + " " + week;
        }
        return strFineDate;
    }

    /**
     * 按给定格式在指定时区下返回date对象的字符串
     *
     * @param date
     */
    public static String getCalendarStrBySimpleDateFormat(TimeZone timeZone, Date date, String strPattern) {
        String strFineDate = "";
        if (null == timeZone || null == date || TextUtils.isEmpty(strPattern)) {
            return strFineDate;
        }
        // Builds a fresh formatter instead of using formatCache; the output is the pattern applied
        // to date in timeZone.
        SimpleDateFormat format = new SimpleDateFormat(strPattern);
        format.setTimeZone(timeZone);
        strFineDate = format.format(date);
        return strFineDate;
    }

    /**
     * An empty ID maps to the device default zone; otherwise TimeZone.getTimeZone is used, which
     * falls back to GMT for IDs it does not recognise, so the result is never null.
     */
    public static TimeZone makeTimeZone(String timeZone) {
        if (TextUtils.isEmpty(timeZone))
            return TimeZone.getDefault();
        return TimeZone.getTimeZone(timeZone);
    }

    public static Calendar getLocalCalendar() {
        return getCalendar(TimeZone.getDefault());
    }

    /**
     * Current instant in timeZone; callers overwrite the fields they need.
     */
    public static Calendar getCalendar(TimeZone timeZone) {
        return Calendar.getInstance(timeZone);
    }

    /**
     * Returns null rather than "" for a null zone or blank date, unlike most formatters here.
     */
    public static String getDateFromData(TimeZone timeZone, String date) {
        if (null == timeZone||StringUtil.isDateTimeEmpty(date))
            return null;
        return getCalendarStrBySimpleDateFormat(timeZone, getCalendarByDateTimeStr(timeZone, date), "M月d日");
    }

    /**
     * Joins the M月d日 date and HH:mm time with a space; a null date part becomes "", so the output
     * can begin with the space.
     */
    public static String getDateTimeFromData(String timeZone, String date) {
        TimeZone animalTimeZone = makeTimeZone(timeZone);
        StringBuilder time = new StringBuilder();
        String dateStr = getDateFromData(animalTimeZone, date);
        time.append(dateStr == null ? "" : dateStr).append(" ").append(getTimeStrFromDateString(animalTimeZone, date));
        return time.toString();
    }

    /**
     * Full "yyyy/MM/dd HH:mm:ss" form read and printed in the given zone; null for a blank date.
     */
    public static String getDateTimeFromDataV(String timeZone, String date) {
        TimeZone animalTimeZone = makeTimeZone(timeZone);
        if (null == animalTimeZone||StringUtil.isDateTimeEmpty(date))
            return null;
        Calendar calendar = ScheduleDateUtil.getCalendarByDateTimeStr(animalTimeZone, date);
        return ScheduleDateUtil.getCalendarStrBySimpleDateFormat(animalTimeZone, calendar, "yyyy/MM/dd HH:mm:ss");
    }

    /**
     * String-ID form of getDateFromData; an empty ID means the default zone.
     */
    public static String getDateFromData(String timeZone, String date) {
        return getDateFromData(makeTimeZone(timeZone), date);
    }


    /**
     * Each date is taken as midnight of its own zone, then the instant difference is cut to whole
     * days, e.g. 20240203 in GMT+08:00 (16:00 UTC on Feb 2) to 20240204 in GMT (00:00 UTC) is 32
     * hours, giving 1.
     */
    public static int getDistanceFromData(String timeZone1, String date1, String timeZone2, String date2) {
        TimeZone zone1 = makeTimeZone(timeZone1);
        TimeZone zone2 = makeTimeZone(timeZone2);

        Calendar calendar1 = getCalendarByDateTimeStrWithDay(zone1, date1);
        Calendar calendar2 = getCalendarByDateTimeStrWithDay(zone2, date2);

        long range = calendar2.getTimeInMillis() - calendar1.getTimeInMillis();

        // Integer division truncates toward zero, so a span shorter than a day in either direction
        // gives 0.
        return (int) (range / (24 * 60 * 60 * 1000));
    }

    /**
     * Returns "" for blank input or when either piece comes back empty, else "M月d日 <week>" with
     * the weekday text from DateUtil.getShowWeekByCalendar2.
     */
    public static String getDateWeekFromData(TimeZone timeZone, String date) {
        String day = null;
        String week = null;
        if (null == timeZone|| StringUtil.isDateTimeEmpty(date))
            return "";
        Calendar calendar = getCalendarByDateTimeStr(timeZone, date);
        day = getCalendarStrBySimpleDateFormat(timeZone, calendar, "M月d日");
        week = DateUtil.getShowWeekByCalendar2(calendar);
        String strFineDate = "";
        if (TextUtils.isEmpty(day) || TextUtils.isEmpty(week))
            return "";
        strFineDate = day + " " + week;
        return strFineDate;
    }

    /**
     * 获取星期
     *
     * @param timeZone
     * @param date
     */
    public static String getWeekStrFromData(TimeZone timeZone, String date) {
        // Only the weekday text from DateUtil, or "" when it cannot be produced.
        String week = null;
        String strFineDate = "";
        if (null == timeZone||StringUtil.isDateTimeEmpty(date))
            return "";
        Calendar calendar = getCalendarByDateTimeStr(timeZone, date);
        week = DateUtil.getShowWeekByCalendar2(calendar);
        if (TextUtils.isEmpty(week))
            return "";
        strFineDate = week;
        return strFineDate;
    }


    /**
     * Same shape as getDateWeekFromData, but the weekday comes from DateUtil.getShowWeekByCalendar
     * and every failure returns nullBack.
     */
    public static String getDateWeekFromData2(TimeZone timeZone, String date, String nullBack) {
        String day = null;
        String week = null;
        if (null == timeZone||StringUtil.isDateTimeEmpty(date))
            return nullBack;
        Calendar calendar = getCalendarByDateTimeStr(timeZone, date);
        day = getCalendarStrBySimpleDateFormat(timeZone, calendar, "M月d日");
        week = DateUtil.getShowWeekByCalendar(calendar);
        String strFineDate = "";
        if (TextUtils.isEmpty(day) || TextUtils.isEmpty(week))
            return nullBack;
        strFineDate = day + " " + week;
        return strFineDate;
    }

    public static boolean isLegalDateStr(String dateStr) {
        // True only for a 14-character string other than "00010101000000", compared ignoring case;
        // the characters are not checked to be digits.
        if (!StringUtil.emptyOrNull(dateStr) && dateStr.length() == 14 && !dateStr.equalsIgnoreCase("00010101000000"))
            return true;
        else
            return false;
    }

    public static boolean isInSameDate(String addDate, String otherAddDate) {
        Calendar addTime = DateUtil.getCalendarByDateStr(addDate);
        Calendar otherAddTime = DateUtil.getCalendarByDateStr(otherAddDate);
        // Compares year, month and day fields of the two DateUtil calendars, ignoring the time of
        // day.
        return addTime.get(Calendar.YEAR) == otherAddTime.get(Calendar.YEAR) &&
            addTime.get(Calendar.MONTH) == otherAddTime.get(Calendar.MONTH) &&
            addTime.get(Calendar.DAY_OF_MONTH) == otherAddTime.get(Calendar.DAY_OF_MONTH);
    }

    public static boolean isSameCity(String city1, String city2) {
        // Two empty or null names count as the same city; exactly one empty counts as different;
        // otherwise the comparison is exact and case-sensitive.
        if (TextUtils.isEmpty(city1) && TextUtils.isEmpty(city2))
            return true;
        if (TextUtils.isEmpty(city1) || TextUtils.isEmpty(city2))
            return false;
        return city1.equals(city2);
    }


    /**
     * Returns null, not "", when date is blank; otherwise DateUtil formats with the given numeric
     * type.
     */
    public static String formateDateByType(String date, int type) {
        String strDate = null;
        if (!StringUtil.isDateTimeEmpty(date))
            strDate = DateUtil.getCalendarStrBySimpleDateFormat(DateUtil.getCalendarByDateStr(date), type);
        return strDate;
    }

    /**
     * Whole days from from to to, truncated, so dates 36 hours apart give 1. Empty strings and
     * equal or reversed dates throw a checked Exception, which reaches the caller unwrapped
     * through sneakyThrow.
     */
    public static int calcDays(String from, String to) {
        try {
            if (TextUtils.isEmpty(from) || TextUtils.isEmpty(to))
                throw new Exception("日期不能空");
            Calendar fromC = DateUtil.getCalendarByDateStr(from);
            Calendar toC = DateUtil.getCalendarByDateStr(to);
            long diff = toC.getTimeInMillis() - fromC.getTimeInMillis();
            if (diff <= 0)
                throw new Exception("to必须大于from");
            return (int) (diff / (24 * 60 * 60 * 1000));
        } catch (Throwable e) {
            // Writing throw here ends the method without a return after the catch; sneakyThrow
            // itself throws before anything is returned.
            throw sneakyThrow(e);
        }
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site and the cast is erased at run time,
        // so the original Throwable, checked or not, is thrown unchanged without a throws clause.
        throw (T) thrown;
    }

    public static String convertDateFormat(Calendar calendar) {
        // Uses the cached formatter's own zone, the default zone when that prototype was created,
        // rather than the calendar's zone.
        return calendar == null ? "" : getSimpleDateFormat("yyyyMMddHHmmss").format(calendar.getTime());
    }

    /**
     * 根据数据返回特定格式的字符串
     * <p>
     * <br> 格式为：< 20120221192000>
     *
     * @param date Calendar对象
     * @return 特定字符格式
     */
    public static String getTimeStrByCalendar(TimeZone timeZone, Calendar date) {
        // Compact 14-digit form in the given zone, the same layout getCalendarByDateTimeStr parses
        // back in that zone.
        String strFineDate = "";
        if (timeZone == null || date == null)
            return strFineDate;
        SimpleDateFormat format = getSimpleDateFormat("yyyyMMddHHmmss");
        format.setTimeZone(timeZone);
        strFineDate = format.format(date.getTime());
        return strFineDate;
    }

    /**
     * 根据数据返回特定格式的字符串
     * <p>
     * <br> 格式为：< 2012/02/21 19:20:00>
     *
     * @param date Calendar对象
     * @return 特定字符格式
     */
    public static String getTimeStrByCalendarV2(TimeZone timeZone, Calendar date) {
        // Same formatter path as getTimeStrByCalendar with a slash-separated pattern.
        String strFineDate = "";
        if (timeZone == null || date == null)
            return strFineDate;
        SimpleDateFormat format = getSimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        format.setTimeZone(timeZone);
        strFineDate = format.format(date.getTime());
        return strFineDate;
    }

    /**
     * 根据数据返回特定格式的字符串
     * <p> <br> 格式为：< 2012-02-21 19:20:00>
     *
     * @param date Calendar对象
     * @return 特定字符格式
     */
    public static String getTimeStrByCalendarV3(TimeZone timeZone, Calendar date) {
        // Same formatter path with a dash-separated pattern.
        String strFineDate = "";
        if (timeZone == null || date == null)
            return strFineDate;
        SimpleDateFormat format = getSimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        format.setTimeZone(timeZone);
        strFineDate = format.format(date.getTime());
        return strFineDate;
    }

    /**
     * 根据数据返回特定格式的字符串
     * <p>
     * <br> 格式为：< 20120221192000>
     *
     * @param date Calendar对象
     * @return 特定字符格式
     */
    public static String getTimeStrByCalendar(Calendar date) {
        // Default-zone form.
        return getTimeStrByCalendar(TimeZone.getDefault(), date);
    }


    /**
     * 格式化产生N天后的日期
     *
     * @param beginDate 起始日期
     * @param daysLater 期望相隔天数
     * @param pattern   日期格式
     */
    public static String getDaysLaterDate(Calendar beginDate, int daysLater, String pattern) {
        // A null start or a negative count returns null.
        if (beginDate == null || daysLater < 0)
            return null;
        // Adds fixed 24-hour steps; ONE_DAY is a long, so the product is computed in long and
        // cannot overflow int. The formatter uses the default zone.
        Date date = new Date(beginDate.getTimeInMillis() + daysLater * ONE_DAY);
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        return format.format(date);
    }

    /**
     * Grids for month offsets from the current month up to count − 1, in the default zone.
     */
    public static ArrayList<ArrayList<DateCell>> getDates(int count) {
        return getDates(TimeZone.getDefault(), getLocalCalendar(), count);
    }

    public static ArrayList<ArrayList<DateCell>> getDates(Calendar beforeCalendar, int count) {
        return getDates(TimeZone.getDefault(), beforeCalendar, count);
    }

    /**
     * Produces one 7-column grid per month, for month offsets start through count − 1, so count −
     * start grids and none when start ≥ count; each cell holds a midnight Calendar, and cells
     * outside the month carry the neighbouring month's date but empty text.
     */
    public static ArrayList<ArrayList<DateCell>> getDates(TimeZone timeZone, Calendar beforeCalendar, int count) {
        if (beforeCalendar == null)
            beforeCalendar = getLocalCalendar();
        // start is the month difference from now to beforeCalendar, e.g. now in 2023-11 and
        // beforeCalendar in 2024-02 gives 3, so the first grid is February.
        int start = getCalenderMonthDuration(getLocalCalendar(), beforeCalendar);
        ArrayList<ArrayList<DateCell>> datesList = new ArrayList<ArrayList<DateCell>>();
        for (int j = start; j < count; j++) {
            ArrayList<DateCell> dates = new ArrayList<DateCell>();
            Calendar temp = getCalendar(timeZone);
            // Only the year and month of temp feed MonthDisplayHelper, so its day of month does
            // not matter.
            temp.add(Calendar.MONTH, j);
            // j个月的某一天为基准日期
            MonthDisplayHelper monthDisplayHelper = new MonthDisplayHelper(temp.get(Calendar.YEAR), temp.get(Calendar.MONTH));
            // pre and next describe the neighbouring months and supply the day numbers for leading
            // and trailing cells.
            MonthDisplayHelper pre = new MonthDisplayHelper(temp.get(Calendar.YEAR), temp.get(Calendar.MONTH));
            pre.previousMonth();
            MonthDisplayHelper next = new MonthDisplayHelper(temp.get(Calendar.YEAR), temp.get(Calendar.MONTH));
            next.nextMonth();
            // Rows are the row of the last day plus one, e.g. a 31-day month starting on Wednesday
            // (offset 3 with Sunday-first weeks) puts day 31 at index 33, row 4, so 5 rows and 35
            // cells.
            for (int i = 0; i < (monthDisplayHelper.getRowOf(monthDisplayHelper.getNumberOfDaysInMonth()) + 1) * 7; i++) {
                DateCell dataModel = new DateCell();
                Calendar calendar = getCalendar(timeZone);
                int sday;
                int sMonth;
                int sYear;
                // i / 7 is the row and i % 7 the column.
                if (monthDisplayHelper.isWithinCurrentMonth(i / 7, i % 7)) {
                    dataModel.setCurrentMonth(true);
                    sday = monthDisplayHelper.getDayAt(i / 7, i % 7);
                    sMonth = monthDisplayHelper.getMonth();
                    sYear = monthDisplayHelper.getYear();
                } else {
                    dataModel.setCurrentMonth(false);
                    // Cells before the offset sit in row 0 ahead of day 1; the same columns of the
                    // previous month's last row hold the matching days.
                    if (i < monthDisplayHelper.getOffset()) {
                        sday = pre.getDayAt(pre.getRowOf(pre.getNumberOfDaysInMonth()), i % 7);
                        sMonth = pre.getMonth();
                        sYear = pre.getYear();
                    } else {
                        // Remaining out-of-month cells follow the last day; the same columns of
                        // the next month's first row hold those days.
                        sday = next.getDayAt(0, i % 7);
                        sMonth = next.getMonth();
                        sYear = next.getYear();
                    }
                }
                // Time fields are zeroed so cells compare by date alone.
                calendar.set(sYear, sMonth, sday, 0, 0, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                dataModel.setCalendar(calendar);
                if (!monthDisplayHelper.isWithinCurrentMonth(i / 7, i % 7)) {
                    dataModel.setText("");
                } else {
                    dataModel.setText(sday + "");
                }
                dates.add(dataModel);
            }
            datesList.add(dates);

        }
        return datesList;
    }

    /**
     * Flat connected list for month offsets up to count − 1, in the default zone.
     */
    public static ArrayList<DateCell> getConnectDates(int count) {
        return getConnectDates(TimeZone.getDefault(), getLocalCalendar(), count);
    }

    public static ArrayList<DateCell> getConnectDates(Calendar beforeCalendar, int count) {
        return getConnectDates(TimeZone.getDefault(), beforeCalendar, count);
    }

    /**
     * Builds one flat list across months: every in-month cell, plus the leading cells of the first
     * month's first row and the trailing cells of the last month's last row, so adjacent months
     * join with no repeated days. Today is labelled "今天" and the first of each month "<n>月".
     */
    public static ArrayList<DateCell> getConnectDates(TimeZone timeZone, Calendar beforeCalendar, int count) {
        ArrayList<DateCell> datesList = new ArrayList<DateCell>();
        Calendar today = getCalendar(timeZone);
        if (beforeCalendar == null)
            beforeCalendar = (Calendar) today.clone();
        // start is the month difference from today to beforeCalendar, as in getDates.
        int start = getCalenderMonthDuration((Calendar) today.clone(), beforeCalendar);
        for (int j = start; j < count; j++) {
            ArrayList<DateCell> dates = new ArrayList<DateCell>();
            Calendar temp = (Calendar) today.clone();
            temp.add(Calendar.MONTH, j);
            MonthDisplayHelper monthDisplayHelper = new MonthDisplayHelper(temp.get(Calendar.YEAR), temp.get(Calendar.MONTH));
            int year = monthDisplayHelper.getYear();
            int month = monthDisplayHelper.getMonth();
            Calendar firstDay = getCalendar(timeZone);
            firstDay.set(year, month, 1, 0, 0, 0);
            firstDay.set(Calendar.MILLISECOND, 0);
            int maxLength = (monthDisplayHelper.getRowOf(monthDisplayHelper.getNumberOfDaysInMonth()) + 1) * 7;
            // maxLength is a multiple of 7, so maxRow is just the row count.
            int maxRow = (int) Math.ceil(maxLength * 1.0f / 7);
            boolean firstMonth = (j == start);
            boolean lastMonth = (j == count - 1);
            for (int i = 0; i < maxLength; i++) {
                boolean inCurrent = monthDisplayHelper.isWithinCurrentMonth(i / 7, i % 7);
                // currentRow is 1-based, e.g. i = 6 is row 1 and i = 7 is row 2.
                int currentRow = (int) Math.ceil((i + 1) * 1.0 / 7);
                // Out-of-month cells survive only on the first row of the first month or the last
                // row of the last month.
                if (!(inCurrent || firstMonth && currentRow == 1 || lastMonth && currentRow == maxRow))
                    continue;

                DateCell dataModel = new DateCell();
                dataModel.setCurrentMonth(inCurrent);
                // For cells outside the month, MonthDisplayHelper.getDayAt gives the neighbouring
                // month's day number.
                int sday = monthDisplayHelper.getDayAt(i / 7, i % 7);
                Calendar calendar = getCalendar(timeZone);
                // Neighbouring cells use month − 1 or month + 1; the lenient calendar rolls month
                // −1 of January into December of the prior year and month 12 into January of the
                // next.
                int cellMonth = inCurrent ? month : (i < monthDisplayHelper.getOffset() ? month - 1 : month + 1);
                calendar.set(year, cellMonth, sday, 0, 0, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                dataModel.setCalendar(calendar);

                if (inCurrent) {
                    dataModel.setText(sday + "");
                    // Today is checked first, so when today is the 1st the "今天" label wins over
                    // the month label.
                    if (isDateEqual(today, year, month, sday)) {
                        // 是今天
                        dataModel.setHighlighted(true);
                        dataModel.setLabel("今天");
                    } else if (isDateEqual(firstDay, year, month, sday)) {
                        // 每月第一天
                        dataModel.setHighlighted(true);
                        // Month is zero-based, so month 2 gives the label "3月".
                        dataModel.setLabel((month + 1) + "月");
                    }
                } else {
                    dataModel.setText(sday + "");
                }
                dates.add(dataModel);
            }
            datesList.addAll(dates);
        }
        return datesList;
    }

    /**
     * Per-month lists in the default zone starting from the current month.
     */
    public static ArrayList<ArrayList<DateCell>> getMonthDates(int count) {
        return getMonthDates(TimeZone.getDefault(), getLocalCalendar(), count);
    }

    public static ArrayList<ArrayList<DateCell>> getMonthDates(Calendar beforeCalendar, int count) {
        return getMonthDates(TimeZone.getDefault(), beforeCalendar, count);
    }

    /**
     * @param timeZone
     * @param beforeCalendar 日历开始日
     * @param count
     */
    public static ArrayList<ArrayList<DateCell>> getMonthDates(TimeZone timeZone, Calendar beforeCalendar, int count) {
        // end = count + 1 makes the month offsets run from start through count inclusive, one
        // month more than getDates and getConnectDates with the same count.
        int end = count + 1;
        ArrayList<ArrayList<DateCell>> datesList = new ArrayList<ArrayList<DateCell>>();
        Calendar today = getCalendar(timeZone);
        if (beforeCalendar == null)
            beforeCalendar = (Calendar) today.clone();
        // start is the month difference from today to beforeCalendar; a beforeCalendar in the
        // current month gives 0.
        int start = getCalenderMonthDuration((Calendar) today.clone(), beforeCalendar);
        for (int j = start; j < end; j++) {
            ArrayList<DateCell> dates = new ArrayList<DateCell>();
            Calendar temp = (Calendar) today.clone();
            temp.add(Calendar.MONTH, j);
            MonthDisplayHelper monthDisplayHelper = new MonthDisplayHelper(temp.get(Calendar.YEAR), temp.get(Calendar.MONTH));
            int year = monthDisplayHelper.getYear();
            int month = monthDisplayHelper.getMonth();
            Calendar firstDay = getCalendar(timeZone);
            firstDay.set(year, month, 1, 0, 0, 0);
            firstDay.set(Calendar.MILLISECOND, 0);
            MonthDisplayHelper pre = new MonthDisplayHelper(temp.get(Calendar.YEAR), temp.get(Calendar.MONTH));
            pre.previousMonth();
            MonthDisplayHelper next = new MonthDisplayHelper(temp.get(Calendar.YEAR), temp.get(Calendar.MONTH));
            next.nextMonth();
            int maxLength = (monthDisplayHelper.getRowOf(monthDisplayHelper.getNumberOfDaysInMonth()) + 1) * 7;
            int maxRow = (int) Math.ceil(maxLength * 1.0f / 7);
            boolean firstMonth = (j == start);
            // Only the grid for offset count keeps trailing cells from its last row, and only the
            // grid for start keeps leading cells from its first row.
            boolean lastMonth = (j == end - 1);
            for (int i = 0; i < maxLength; i++) {
                boolean inCurrent = monthDisplayHelper.isWithinCurrentMonth(i / 7, i % 7);
                int currentRow = (int) Math.ceil((i + 1) * 1.0 / 7);
                if (!(inCurrent || firstMonth && currentRow == 1 || lastMonth && currentRow == maxRow))
                    continue;

                DateCell dateCell = new DateCell();
                dateCell.setCurrentMonth(inCurrent);
                int sday;
                int sMonth;
                int sYear;
                if (monthDisplayHelper.isWithinCurrentMonth(i / 7, i % 7)) {
                    dateCell.setCurrentMonth(true);
                    sday = monthDisplayHelper.getDayAt(i / 7, i % 7);
                    sMonth = monthDisplayHelper.getMonth();
                    sYear = monthDisplayHelper.getYear();
                } else {
                    dateCell.setCurrentMonth(false);
                    if (i < monthDisplayHelper.getOffset()) {
                        sday = pre.getDayAt(pre.getRowOf(pre.getNumberOfDaysInMonth()), i % 7);
                        sMonth = pre.getMonth();
                        sYear = pre.getYear();
                    } else {
                        sday = next.getDayAt(0, i % 7);
                        sMonth = next.getMonth();
                        sYear = next.getYear();
                    }
                }
                // Cloning today keeps timeZone and calendar settings for the cell; all date and
                // time fields are then overwritten.
                Calendar calendar = (Calendar) today.clone();
                calendar.set(sYear, sMonth, sday, 0, 0, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                dateCell.setCalendar(calendar);

                if (inCurrent) {
                    dateCell.setText(sday + "");
                    // On the 1st, the today check wins and the month label is not set.
                    if (isDateEqual(today, sYear, sMonth, sday)) {
                        // 是今天
                        dateCell.setHighlighted(true);
                        dateCell.setLabel("今天");
                    } else if (isDateEqual(firstDay, sYear, sMonth, sday)) {
                        // 每月第一天
                        dateCell.setHighlighted(true);
                        dateCell.setLabel((sMonth + 1) + "月");
                    }
                } else {
                    dateCell.setText(sday + "");
                }
                dates.add(dateCell);
            }
            datesList.add(dates);
        }
        return datesList;
    }

    /**
     * a < b
     *
     * @param a
     * @param b
     */
    public static boolean isDateBefore(Calendar a, Calendar b) {
        // Instant comparison; either argument null gives false.
        if (b == null || a == null)
            return false;
        return a.before(b);
    }

    public static boolean isDateEqual(Calendar a, Calendar b) {
        if (b == null || a == null)
            return false;
        // Both sides are copied before being cut to midnight, so the caller's calendars are not
        // changed.
        b = (Calendar) b.clone();
        b.set(Calendar.HOUR_OF_DAY, 0);
        b.set(Calendar.MINUTE, 0);
        b.set(Calendar.SECOND, 0);
        b.set(Calendar.MILLISECOND, 0);
        // temp is built in b's zone, so a is judged by its date in that zone, and Calendar.equals,
        // which also compares the zone, can match.
        Calendar temp = getCalendar(b.getTimeZone());
        temp.setTime(a.getTime());
        temp.set(Calendar.HOUR_OF_DAY, 0);
        temp.set(Calendar.MINUTE, 0);
        temp.set(Calendar.SECOND, 0);
        temp.set(Calendar.MILLISECOND, 0);
        return temp.equals(b);
    }

    /**
     * True when a's date is today, judged in a's own zone.
     */
    public static boolean isDateEqual(Calendar a) {
        if (a == null)
            return false;
        a = (Calendar) a.clone();
        a.set(Calendar.HOUR_OF_DAY, 0);
        a.set(Calendar.MINUTE, 0);
        a.set(Calendar.SECOND, 0);
        a.set(Calendar.MILLISECOND, 0);
        Calendar temp = getCalendar(a.getTimeZone());
        temp.setTimeInMillis(System.currentTimeMillis());
        temp.set(Calendar.HOUR_OF_DAY, 0);
        temp.set(Calendar.MINUTE, 0);
        temp.set(Calendar.SECOND, 0);
        temp.set(Calendar.MILLISECOND, 0);
        return temp.equals(a);
    }

    /**
     * Today at midnight in the default zone.
     */
    public static Calendar getCurrentCalendar() {
        Calendar calendar;
        long now = System.currentTimeMillis();
        calendar = Calendar.getInstance();
        calendar.setTimeInMillis(now);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    public static String getCurrentDate() {
        return DateUtil.getCurrentDate();
    }

    /**
     * month is zero-based, matching Calendar.MONTH.
     */
    public static boolean isDateEqual(Calendar a, int year, int month, int day) {
        if (a == null)
            return false;
        return year == a.get(Calendar.YEAR) && month == a.get(Calendar.MONTH) && day == a.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * True when a is tomorrow: its date minus one day equals today in a's zone; the copy is
     * shifted, a itself is not changed.
     */
    public static boolean isNextDate(Calendar a) {
        if (a == null)
            return false;
        a = (Calendar) a.clone();
        a.set(Calendar.HOUR_OF_DAY, 0);
        a.set(Calendar.MINUTE, 0);
        a.set(Calendar.SECOND, 0);
        a.set(Calendar.MILLISECOND, 0);
        a.add(Calendar.DAY_OF_MONTH, -1);
        Calendar temp = getCalendar(a.getTimeZone());
        temp.setTimeInMillis(System.currentTimeMillis());
        temp.set(Calendar.HOUR_OF_DAY, 0);
        temp.set(Calendar.MINUTE, 0);
        temp.set(Calendar.SECOND, 0);
        temp.set(Calendar.MILLISECOND, 0);
        return temp.equals(a);
    }

    /**
     * a > b
     *
     * @param a
     * @param b
     */
    public static boolean isDateAfter(Calendar a, Calendar b) {
        if (b == null || a == null)
            return false;
        return a.after(b);
    }

    /**
     * Month fields only, days ignored, e.g. 2023-11-30 to 2024-02-01 gives 1·12 + (1 − 10) = 3;
     * negative when cal2 is earlier.
     */
    public static int getCalenderMonthDuration(Calendar cal1, Calendar cal2) {
        if (cal1 == null || cal2 == null)
            return 0;
        return (cal2.get(Calendar.YEAR) - cal1.get(Calendar.YEAR)) * 12 + (cal2.get(Calendar.MONTH) - cal1.get(Calendar.MONTH));
    }

    /**
     * Rounds positive spans up to whole days, e.g. 25 hours gives 2; for a negative span the
     * remainder is negative, so the increment moves toward zero, e.g. −25 hours gives −1 + 1 = 0.
     */
    public static int getCalenderDayDuration(Calendar cal1, Calendar cal2) {
        if (cal1 == null || cal2 == null)
            return 0;
        long diff = cal2.getTimeInMillis() - cal1.getTimeInMillis();
        long mod = diff % ONE_DAY;
        int day = (int) (diff / ONE_DAY);
        if (mod != 0)
            day++;
        return day;
    }

    public static Calendar calculateCalendar(Calendar cal, int field, int deltaValue) {
        return DateUtil.calculateCalendar(cal, field, deltaValue);
    }

    /**
     * Null-safe one day back through DateUtil.calculateCalendar.
     */
    public static Calendar preDay(Calendar cal) {
        if (cal == null)
            return null;
        return DateUtil.calculateCalendar(cal, Calendar.DAY_OF_MONTH, -1);
    }

    public static String getDateFromCalendar(Calendar cal) {
        return getDateFromCalendar(cal, defaultDatePattern);
    }

    /**
     * The formatter uses the default zone, not the zone of cal.
     */
    public static String getDateFromCalendar(Calendar cal, String pattern) {
        if (cal == null)
            return "";
        Date date = cal.getTime();
        SimpleDateFormat sFormat = new SimpleDateFormat(pattern);
        return sFormat.format(date);
    }

    /**
     * Null-safe one day forward through DateUtil.calculateCalendar.
     */
    public static Calendar nextDay(Calendar cal) {
        if (cal == null)
            return null;
        return DateUtil.calculateCalendar(cal, Calendar.DAY_OF_MONTH, 1);
    }

    /**
     * Returns a copy every time: a cached prototype is cloned when present, otherwise a new one is
     * created, stored and cloned, so callers can change its zone without affecting later callers.
     */
    static public SimpleDateFormat getSimpleDateFormat(String pFormat) {

        SimpleDateFormat pFormatter = null;
        pFormatter = formatCache.get(pFormat);
        if (pFormatter != null) {
            SimpleDateFormat cloned = (SimpleDateFormat) pFormatter.clone();
            if (cloned != null)
                return cloned;
        }
        pFormatter = new SimpleDateFormat(pFormat);
        formatCache.put(pFormat, pFormatter);
        return (SimpleDateFormat) pFormatter.clone();
    }


    /**
     * 获取两个日期之间的天数
     * 主要获取天数差
     *
     * @param date1 第一个日期
     * @param date2 第二个日期
     * @return 天数差
     */
    public static long getDaysByDate(String date1, String date2) {
        // getCalendarDay only sets the date, so both calendars keep the current time of day. The
        // difference is in whole days apart from the few ms between the two getInstance calls and
        // any daylight-saving shift, which the rounding absorbs. The sign is dropped.
        Calendar beginDate = getCalendarDay(date1);
        long beginMillis = beginDate.getTimeInMillis();
        Calendar endDate = getCalendarDay(date2);
        return Math.abs(Math.round((endDate.getTimeInMillis() - beginMillis) / (double) ONE_DAY));
    }

    /**
     * 格式为yyyyMMddhhmmss 返回日历
     *
     * @param date
     */
    public static Calendar getCalendarDay(String date) {
        // Same length rule and zero padding as getCalendarByDateTimeStr, but only year, month and
        // day are set on a default-zone calendar for now, so hour, minute, second and millisecond
        // keep the current time's values.
        if (TextUtils.isEmpty(date) || date.length() < 8) {
            return null;
        }
        while (date.length() < 14)
            date += "0";
        Calendar mCalendar = Calendar.getInstance();
        int yearInt = StringUtil.toInt(date.substring(0, 4));
        int monthInt = StringUtil.toInt(date.substring(4, 6));
        int dayInt = StringUtil.toInt(date.substring(6, 8));
        mCalendar.set(yearInt, monthInt - 1, dayInt);
        return mCalendar;
    }

    /**
     * One grid cell produced by the grid builders: its date at midnight, whether it belongs to the
     * displayed month, the text shown, and an optional highlight with a label.
     */
    public static class DateCell {
        /**
         * Defaults to true; the grid builders always set it explicitly.
         */
        private boolean currentMonth = true;
        private Calendar calendar;
        /**
         * The day number as text, or "" for out-of-month cells in getDates.
         */
        private String text = "";
        private boolean highlighted = false;
        /**
         * Set only for today ("今天") or the first day of a month ("<n>月"), together with
         * highlighted.
         */
        private String label = "";

        public boolean getCurrentMonth() {
            return currentMonth;
        }

        public void setCurrentMonth(boolean currentMonth) {
            this.currentMonth = currentMonth;
        }

        public Calendar getCalendar() {
            return calendar;
        }

        public void setCalendar(Calendar calendar) {
            this.calendar = calendar;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public boolean getHighlighted() {
            return highlighted;
        }

        public void setHighlighted(boolean highlighted) {
            this.highlighted = highlighted;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }
    }
}
