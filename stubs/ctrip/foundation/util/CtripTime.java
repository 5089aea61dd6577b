package ctrip.foundation.util;

import java.util.Calendar;

/**
 * Stand-in for the host app's CtripTime, the app clock. The host corrects it by the server's
 * time; there is no server here, so it is the device clock.
 */
public class CtripTime {

    /**
     * A new Calendar set to now, so callers may change it.
     */
    public static Calendar getCurrentCalendar() {
        return Calendar.getInstance();
    }
}
