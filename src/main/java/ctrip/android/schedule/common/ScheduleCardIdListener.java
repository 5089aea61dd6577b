/*
 * Callback interface that receives a set of card ids, with a second method that also carries a
 * source string.
 */
package ctrip.android.schedule.common;

import java.util.Set;

public interface ScheduleCardIdListener {
    void onCardIdsChanged(Set<Long> cardIds);

    void onCardIdsChangedWithSource(Set<Long> cardIds, String source);
}
