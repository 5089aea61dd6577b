/*
 * Wraps a single no-travel discovery item model in one public field.
 */
package ctrip.android.schedule.common.model;

import ctrip.android.schedule.business.generate.model.NoTravelScheduleDiscoveryItemModel;

public class NoTravelDiscoveryHolder {

    public NoTravelScheduleDiscoveryItemModel item;
}
