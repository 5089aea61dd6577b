/*
 * Drives the passenger filter screen and the schedule tab's no-trip list under Robolectric on a
 * fixed 360x780 dp screen. Each test signs in its own user through ScheduleMainFragmentTest, and
 * signOut logs out after every test. idle advances the main looper in 100 ms steps with short real
 * sleeps. shownText finds a visible TextView by its trimmed text, and waitForText repeats that
 * search while idling. The three tests cover the filter screen's layout, the tab reloading after a
 * filter confirm, and the pull-to-refresh hint.
 */
package ctrip.android.schedule.module.passengerfilter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;

import ctrip.android.schedule.R;
import ctrip.android.schedule.module.mainlist.ScheduleMainFragmentTest;
import ctrip.android.view.home.CtripHomeActivity;

/**
 * The passenger filter screen as ScheduleAppUtil.jump2Filter opens it over the schedule tab, and
 * the tab's no-trip list when the user comes back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class ScheduleFilterPersonalActivityTest {

    /**
     * Logs out after each test so the next test's sign-in starts from a signed-out state.
     */
    @After
    public void signOut() {
        ScheduleMainFragmentTest.logOut();
    }

    /**
     * Each step moves the looper's clock on 100 ms, then sleeps 20 ms of real time so work on
     * other threads can post its results before the next step.
     */
    private static void idle(int times) throws InterruptedException {
        for (int i = 0; i < times; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    /**
     * Depth-first search. A view matches only if it is a TextView, is shown, and its trimmed text
     * equals text; otherwise its children are searched in order and the first match is returned,
     * or null.
     */
    private static View shownText(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString().trim())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shownText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View waitForText(View root, String text) throws InterruptedException {
        // Up to 60 steps of 100 ms, so about 6 s of looper time. The last search is returned,
        // which is null if the text never appeared.
        for (int i = 0; i < 60 && shownText(root, text) == null; i++) {
            idle(1);
        }
        return shownText(root, text);
    }

    /** A signed-in user without trips on the schedule tab, its discovery rows loaded. */
    private static ActivityController<CtripHomeActivity> openNoTripTab(String user) throws InterruptedException {
        ScheduleMainFragmentTest.signIn(user);
        ActivityController<CtripHomeActivity> home = ScheduleMainFragmentTest.startScheduleTab();
        // The discovery row's text is the sign that the no-trip layout finished loading.
        assertNotNull(waitForText(home.get().findViewById(R.id.schedule_no_trip_layout), "外滩看日出"));
        return home;
    }

    /** The filter screen with the extras jump2Filter passes: the trip's passenger names. */
    private static ActivityController<ScheduleFilterPersonalActivity> openFilter(CtripHomeActivity from) {
        ArrayList<String> names = new ArrayList<>();
        names.add("张三");
        Intent intent = new Intent(from, ScheduleFilterPersonalActivity.class)
                .putStringArrayListExtra(ScheduleFilterPersonalActivity.CARD_PERSONAL_LIST, names);
        // visible() attaches the window, so views are measured and isShown can return true.
        return Robolectric.buildActivity(ScheduleFilterPersonalActivity.class, intent).setup().visible();
    }

    @Test
    public void theFilterScreenShowsThePassengersAndItsButtons() throws Exception {
        ActivityController<CtripHomeActivity> home = openNoTripTab("filter-screen");
        ScheduleFilterPersonalActivity filter = openFilter(home.get()).get();
        // One idle step lets the screen lay out before heights are read.
        idle(1);

        View content = filter.findViewById(android.R.id.content);
        View container = filter.findViewById(R.id.detail_footer);
        // The footer container must fill the whole content area, with its name row and next button
        // shown inside it.
        assertEquals(content.getHeight(), container.getHeight());
        assertNotNull(shownText(container, "张三"));
        View next = shownText(container, "下一步");
        assertTrue(next != null && next.getHeight() > 0);
    }

    @Test
    public void theNoTripListShowsWhileItReloadsAfterTheFilterConfirm() throws Exception {
        ActivityController<CtripHomeActivity> home = openNoTripTab("filter-back");
        // The home is paused before the filter opens and stopped after it, the order an activity
        // launched over it produces.
        home.pause();
        ActivityController<ScheduleFilterPersonalActivity> filter = openFilter(home.get());
        home.stop();
        ListView people = filter.get().findViewById(R.id.personal_listview);
        // A click on the name in the list's second child row changes the selection before next is
        // pressed.
        people.getChildAt(1).findViewById(R.id.personal_name).performClick();
        filter.get().findViewById(R.id.next_btn).performClick();
        idle(1);
        filter.get().findViewById(R.id.confirm).performClick();
        // The intent that confirm starts is captured here and later delivered to the existing home
        // as a new intent.
        Intent back = shadowOf(filter.get()).getNextStartedActivity();
        filter.pause().stop().destroy();
        // the tab reloads its list on return once the list may load again (2 s after the last)
        ScheduleMainFragmentTest.waitUntilListMayLoad();
        // restart, newIntent, resume and visible replay the user coming back to the same home
        // activity with that intent.
        home.restart().newIntent(back).resume().visible();
        idle(1);

        View noTrip = home.get().findViewById(R.id.schedule_no_trip_layout);
        // Right after the return the loading text is shown in the no-trip layout, and the
        // discovery rows then arrive in its place.
        assertNotNull(shownText(noTrip, "正在加载…"));
        assertNotNull(waitForText(noTrip, "外滩看日出"));
    }

    private static void touch(View view, long downTime, int action, float y) {
        // Each event is at x 10 and the given y, and shares one downTime so that all of them
        // belong to a single gesture; the event is recycled after dispatch.
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, 10f, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void aPulledNoTripListHintsThatTheTripsRefresh() throws Exception {
        ActivityController<CtripHomeActivity> home = openNoTripTab("filter-pull");
        home.visible();
        View pull = home.get().findViewById(R.id.schedule_no_trip_pull_layout);
        long downTime = SystemClock.uptimeMillis();
        touch(pull, downTime, MotionEvent.ACTION_DOWN, 20f);
        // Twenty moves go from y 20 to y 620 in steps of 30, each after 16 ms of looper time,
        // imitating a finger dragging down.
        for (int i = 1; i <= 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            touch(pull, downTime, MotionEvent.ACTION_MOVE, 20f + 600f * i / 20);
        }

        View hint = shownText(pull, "正在刷新行程…");
        assertNotNull(hint);
        // An alpha above zero on the hint's parent means the hint is actually visible, not only
        // laid out.
        assertTrue(((View) hint.getParent()).getAlpha() > 0f);
    }
}
