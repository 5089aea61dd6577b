package ctrip.android.schedule.util;

import android.view.Gravity;
import android.widget.Toast;

import ctrip.android.schedule.module.test.CtsTestDebugMgr;
import ctrip.foundation.FoundationContextHolder;

/**
 * Toasts on the application context.
 */
public class CtsToast {

    public static void showToast(String message) {
        if (FoundationContextHolder.context == null || message == null) {
            return;
        }
        Toast.makeText(FoundationContextHolder.context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shown only while the debug switch for test toasts is on.
     */
    public static void showToast4Test(String message) {
        if (CtsTestDebugMgr.isTestAllToastOn()) {
            showToast(message);
        }
    }

    /**
     * A toast at the top of the screen, yOffset pixels down.
     */
    public static void showToastTop(String message, int duration, int yOffset) {
        if (FoundationContextHolder.context == null || message == null) {
            return;
        }
        Toast toast = Toast.makeText(FoundationContextHolder.context, message, duration);
        toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, yOffset);
        toast.show();
    }
}
