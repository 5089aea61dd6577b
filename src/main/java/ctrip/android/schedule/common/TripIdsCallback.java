/*
 * Listener that receives sets of trip ids that may have changed, with or without a type string.
 */
package ctrip.android.schedule.common;

import java.util.Set;

public interface TripIdsCallback {
    void onTripIdsChanged(Set<Long> maybeModifyIds);

    void onTripIdsChangedBy(Set<Long> maybeModifyIds, String type);
}
