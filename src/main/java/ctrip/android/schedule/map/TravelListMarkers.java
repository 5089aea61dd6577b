/*
 * Keeps trip markers and POI markers in two lists, so each kind can be redrawn or cleared without
 * touching the other. The constructor installs the one AMap marker click handler, which reads the
 * two listener fields at tap time, so listeners may be set or replaced later. Each marker carries
 * its model as its object, and the type of that object alone decides which listener hears the tap.
 */
package ctrip.android.schedule.map;

import android.content.Context;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;

import ctrip.android.schedule.business.generate.model.RecommendPoiModel;
import ctrip.android.schedule.util.ErrorUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The markers of the trip map (AMap): one per trip point (its object the TravelMapItem) and one per
 * nearby POI (its object the RecommendPoiModel). A marker tap goes to the listener of its kind.
 */
public class TravelListMarkers {
    /**
     * The map every marker is added to; the constructor replaces its marker click handler.
     */
    private final AMap aMap;
    private final List<Marker> travelMarkers = new ArrayList<>();
    private final List<Marker> aroundPoiMarkers = new ArrayList<>();
    private OnMapMarkClickListener onMapMarkClickListener;
    private OnAroundPoiMarkerClickListener onAroundPoiMarkerClickListener;

    public TravelListMarkers(Context context, ArrayList<TravelMapItem> mapItems, AMap aMap) {
        this.aMap = aMap;
        aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Any marker whose object is not a TravelMapItem goes to the POI listener. A tap
                // with no matching listener set is dropped.
                if (marker.getObject() instanceof TravelMapItem) {
                    if (onMapMarkClickListener != null) {
                        onMapMarkClickListener.onMapMarkClick(marker);
                    }
                } else if (onAroundPoiMarkerClickListener != null) {
                    onAroundPoiMarkerClickListener.onAroundPoiMarkerClick(marker);
                }
                // Returning true tells AMap the tap is handled, for every marker, whether or not a
                // listener ran.
                return true;
            }
        });
    }

    public void setOnMapMarkClickListener(OnMapMarkClickListener listener) {
        onMapMarkClickListener = listener;
    }

    public void setOnAroundPoiMarkerClickListener(OnAroundPoiMarkerClickListener listener) {
        onAroundPoiMarkerClickListener = listener;
    }

    /**
     * Redraws the trip markers, each titled with its place name; the selected one is added last so
     * that it lies on top.
     */
    public void showTravelMarkers(ArrayList<TravelMapItem> items, int selectedIndex) {
        // Only trip markers are removed; POI markers stay on the map.
        clearMarkers();
        for (int i = 0; i < items.size(); i++) {
            if (i != selectedIndex) {
                addTravelMarker(items.get(i));
            }
        }
        // Example: three items with selectedIndex 1 are added in the order 0, 2, 1. An index out
        // of range, such as -1, skips this step, and the loop above has then added every item.
        if (selectedIndex >= 0 && selectedIndex < items.size()) {
            addTravelMarker(items.get(selectedIndex));
        }
    }

    private void addTravelMarker(TravelMapItem item) {
        // Items without a point are skipped without error, so the marker list can be shorter than
        // items.
        if (item == null || item.getLatLng() == null) {
            return;
        }
        Marker marker = aMap.addMarker(new MarkerOptions()
                .position(MapCoordinateConverter.toMapLatLng(item.getLatLng().latitude, item.getLatLng().longitude))
                .title(item.getCityAddress()));
        // The click handler tests this object to tell a trip marker from a POI marker.
        marker.setObject(item);
        travelMarkers.add(marker);
    }

    public void clearMarkers() {
        for (Marker marker : travelMarkers) {
            marker.remove();
        }
        // Emptied after removal so that a later clear does not remove the same markers again.
        travelMarkers.clear();
    }

    /**
     * POIs without a valid coordinate get no marker.
     */
    public void addAroundPoiMarkers(List<RecommendPoiModel> pois) {
        clearAroundPoiMarkers();
        for (RecommendPoiModel poi : pois) {
            // The coordinate arrives as text; only pairs that pass this check are parsed into a
            // position.
            if (ErrorUtil.isValidLatLng(poi.locationInfoModel.latitude, poi.locationInfoModel.longitude)) {
                Marker marker = aMap.addMarker(new MarkerOptions()
                        .position(MapCoordinateConverter.toLatLng(poi.locationInfoModel.latitude, poi.locationInfoModel.longitude))
                        .title(poi.name));
                marker.setObject(poi);
                aroundPoiMarkers.add(marker);
            }
        }
    }

    public void clearAroundPoiMarkers() {
        for (Marker marker : aroundPoiMarkers) {
            marker.remove();
        }
        aroundPoiMarkers.clear();
    }
}
