package ctrip.android.schedule.common;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Suffix for preference keys that hold a value for the current month only, e.g. "202612".
 */
public class CtsMonthKeyHelper {

    public static String getKeySuffix() {
        return new SimpleDateFormat("yyyyMM", Locale.US).format(new Date());
    }
}
