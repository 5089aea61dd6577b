package ctrip.android.schedule.widget.dialog.calendar;

import ctrip.base.ui.ctcalendar.CtripCalendarModel;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * State of the calendar that is open now, set by the calendar fragments in loadData and read by
 * their callbacks.
 */
public class CalendarStatusManager {

    private static final CalendarStatusManager instance = new CalendarStatusManager();

    private ArrayList<Calendar> allDates = new ArrayList<>();
    private CtripCalendarModel calendarModel;

    public static CalendarStatusManager getInstance() {
        return instance;
    }

    public void init(ArrayList<Calendar> allDates, CtripCalendarModel calendarModel) {
        this.allDates = allDates == null ? new ArrayList<Calendar>() : allDates;
        this.calendarModel = calendarModel;
    }

    /**
     * Check-in / check-out tips belong to a range calendar.
     */
    public boolean needsDoubleTips() {
        return calendarModel != null
                && calendarModel.getConfirmSelectedTypeEnum() == CtripCalendarModel.ConfirmSelectedTypeEnum.DOUBLE;
    }

    /**
     * The calendar model carries no wish-list or no-date choice, so the bottom click is neither.
     */
    public boolean isWish() {
        return false;
    }

    public boolean isNoDate() {
        return false;
    }
}
