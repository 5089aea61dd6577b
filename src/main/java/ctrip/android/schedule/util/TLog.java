package ctrip.android.schedule.util;

/**
 * The older pages' log helper: CtsLog under its old name, plus dlog (debug log).
 */
public class TLog extends CtsLog {

    public static void dlog(String msg) {
        d(msg);
    }

    public static void dlog(String localTag, String msg) {
        d(localTag, msg);
    }
}
