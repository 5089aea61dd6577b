package ctrip.base.core.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Stand-in for the host app's phone-call helper: opens the dialer with the number.
 */
public class CallUtil {

    /**
     * The title and message of the host's confirm dialog are not used: the dialer is the
     * confirmation.
     */
    public static void makeCall(Activity activity, String phoneNumber, String title, String message) {
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber)));
    }
}
