package ctrip.android.bundle.util;

/**
 * Stand-in for the host app's bundle StringUtil.
 */
public class StringUtil {

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
