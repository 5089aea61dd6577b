package ctrip.android.schedule.map;

import com.amap.api.maps2d.model.LatLng;

/**
 * Map points from coordinates: as the server sends them (text) or as the device gives them
 * (numbers). Text that is no number gives (0, 0).
 */
public class MapCoordinateConverter {

    public static LatLng toLatLng(String latitude, String longitude) {
        try {
            return new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));
        } catch (NumberFormatException e) {
            return new LatLng(0, 0);
        }
    }

    public static LatLng toMapLatLng(double latitude, double longitude) {
        return new LatLng(latitude, longitude);
    }

    /**
     * A trip point (map.TravelMapItem keeps Baidu's type) as a point of the map in use.
     */
    public static LatLng toMapLatLng(com.baidu.mapapi.model.LatLng latLng) {
        return new LatLng(latLng.latitude, latLng.longitude);
    }
}
