package ctrip.foundation.util;

/**
 * Stand-in for the host app's StringUtil.
 */
public class StringUtil {

    public static boolean emptyOrNull(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * A date-time string ("yyyyMMdd[HHmmss]") is empty when it is null, shorter than the 8 date
     * digits, or starts with "00010101", the year-1 date the server sends for "no date".
     */
    public static boolean isDateTimeEmpty(String dateTime) {
        return dateTime == null || dateTime.length() < 8 || dateTime.startsWith("00010101");
    }

    /**
     * The int value of str (surrounding spaces ignored), or 0 when it is empty or not a number.
     */
    public static int toInt(String str) {
        if (emptyOrNull(str)) {
            return 0;
        }
        try {
            return Integer.parseInt(str.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * The long value of str (surrounding spaces ignored), or 0 when it is empty or not a number.
     */
    public static long toLong(String str) {
        if (emptyOrNull(str)) {
            return 0;
        }
        try {
            return Long.parseLong(str.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static int cityIDToInt(String cityID) {
        return toInt(cityID);
    }

    /**
     * str split by the regular expression regex; null for an empty or null str.
     */
    public static String[] getStringArray(String str, String regex) {
        if (emptyOrNull(str)) {
            return null;
        }
        return str.split(regex);
    }
}
