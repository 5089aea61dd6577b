/*
 * Background step that fixes the city to show and collects its map positions, then posts code 2
 * after half a second so the handler opens the map. It first checks whether any item belongs to
 * cityName, replacing it with the default city if none does. It then adds, in list order, the
 * converted coordinates of each item in that city to activity.latLngs. Results are saved through
 * TravelMapHelper before the post.
 */
package ctrip.android.schedule.activity;

import ctrip.android.schedule.map.MapCoordinateConverter;
import ctrip.android.schedule.map.TravelMapHelper;
import ctrip.android.schedule.map.TravelMapItem;

class LaunchMarkerThread extends Thread {
    private final TravelScheduleLaunchMap activity;

    LaunchMarkerThread(final TravelScheduleLaunchMap activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        int index;
        int cityFound;
        int nextIndex = 0;
        while (true) {
            index = nextIndex;
            if (index >= activity.mapItems.size()) {
                cityFound = 0;
                break;
            }
            TravelMapItem item = activity.mapItems.get(index);
            // Calls equals on cityName, so an earlier stage must already have set it.
            if (item != null && activity.cityName.equals(item.getCityName())) {
                cityFound = 1;
                break;
            }
            nextIndex = index + 1;
        }
        // fall back to the default city when the current one has no items
        if (cityFound == 0) {
            activity.cityName = TravelMapHelper.getDefaultCityName(activity.mapItems);
        }
        index = 0;
        while (true) {
            int position = index;
            if (position >= activity.mapItems.size()) {
                break;
            }
            TravelMapItem cityItem = activity.mapItems.get(position);
            if (cityItem != null && activity.cityName.equals(cityItem.getCityName())) {
                activity.latLngs.add(MapCoordinateConverter.toMapLatLng(cityItem.getLatLng()));
                // Only the first match is recorded: for items in cities A, B, B with cityName B,
                // travelDayIndex becomes 1 and latLngs gets two entries.
                if (!activity.indexFound) {
                    activity.travelDayIndex = position;
                    activity.indexFound = true;
                }
            }
            index = position + 1;
        }
        // When nothing matched, indexFound stayed false and travelDayIndex kept its initial 0, so
        // the first item's position is used rather than leaving latLngs empty.
        if (activity.latLngs.isEmpty() && activity.travelDayIndex == 0) {
            activity.latLngs.add(MapCoordinateConverter.toMapLatLng(activity.mapItems.get(activity.travelDayIndex).getLatLng()));
        }
        TravelMapHelper.saveMapItems(activity.mapItems);
        TravelMapHelper.saveLatLngs(activity.latLngs);
        activity.handler.sendEmptyMessageDelayed(2, 500);
    }
}
