package ctrip.android.schedule.map;

import com.amap.api.maps2d.model.Marker;

/**
 * Told when a trip marker on the map is tapped; the marker's object is its TravelMapItem.
 */
public interface OnMapMarkClickListener {
    void onMapMarkClick(Marker marker);
}
