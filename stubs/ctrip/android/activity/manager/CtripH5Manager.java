package ctrip.android.activity.manager;

import android.content.Context;

/**
 * Stand-in for the host app's old-framework H5 starter: records into the same list as
 * {@link ctrip.android.view.h5.CtripH5Manager}.
 */
public class CtripH5Manager extends ctrip.android.view.h5.CtripH5Manager {

    public static void goToLocalHybridPage(Context context, String url, String pageId, boolean hideNavBar) {
        openedPages.add(url);
    }
}
