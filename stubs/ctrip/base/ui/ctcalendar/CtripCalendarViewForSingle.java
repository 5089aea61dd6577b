package ctrip.base.ui.ctcalendar;

import java.util.Calendar;

/**
 * Stand-in for the host app's one-day calendar page: a tap on a day confirms it
 * (onConfirmButtonClickCallBack with that day as leftSelectDate).
 */
public class CtripCalendarViewForSingle extends CtripCalendarViewBase {

    @Override
    protected void onDayClick(Calendar day) {
        CtripCalendarConfirmSelectModel confirm = new CtripCalendarConfirmSelectModel();
        confirm.leftSelectDate = day;
        onConfirmButtonClickCallBack(confirm);
    }
}
