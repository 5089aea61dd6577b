package ctrip.android.schedule.widget.dialog.calendar;

import java.util.Calendar;

/**
 * Event posted by the calendar fragments (CtsCalendarFragmentSingle / CtsCalendarFragmentInterval):
 * what was clicked (type) and the chosen day or range.
 */
public class CalendarEvent {
    public String type = "";
    public Calendar leftDate;
    public Calendar rightDate;
}
