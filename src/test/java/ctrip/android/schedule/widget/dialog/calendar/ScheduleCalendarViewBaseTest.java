/*
 * Drives the date picker through the Bus action showCtsCalendar. openPicker passes biztype and
 * isSingle and stores the listener's first result object in answer. selectableDays gathers the
 * clickable day cells, and prompt reads the header text. The cases are a single-day pick, a range
 * with a 30-day gap and an unfinished range, confirm with no day, and the picker opened from a
 * hotel card on the home screen.
 */
package ctrip.android.schedule.widget.dialog.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import com.facebook.react.bridge.WritableNativeMap;

import ctrip.android.basebusiness.activity.CtripBaseActivity;
import ctrip.android.bus.Bus;
import ctrip.android.bus.BusObject;
import ctrip.android.schedule.R;
import ctrip.android.schedule.module.mainlist.ScheduleMainFragmentTest;
import ctrip.android.view.home.CtripHomeActivity;

/**
 * The date picker as CRN opens it (showCtsCalendar): one day, or a range with its limits.
 */
@RunWith(RobolectricTestRunner.class)
public class ScheduleCalendarViewBaseTest {

    /**
     * JUnit builds a new instance for each test method, so every test gets a fresh activity and an
     * empty answer.
     */
    private final CtripBaseActivity activity = Robolectric.buildActivity(CtripBaseActivity.class).setup().get();
    /**
     * Stays null until the picker answers; the range tests rely on that to prove nothing was
     * returned.
     */
    private final Object[] answer = new Object[1];

    private void openPicker(int bizType, boolean single) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("biztype", bizType);
        params.put("isSingle", single);
        Bus.asyncCallData(activity, "schedule/call_native_data_from_crn", new BusObject.AsyncCallResultListener() {
            @Override
            public void asyncCallResult(String status, Object... objects) {
                // Only the first result object is kept. The single-day test reads it as a
                // WritableNativeMap.
                answer[0] = objects[0];
            }
        }, "showCtsCalendar", params);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void signOut() {
        // Signs out after every test, because the home-screen test signs in through
        // ScheduleMainFragmentTest.
        ScheduleMainFragmentTest.logOut();
    }

    /** The day cells that can be chosen, in date order. */
    private List<View> selectableDays() {
        ListView list = activity.findViewById(R.id.schedule_calender_list);
        // populateItems makes the ListView create its adapter rows, so getChildCount counts real
        // rows.
        shadowOf(list).populateItems();
        List<View> days = new ArrayList<>();
        for (int row = 0; row < list.getChildCount(); row++) {
            ViewGroup cells = list.getChildAt(row).findViewById(R.id.schedule_day_row_layout);
            for (int i = 0; i < cells.getChildCount(); i++) {
                // Cells without a click listener are skipped, so index 0 is the first day that can
                // be picked.
                if (cells.getChildAt(i).hasOnClickListeners()) {
                    days.add(cells.getChildAt(i));
                }
            }
        }
        return days;
    }

    private String prompt() {
        return ((TextView) activity.findViewById(R.id.schedule_calendar_prompt)).getText().toString();
    }

    @Test
    public void singleDayIsPromptedAndReturned() {
        openPicker(5, true);
        assertEquals("请选择出发日期", prompt());

        // After a pick the prompt ends in 日出发. showDate is expected to be that prompt without 出发,
        // and days 0 for a single day.
        selectableDays().get(0).performClick();
        String chosen = prompt();
        assertTrue(chosen, chosen.endsWith("日出发"));

        activity.findViewById(R.id.schedule_calendar_confirm).performClick();
        HashMap<String, Object> result = ((WritableNativeMap) answer[0]).toHashMap();
        assertEquals(chosen.replace("出发", ""), result.get("showDate"));
        assertEquals(0, ((Number) result.get("days")).intValue());
    }

    @Test
    public void rangeRefusesMoreThan28NightsAndAnUnfinishedRange() {
        openPicker(3, false);
        List<View> days = selectableDays();
        days.get(0).performClick();
        assertTrue(prompt(), prompt().endsWith("入住 请选择离店日期"));

        // Index 30 is thirty choosable cells after the first. If those are consecutive days, that
        // is 30 nights, past the 28-night limit, so the max-day toast is expected and the range
        // stays open.
        days.get(30).performClick();
        assertEquals(activity.getString(R.string.schedule_calendar_hotel_maxday_toast), ShadowToast.getTextOfLatestToast());

        // With only a check-in day chosen, confirm should toast 请选择离店日期 and return nothing.
        activity.findViewById(R.id.schedule_calendar_confirm).performClick();
        assertEquals("请选择离店日期", ShadowToast.getTextOfLatestToast());
        assertEquals(null, answer[0]);
    }

    /** Confirm in a range with no day chosen: one toast, no answer. */
    @Test
    public void rangeConfirmWithNoDayTellsOnce() {
        openPicker(3, false);
        activity.findViewById(R.id.schedule_calendar_confirm).performClick();
        // A count of 1 shows that one tap on confirm raised exactly one toast.
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(null, answer[0]);
    }

    /** A hotel card's 修改日期 on the home: the picker's panel, opaque, covers the list and its card. */
    @Test
    public void thePickerOnTheHomeCoversTheList() throws Exception {
        ScheduleMainFragmentTest.signIn("calendar-home");
        // Adds a hotel three days ahead for the signed-in user, so a card titled Lake Hotel
        // appears on the schedule tab.
        ScheduleMainFragmentTest.addHotel(activity, "1001", "Lake Hotel", 2, System.currentTimeMillis() + 3 * 24 * 3600 * 1000L, 2);
        CtripHomeActivity home = ScheduleMainFragmentTest.openScheduleTab();
        View card = ScheduleMainFragmentTest.waitForText(home, "Lake Hotel");
        // The long press should open the menu fragment tagged DELETE_LISTVIEW_TAG that holds 修改日期.
        ScheduleMainFragmentTest.cardOf(card).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        View change = ScheduleMainFragmentTest.findText(home.getSupportFragmentManager().findFragmentByTag("DELETE_LISTVIEW_TAG").getView(), "修改日期");
        // findText may return the inner text view, so the loop climbs to the nearest clickable
        // ancestor, the view that takes the tap.
        while (!change.isClickable()) {
            change = (View) change.getParent();
        }
        change.performClick();
        // Idling 500 ms lets delayed and animated work finish before the panel is measured.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        View panel = home.findViewById(R.id.schedule_calendar_layout);
        Rect panelRect = new Rect();
        Rect cardRect = new Rect();
        assertTrue(panel.getGlobalVisibleRect(panelRect));
        card.getGlobalVisibleRect(cardRect);
        // The panel's visible rectangle must contain the card's, and its background must be
        // opaque, so the card cannot show through.
        assertTrue(panelRect + " over " + cardRect, panelRect.contains(cardRect));
        assertEquals(PixelFormat.OPAQUE, panel.getBackground().getOpacity());
    }
}
