package ctrip.business.util;

/**
 * Stand-in for the host app's LanguageUtil. The host translates its texts into the app
 * language; the texts given here are already simplified Chinese (zh-CN), so they come back as
 * they are.
 */
public class LanguageUtil {

    public static String getZhCNString(String value) {
        return value;
    }
}
