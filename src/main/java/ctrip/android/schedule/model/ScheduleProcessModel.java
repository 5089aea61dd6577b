/*
 * Declares an empty public model class with no fields or methods.
 */
package ctrip.android.schedule.model;

public class ScheduleProcessModel 
{
}
