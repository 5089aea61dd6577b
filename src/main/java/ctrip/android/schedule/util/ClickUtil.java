package ctrip.android.schedule.util;

/**
 * The older pages' guard against a second tap in quick succession (one window for the whole app,
 * as {@link CheckFastClick#isFastDoubleClickGlobal()}).
 */
public class ClickUtil {

    public static boolean isFastDoubleClick() {
        return CheckFastClick.isFastDoubleClickGlobal();
    }
}
