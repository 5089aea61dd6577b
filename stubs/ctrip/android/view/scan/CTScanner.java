package ctrip.android.view.scan;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the host's card scanner, a camera screen. There is no camera here: the passport the
 * user holds up is the one the start (or a test) sets with {@link #setPassport}. Every scan answers
 * on the main looper with its fields, or onCancel() while none is set, as when the user closes
 * the scanner.
 */
public class CTScanner {
    private static CTScanPassportResultModel passport;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * The passport the user will scan, or a null surname to have every scan cancelled.
     */
    public static synchronized void setPassport(String surname, String givenname, String passportNO) {
        if (surname == null) {
            passport = null;
            return;
        }
        passport = new CTScanPassportResultModel();
        passport.surname = surname;
        passport.givenname = givenname;
        passport.passportNO = passportNO;
    }

    public CTScanner(Activity activity) {
    }

    public void scanFromCamera(CTScanParamsModel params, final CTScanResultCallback callback) {
        final CTScanPassportResultModel scanned;
        synchronized (CTScanner.class) {
            scanned = passport;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (scanned == null) {
                    callback.onCancel();
                } else {
                    callback.onComplete(scanned);
                }
            }
        });
    }
}
