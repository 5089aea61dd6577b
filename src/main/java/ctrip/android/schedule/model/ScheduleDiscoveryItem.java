package ctrip.android.schedule.model;

import ctrip.android.schedule.business.generate.model.NoTravelScheduleDiscoveryItemModel;

/**
 * One content row of the no-trip discovery list.
 */
public class ScheduleDiscoveryItem {
    public NoTravelScheduleDiscoveryItemModel itemModel;
}
