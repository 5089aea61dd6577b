package ctrip.base.ui.ctcalendar;

import java.util.Calendar;

/**
 * Stand-in for the host app's confirmed calendar choice: the chosen day, or the first and last day
 * of the chosen range.
 */
public class CtripCalendarConfirmSelectModel {
    public Calendar leftSelectDate;
    public Calendar rightSelectDate;
}
