/*
 * Single-method callback for anything that can be asked to refresh.
 */
package ctrip.android.schedule.card;

public interface Refreshable {
    void refresh();
}
