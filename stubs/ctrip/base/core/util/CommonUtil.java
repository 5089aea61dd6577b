package ctrip.base.core.util;

/**
 * Stand-in for the host app's older CommonUtil; delegates to ctrip.android.basebusiness.utils.
 */
public class CommonUtil {

    public static void showToast(String text) {
        ctrip.android.basebusiness.utils.CommonUtil.showToast(text);
    }
}
