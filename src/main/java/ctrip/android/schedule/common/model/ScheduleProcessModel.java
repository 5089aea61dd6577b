/*
 * Empty class with no fields or methods of its own.
 */
package ctrip.android.schedule.common.model;

public class ScheduleProcessModel {
}
