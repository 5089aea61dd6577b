/*
 * JavaScript bridge that lets the map web page read the activity's points as JSON strings and
 * report load and centre events back to it. getMarkers pairs each travel map item with the
 * schedule entry at the same index to choose its icon, getAroundPoiMarkers lists the recommended
 * POIs, and getCurrentPosition gives the selected item's coordinates. The two event callbacks only
 * set activity fields, and may start drawing or open the POI pop-up.
 */
package ctrip.android.schedule.activity;

import android.webkit.JavascriptInterface;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ctrip.android.schedule.business.generate.model.RecommendPoiModel;
import ctrip.android.schedule.map.TravelMapItem;

/**
 * The oversea map page's bridge ("mapDAO"): the page reads the points from the activity and tells
 * it when it has loaded and where its centre now is. The page calls in on a background thread, so
 * every change is handed to the UI thread.
 */
class MapJsInterface {
    private final TravelScheduleMapOverseaActivity activity;

    MapJsInterface(TravelScheduleMapOverseaActivity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void onMapLoaded() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.mIsMapLoaded = true;
                // Map load and data setup can finish in either order, so the load starts drawing
                // only when the data is already in place.
                if (activity.mDataInitial) {
                    activity.startloadTravelSchduleMap();
                }
            }
        });
    }

    @JavascriptInterface
    public String getMarkers() throws JSONException {
        JSONArray array = new JSONArray();
        // mTravelScheduleList is read with the same index i, so it needs at least as many entries
        // as mTravelMapList, or get throws.
        for (int i = 0; i < activity.mTravelMapList.size(); i++) {
            TravelMapItem item = activity.mTravelMapList.get(i);
            array.put(new JSONObject().put("lat", item.getLatLng().latitude).put("lng", item.getLatLng().longitude)
                    .put("title", item.getCityAddress()).put("icon", activity.getMarkIcon(activity.mTravelScheduleList.get(i), i)));
        }
        return array.toString();
    }

    @JavascriptInterface
    public String getAroundPoiMarkers() throws JSONException {
        JSONArray array = new JSONArray();
        for (RecommendPoiModel poi : activity.recommendPoiList) {
            array.put(new JSONObject().put("lat", poi.locationInfoModel.latitude).put("lng", poi.locationInfoModel.longitude)
                    .put("title", poi.name));
        }
        return array.toString();
    }

    @JavascriptInterface
    public String getCurrentPosition() throws JSONException {
        // mCurrentTravelItemIndex must be a valid index into mTravelMapList.
        TravelMapItem item = activity.mTravelMapList.get(activity.mCurrentTravelItemIndex);
        return new JSONObject().put("lat", item.getLatLng().latitude).put("lng", item.getLatLng().longitude).toString();
    }

    @JavascriptInterface
    public void onMapCenterChanged(final double latitude, final double longitude) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.mapCenterlatitude = latitude;
                activity.mapCenterlongitude = longitude;
                // One-shot flag: it is cleared before the pop-up opens, so later centre moves do
                // not open it again.
                if (activity.isNeedWaitonMapCenterChanged_PoiMark) {
                    activity.isNeedWaitonMapCenterChanged_PoiMark = false;
                    activity.showPoiPopUpWindow(activity.mTravelMapList.get(activity.mCurrentTravelItemIndex));
                }
            }
        });
    }
}
