package ctrip.base.ui.ctcalendar;

import java.io.Serializable;
import java.util.Calendar;

/**
 * Stand-in for the host app's calendar settings, handed to a calendar fragment in its arguments
 * under "key_CtripCalendarModel": the first and last day it shows, and how a choice is confirmed.
 */
public class CtripCalendarModel implements Serializable {
    private final Calendar minDate;
    private final Calendar maxDate;
    private final ConfirmSelectedTypeEnum confirmSelectedTypeEnum;

    public CtripCalendarModel(Calendar minDate, Calendar maxDate, ConfirmSelectedTypeEnum confirmSelectedTypeEnum) {
        this.minDate = minDate;
        this.maxDate = maxDate;
        this.confirmSelectedTypeEnum = confirmSelectedTypeEnum;
    }

    public Calendar getMinDate() {
        return minDate;
    }

    public Calendar getMaxDate() {
        return maxDate;
    }

    public ConfirmSelectedTypeEnum getConfirmSelectedTypeEnum() {
        return confirmSelectedTypeEnum;
    }

    public enum ConfirmSelectedTypeEnum {
        DOUBLE
    }
}
