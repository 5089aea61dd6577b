/*
 * Tests the device-calendar import screen against a fake calendar provider registered under the
 * calendar authority, with READ_CALENDAR granted. The screen is opened from the intent that
 * CtsCalendarsMgr.go2Calendar starts on a host activity, then driven only by clicks: the switch,
 * two day cells, the list's confirm and the title confirm. selectableDays reads the day cells that
 * take clicks out of the list rows. settle lets background work post its result back before each
 * step that reads the screen. The test ends by checking that the screen started a locateCard
 * intent carrying a positive trip id.
 */
package ctrip.android.schedule.module.addcard.importcanlendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.CalendarContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import ctrip.android.basebusiness.activity.CtripBaseActivity;
import ctrip.android.schedule.R;

/**
 * Import from the device calendar: the screen reads the calendar through the ContentResolver,
 * adds the chosen events as cards and goes home to locate them.
 */
@RunWith(RobolectricTestRunner.class)
public class ScheduleLoadCalendarActivityTest {

    /** A device calendar with one account and one event tomorrow. */
    public static class DeviceCalendar extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Answers by path: a path starting with "/calendars" gets the one-calendar row, and
            // every other path gets the one event. Values fill the caller's projection by
            // position, and MatrixCursor.addRow throws IllegalArgumentException unless the array
            // length equals the column count. The calendars projection must therefore have four
            // columns and the instances projection six.
            if (uri.getPath().startsWith("/calendars")) {
                MatrixCursor calendars = new MatrixCursor(projection);
                calendars.addRow(new Object[]{1L, "工作", "me@example.com", "LOCAL"});
                return calendars;
            }
            // Begin is now plus 86,400,000 ms, so the event falls tomorrow, and end is 3,600,000
            // ms later, so it lasts one hour.
            long begin = System.currentTimeMillis() + 24 * 3600 * 1000L;
            MatrixCursor instances = new MatrixCursor(projection);
            instances.addRow(new Object[]{"项目会议", begin, begin + 3600 * 1000L, "会议室", 0, 7L});
            return instances;
        }

        /**
         * onCreate returns true so the provider counts as started. Writes are ignored: insert
         * returns null, and delete and update report zero rows.
         */
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /**
     * populateItems makes the shadowed ListView create its row views. Each row's
     * schedule_day_row_layout is then scanned, and only cells with click listeners are kept. The
     * result is in row-then-column order, so index 0 and index 2 are the first and third
     * selectable days.
     */
    private static List<View> selectableDays(ScheduleLoadCalendarActivity screen) {
        ListView list = screen.findViewById(R.id.schedule_calender_list);
        shadowOf(list).populateItems();
        List<View> days = new ArrayList<>();
        for (int row = 0; row < list.getChildCount(); row++) {
            ViewGroup cells = list.getChildAt(row).findViewById(R.id.schedule_day_row_layout);
            for (int i = 0; i < cells.getChildCount(); i++) {
                if (cells.getChildAt(i).hasOnClickListeners()) {
                    days.add(cells.getChildAt(i));
                }
            }
        }
        return days;
    }

    @Test
    public void importsTheEventsOfTheChosenDaysAndLocatesTheCardAtHome() {
        // The permission is granted before the screen exists so that its calendar queries are
        // allowed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR);
        // Routes every ContentResolver query for CalendarContract.AUTHORITY to DeviceCalendar.
        Robolectric.setupContentProvider(DeviceCalendar.class, CalendarContract.AUTHORITY);
        CtripBaseActivity host = Robolectric.buildActivity(CtripBaseActivity.class).setup().get();
        CtsCalendarsMgr.go2Calendar(host);
        // The screen is built from the exact intent go2Calendar started, so it receives whatever
        // extras that method put on it.
        Intent open = shadowOf(host).getNextStartedActivity();
        ScheduleLoadCalendarActivity screen = Robolectric.buildActivity(ScheduleLoadCalendarActivity.class, open).setup().get();

        screen.findViewById(R.id.cts_switch).performClick();
        // The switch starts a calendar load, and the days can only be read after its answer
        // reaches the main looper.
        settle();
        List<View> days = selectableDays(screen);
        days.get(0).performClick();
        days.get(2).performClick();
        screen.findViewById(R.id.schedule_calendar_confirm).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.cts_calendar_choose_layout).getVisibility());

        screen.findViewById(R.id.cts_calendar_title_confirm_tv).performClick();
        settle();
        // The -1 default means a missing smartTripID extra fails the positive check.
        Intent home = shadowOf(screen).getNextStartedActivity();
        assertEquals("ctrip.android.schedule.action.locateCard", home.getAction());
        assertTrue(home.getLongExtra("smartTripID", -1) > 0);
    }

    /** Lets the request run on the sender thread and its answer reach the main looper. */
    private static void settle() {
        // Twenty rounds of a main-looper idle and a 50 ms sleep give a worker thread about one
        // second. The final idle delivers anything posted during the last sleep, and an interrupt
        // ends the wait early.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                return;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
