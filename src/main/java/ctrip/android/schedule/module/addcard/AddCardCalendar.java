package ctrip.android.schedule.module.addcard;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import ctrip.android.schedule.widget.dialog.calendar.CtsCalendarConstance;
import ctrip.android.schedule.widget.dialog.calendar.ScheduleCalendarViewBase;

import java.util.Calendar;

/**
 * Opens the module's date calendar over the current screen and hands the chosen date to a
 * CtsCalendarConstance listener.
 */
public class AddCardCalendar {

    /**
     * The bundle holds the calendar's options (ScheduleCalendarViewBase's keys). The two ints are
     * not read: the only caller passes 0, 0. Nothing opens unless the context is a FragmentActivity.
     */
    public static void show(Context context, Bundle bundle, int unused1, int unused2,
                            final CtsCalendarConstance.OnCalendarSelectListener listener) {
        if (!(context instanceof FragmentActivity)) {
            return;
        }
        ScheduleCalendarViewBase calendar = ScheduleCalendarViewBase.newInstance(bundle);
        calendar.setOnCalendarSelectListener(new ScheduleCalendarViewBase.OnCalendarSelectListener() {
            @Override
            public void onCalendarSelected(Calendar date, int number) {
                if (listener != null) {
                    listener.onCalendarSelected(date, number);
                }
            }
        });
        ScheduleCalendarViewBase.showFragmentAnim(((FragmentActivity) context).getSupportFragmentManager(), calendar,
                "ScheduleCalendarViewBase", android.R.id.content);
    }
}
