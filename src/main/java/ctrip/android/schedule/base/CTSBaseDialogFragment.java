/*
 * Abstract base type that dialog fragments extend, adding nothing to ScheduleBaseFragment.
 */
package ctrip.android.schedule.base;

public abstract class CTSBaseDialogFragment extends ScheduleBaseFragment {}
