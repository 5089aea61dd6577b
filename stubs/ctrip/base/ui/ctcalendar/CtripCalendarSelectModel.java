package ctrip.base.ui.ctcalendar;

import java.util.Calendar;

/**
 * Stand-in for the host app's calendar selection: the days chosen so far (the right one null until
 * chosen).
 */
public class CtripCalendarSelectModel {
    public Calendar leftSelectDate;
    public Calendar rightSelectDate;
}
