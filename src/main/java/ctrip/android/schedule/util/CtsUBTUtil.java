package ctrip.android.schedule.util;

/**
 * The recommendation UV logs (displayed / clicked product ids per action code) of the MAIN
 * screens; the work is done by ScheduleSuggestUtil, which holds these logs.
 */
public class CtsUBTUtil {

    public static void logDisplayedUV2(long productId, String actionCode) {
        ScheduleSuggestUtil.logDisplayedUV2(productId, actionCode);
    }

    public static void logClickedUV2(long productId, String actionCode) {
        ScheduleSuggestUtil.logClickedUV2(productId, actionCode);
    }

    public static void sendClickUV2(long productId, String actionCode) {
        ScheduleSuggestUtil.sendClickUV2(productId, actionCode);
    }
}
