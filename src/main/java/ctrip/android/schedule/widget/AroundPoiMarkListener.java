package ctrip.android.schedule.widget;

import android.view.View;

import ctrip.android.schedule.map.AroundPoiItem;

/**
 * The map screen behind a nearby-POI popup (map.AroundPoiMarkPopWindow): a tap on the popup goes
 * to its onClick, the add result to its AroundPoiItem callbacks.
 */
public interface AroundPoiMarkListener extends AroundPoiItem, View.OnClickListener {
}
