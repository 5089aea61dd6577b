package ctrip.business.map;

import android.app.Activity;

/**
 * Stand-in for the host app's navigation chooser under its newer package; it is the one in
 * ctrip.base.core.util.
 */
public class MapNavigationUtil extends ctrip.base.core.util.MapNavigationUtil {

    protected MapNavigationUtil(Activity activity) {
        super(activity);
    }

    public static MapNavigationUtil getInstance(Activity activity) {
        return new MapNavigationUtil(activity);
    }
}
