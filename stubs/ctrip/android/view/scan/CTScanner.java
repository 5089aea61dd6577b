package ctrip.android.view.scan;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the host's card scanner, a camera screen. There is no camera here: every scan
 * answers onCancel() on the main looper, as when the user closes the scanner.
 */
public class CTScanner {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public CTScanner(Activity activity) {
    }

    public void scanFromCamera(CTScanParamsModel params, final CTScanResultCallback callback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onCancel();
            }
        });
    }
}
