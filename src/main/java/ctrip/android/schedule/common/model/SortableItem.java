/*
 * Wrapper that holds one discovery item in a public field.
 */
package ctrip.android.schedule.common.model;

import ctrip.android.schedule.business.generate.model.NoTravelScheduleDiscoveryItemModel;

public class SortableItem {

    public NoTravelScheduleDiscoveryItemModel noTravelItem;

}
