package ctrip.android.schedule.map;

import com.amap.api.maps2d.model.Marker;

/**
 * Told when a nearby-POI marker on the map is tapped; the marker's object is its RecommendPoiModel.
 */
public interface OnAroundPoiMarkerClickListener {
    void onAroundPoiMarkerClick(Marker marker);
}
