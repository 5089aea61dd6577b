package ctrip.android.schedule.widget;

/**
 * Told which hour mark of an HourLineView was touched, by its index (0 for 0:00, 1 for 6:00 ...).
 */
public interface HourLineTouchListener {
    void onHourTouched(int whichHour);
}
