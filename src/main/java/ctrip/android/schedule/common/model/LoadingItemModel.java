/*
 * Mutable pair of public int values, both starting at zero.
 */
package ctrip.android.schedule.common.model;

public class LoadingItemModel {
    public int first, second;
}
