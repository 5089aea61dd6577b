package ctrip.android.schedule.common;

import java.util.Set;

/**
 * Told when cards of a multi-select list are selected (with the text of the action) or
 * unselected, by their smart trip ids.
 */
public interface CardSelectionListener {

    void onSelected(Set<Long> smartTripIds, String text);

    void onUnselected(Set<Long> smartTripIds);
}
