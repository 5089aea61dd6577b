package ctrip.android.schedule.widget.dialog.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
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
import org.robolectric.RuntimeEnvironment;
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
import ctrip.android.schedule.business.sender.MyTravelListSender;
import ctrip.android.view.home.CtripHomeActivity;
import ctrip.business.login.CtripLoginManager;

/**
 * The date picker as CRN opens it (showCtsCalendar): one day, or a range with its limits.
 */
@RunWith(RobolectricTestRunner.class)
public class ScheduleCalendarViewBaseTest {

    private final CtripBaseActivity activity = Robolectric.buildActivity(CtripBaseActivity.class).setup().get();
    private final Object[] answer = new Object[1];

    private void openPicker(int bizType, boolean single) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("biztype", bizType);
        params.put("isSingle", single);
        Bus.asyncCallData(activity, "schedule/call_native_data_from_crn", new BusObject.AsyncCallResultListener() {
            @Override
            public void asyncCallResult(String status, Object... objects) {
                answer[0] = objects[0];
            }
        }, "showCtsCalendar", params);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void signOut() {
        CtripLoginManager.setUser(null);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("GLOABLE_LOGOUT_SUCCESS_NOTIFICATION"));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The shown text view reading text under view, or null. */
    private static View findText(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = findText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The day cells that can be chosen, in date order. */
    private List<View> selectableDays() {
        ListView list = activity.findViewById(R.id.schedule_calender_list);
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

    private String prompt() {
        return ((TextView) activity.findViewById(R.id.schedule_calendar_prompt)).getText().toString();
    }

    @Test
    public void singleDayIsPromptedAndReturned() {
        openPicker(5, true);
        assertEquals("请选择出发日期", prompt());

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

        days.get(30).performClick();
        assertEquals(activity.getString(R.string.schedule_calendar_hotel_maxday_toast), ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.schedule_calendar_confirm).performClick();
        assertEquals("请选择离店日期", ShadowToast.getTextOfLatestToast());
        assertEquals(null, answer[0]);
    }

    /** A hotel card's 修改日期 on the home: the picker's panel, opaque, covers the list and its card. */
    @Test
    public void thePickerOnTheHomeCoversTheList() throws Exception {
        CtripLoginManager.setUser("calendar-home");
        CtripLoginManager.loginAction(null, null, null, null);
        HashMap<String, Object> hotel = new HashMap<>();
        hotel.put("sbtype", 3);
        hotel.put("iid", "1001");
        hotel.put("iname", "Lake Hotel");
        hotel.put("acid", 2);
        hotel.put("days", 2);
        hotel.put("date", System.currentTimeMillis() + 3 * 24 * 3600 * 1000L);
        Bus.asyncCallData(activity, "schedule/call_native_data_from_crn", new BusObject.AsyncCallResultListener() {
            @Override
            public void asyncCallResult(String status, Object... objects) {
                answer[0] = objects[0];
            }
        }, "sendAddCardService", hotel);
        for (int i = 0; i < 100 && answer[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        while (!MyTravelListSender.getInstance().canBeCalledContinusly()) {
            Thread.sleep(50);
        }
        CtripHomeActivity home = Robolectric.buildActivity(CtripHomeActivity.class,
            new Intent().putExtra("HOME_PAGE_INDEX", CtripHomeActivity.SCHEDULE_TAB)).setup().get();
        View card = null;
        for (int i = 0; i < 100 && card == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
            card = findText(home.getWindow().getDecorView(), "Lake Hotel");
        }
        View row = card;
        while (row.findViewById(R.id.travel_schedule_main_card_view) == null) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.travel_schedule_main_card_view).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        View change = findText(home.getSupportFragmentManager().findFragmentByTag("DELETE_LISTVIEW_TAG").getView(), "修改日期");
        while (!change.isClickable()) {
            change = (View) change.getParent();
        }
        change.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        View panel = home.findViewById(R.id.schedule_calendar_layout);
        Rect panelRect = new Rect();
        Rect cardRect = new Rect();
        assertTrue(panel.getGlobalVisibleRect(panelRect));
        card.getGlobalVisibleRect(cardRect);
        assertTrue(panelRect + " over " + cardRect, panelRect.contains(cardRect));
        assertEquals(PixelFormat.OPAQUE, panel.getBackground().getOpacity());
    }
}
