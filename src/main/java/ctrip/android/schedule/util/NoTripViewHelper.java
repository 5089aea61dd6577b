/*
 * Wraps each discovery item model of a cached discovery response in a ScheduleDiscoveryItem row
 * for the no-trip list.
 */
package ctrip.android.schedule.util;

import java.util.ArrayList;
import java.util.List;

import ctrip.android.schedule.business.generate.model.NoTravelScheduleDiscoveryItemModel;
import ctrip.android.schedule.business.sender.cachebean.NoTravelScheduleDiscoveryCacheBean;
import ctrip.android.schedule.model.ScheduleDiscoveryItem;

/**
 * Rows of the no-trip discovery list.
 */
public class NoTripViewHelper {

    /** One row per discovery item of the response, in its order. */
    public static List<ScheduleDiscoveryItem> buildDiscoveryItems(NoTravelScheduleDiscoveryCacheBean cacheBean) {
        List<ScheduleDiscoveryItem> items = new ArrayList<ScheduleDiscoveryItem>();
        // A null cache bean or a null item list gives an empty list, never null, so callers can
        // bind the result directly.
        if (cacheBean != null && cacheBean.discoveryItemList != null) {
            for (NoTravelScheduleDiscoveryItemModel model : cacheBean.discoveryItemList) {
                ScheduleDiscoveryItem item = new ScheduleDiscoveryItem();
                // The row keeps a reference to the model itself; no fields are copied.
                item.itemModel = model;
                items.add(item);
            }
        }
        return items;
    }
}
