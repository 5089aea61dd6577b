package ctrip.android.location;

import android.content.Context;

/**
 * Stand-in for the host app's location SDK: reads the cached result, which is the fix set on
 * {@link CTLocationManager#setFix}.
 */
public class CTLocationUtil {

    public static CTCoordinate2D getCachedCoordinate() {
        synchronized (CTLocationManager.class) {
            return CTLocationManager.fixCoordinate;
        }
    }

    public static CTGeoAddress getCachedGeoAddress() {
        synchronized (CTLocationManager.class) {
            return CTLocationManager.fixCoordinate == null ? null : CTLocationManager.fixAddress;
        }
    }

    public static CTCtripCity getCachedCtripCity() {
        synchronized (CTLocationManager.class) {
            return CTLocationManager.fixCoordinate == null ? null : CTLocationManager.fixCity;
        }
    }

    /**
     * Location counts as switched on while a fix is set.
     */
    public static boolean isLocationFeatureEnabled(Context context) {
        return getCachedCoordinate() != null;
    }

    public static boolean isValidLocation(CTCoordinate2D coordinate) {
        return coordinate != null
                && coordinate.latitude >= -90 && coordinate.latitude <= 90
                && coordinate.longitude >= -180 && coordinate.longitude <= 180;
    }
}
