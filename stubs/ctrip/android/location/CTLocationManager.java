package ctrip.android.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the host app's location SDK. There is no device here: the fix is what the start
 * (or a test) sets with {@link #setFix}. A locating request answers on the main looper from that
 * fix, and with onLocationFail(CTLocationFailTypeNotEnabled) while none is set.
 */
public class CTLocationManager {
    private static CTLocationManager instance;
    static CTCoordinate2D fixCoordinate;
    static CTGeoAddress fixAddress;
    static CTCtripCity fixCity;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static synchronized CTLocationManager getInstance(Context context) {
        if (instance == null) {
            instance = new CTLocationManager();
        }
        return instance;
    }

    /**
     * Sets the device's fix; a null coordinate means location is off. The address and the city
     * may be null: a fix without an address fails the address step.
     */
    public static synchronized void setFix(CTCoordinate2D coordinate, CTGeoAddress address, CTCtripCity city) {
        fixCoordinate = coordinate;
        fixAddress = address;
        fixCity = city;
    }

    public void startLocating(CTLocationListener listener) {
        startLocating(15000, listener, true);
    }

    public void startLocating(int timeout, CTLocationListener listener) {
        startLocating(timeout, listener, true);
    }

    public void startLocating(int timeout, final CTLocationListener listener, final boolean needCtripCity) {
        if (listener == null) {
            return;
        }
        final CTCoordinate2D coordinate;
        final CTGeoAddress address;
        final CTCtripCity city;
        synchronized (CTLocationManager.class) {
            coordinate = fixCoordinate;
            address = fixAddress;
            city = fixCity;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (coordinate == null) {
                    listener.onLocationFail(CTLocation.CTLocationFailType.CTLocationFailTypeNotEnabled);
                    return;
                }
                listener.onCoordinateSuccess(coordinate);
                if (address == null) {
                    listener.onLocationFail(CTLocation.CTLocationFailType.CTLocationFailTypeGeoAddress);
                    return;
                }
                listener.onGeoAddressSuccess(address);
                if (needCtripCity && city != null) {
                    listener.onLocationCtripCity(city);
                    listener.onLocationGeoAddressAndCtripCity(address, city);
                }
            }
        });
    }
}
