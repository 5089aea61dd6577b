/*
 * Nothing shows without an application instance; other threads post to the main looper.
 */
package ctrip.android.basebusiness.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import ctrip.base.component.CtripBaseApplication;

/**
 * Stand-in for the host app's CommonUtil: a real short Toast on the main thread.
 */
public class CommonUtil {

    public static void showToast(final String text) {
        final Context context = CtripBaseApplication.getInstance();
        if (context == null) {
            return;
        }
        Runnable show = new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            new Handler(Looper.getMainLooper()).post(show);
        }
    }
}
