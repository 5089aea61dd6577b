package ctrip.android.view.h5;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the host app's H5 container starter. There is no web container here: the pages it
 * is asked to open are recorded in order.
 */
public class CtripH5Manager {
    public static final List<String> openedPages = Collections.synchronizedList(new ArrayList<String>());

    public static void goToH5AdvContainer(Context context, String url, String title, Object extra,
                                          boolean hideNavBar) {
        openedPages.add(url);
    }
}
