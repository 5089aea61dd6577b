package ctrip.android.view.urihandle;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ctrip.android.bus.Bus;
import ctrip.base.component.CtripBaseApplication;

/**
 * Stand-in for the host app's URL router. A "ctrip://wireless/schedule..." URL goes to the
 * schedule module (bus code schedule/handleURL with the Uri, on the current activity); the pages
 * of other modules are not here, so any other URL is recorded as opened.
 */
public class IntentHandlerUtil {
    public static final List<String> openedUrls = Collections.synchronizedList(new ArrayList<String>());

    /**
     * Jumps to the URL; false when there is no URL to jump to.
     */
    public static boolean isJumpByUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        jumpByUrl(url);
        return true;
    }

    public static void jumpByUrl(String url) {
        if (url.startsWith("ctrip://wireless/schedule")) {
            CtripBaseApplication app = CtripBaseApplication.getInstance();
            Context context = app.getCurrentActivity() != null ? app.getCurrentActivity() : app;
            Bus.callData(context, "schedule/handleURL", Uri.parse(url));
        } else {
            openedUrls.add(url);
        }
    }
}
