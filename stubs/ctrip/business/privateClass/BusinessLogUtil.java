package ctrip.business.privateClass;

import android.util.Log;

/**
 * Stand-in for the host app's business debug log: writes to the Android log.
 */
public class BusinessLogUtil {

    public static void d(String tag, Exception e) {
        Log.d(tag, String.valueOf(e), e);
    }
}
