/*
 * Mutable pair of int bounds, start and end, both zero by default.
 */
package ctrip.android.schedule.common.model;

public class RangeInfo {
    public int start;
    public int end;
}
