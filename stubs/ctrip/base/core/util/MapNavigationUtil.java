package ctrip.base.core.util;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the host app's navigation chooser, which offers the installed map apps for a
 * route. No map app is installed here: each request is recorded in {@link #requests} instead.
 */
public class MapNavigationUtil {
    public static final int NormalNav = 0;
    public static final List<Bundle> requests = new ArrayList<Bundle>();

    protected final Context context;

    protected MapNavigationUtil(Context context) {
        this.context = context;
    }

    public static MapNavigationUtil getInstance(Context context) {
        return new MapNavigationUtil(context);
    }

    /**
     * A route from (longitude, latitude) named location to the destination whose coordinates the
     * bundle holds (mGeoLatStr, mGeoLongStr and their _google twins).
     */
    public void popMapNavigationDialog(String longitude, String latitude, String location, Bundle destination,
                                       String destinationName, int navType) {
        Bundle request = new Bundle();
        request.putString("longitude", longitude);
        request.putString("latitude", latitude);
        request.putString("location", location);
        request.putBundle("destination", destination);
        request.putString("destinationName", destinationName);
        request.putInt("navType", navType);
        requests.add(request);
    }
}
