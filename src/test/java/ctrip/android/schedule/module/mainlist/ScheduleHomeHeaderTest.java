/*
 * Drives the schedule home's header icons with real touch events sent through the activity window
 * and checks where each tap leads. The test signs in, books a ticket so the list has a card, opens
 * the home on the schedule tab and waits for the more icon to show. It then taps settings, history
 * and more in turn. Settings and history appear as recorded URLs; more starts a wrapper activity,
 * which the test builds to check its filter entry.
 */
package ctrip.android.schedule.module.mainlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import ctrip.android.schedule.R;
import ctrip.android.view.home.CtripHomeActivity;
import ctrip.android.view.urihandle.IntentHandlerUtil;
import ctrip.business.server.ScheduleServer;

/**
 * The home's header icons (settings, history, more) as a finger taps them: each opens its page.
 */
@RunWith(RobolectricTestRunner.class)
public class ScheduleHomeHeaderTest {

    @After
    public void signOut() {
        ScheduleMainFragmentTest.logOut();
    }

    /** A finger down and up at the middle of the view, through the window; 600 ms apart from the last tap. */
    private static void tap(CtripHomeActivity home, int id) throws InterruptedException {
        Thread.sleep(600);
        View view = home.findViewById(id);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Window coordinates of the view's centre: a view at (10, 20) that is 40 wide and 30 high
        // gives x = 30, y = 35.
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        home.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // Same down time as the DOWN event, 50 ms later, so the pair reads as one short tap rather
        // than a long press.
        home.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Runs the click handlers queued on the main looper before the next tap is sent.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theHeaderIconsOpenTheirPages() throws Exception {
        ScheduleMainFragmentTest.signIn("home-header");
        ScheduleServer.book(ScheduleMainFragmentTest.ticket("West Lake", 3));
        CtripHomeActivity home = ScheduleMainFragmentTest.openScheduleTab();
        // Polls up to 100 times, with 50 ms of looper time each, because the list answers off the
        // main thread; if the icon never shows, the taps still run.
        for (int i = 0; i < 100 && !home.findViewById(R.id.ctsTripMoreIconIv).isShown(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        // Only URLs opened by the three taps are counted.
        IntentHandlerUtil.openedUrls.clear();

        tap(home, R.id.cts_set_iv);
        tap(home, R.id.cts_history_iv);
        tap(home, R.id.ctsTripMoreIconIv);

        // Two URLs in tap order; the more icon starts an activity instead, read below.
        assertEquals(IntentHandlerUtil.openedUrls.toString(), 2, IntentHandlerUtil.openedUrls.size());
        assertTrue(IntentHandlerUtil.openedUrls.get(0), IntentHandlerUtil.openedUrls.get(0).contains("ScheduleCertificationApp"));
        assertTrue(IntentHandlerUtil.openedUrls.get(1), IntentHandlerUtil.openedUrls.get(1).contains("historyschedulelist"));
        Intent more = shadowOf(home).getNextStartedActivity();
        assertEquals("CTS_SHARE_AND_FILTER_DIALOG", more.getStringExtra("key_command"));
        // the more sheet shows its filter entry where a finger reaches it
        ctrip.android.schedule.common.ScheduleWrapperActivity sheet = Robolectric.buildActivity(
            ctrip.android.schedule.common.ScheduleWrapperActivity.class, more).setup().visible().get();
        // Lets the sheet's posted layout run so the filter view has a height.
        shadowOf(Looper.getMainLooper()).idle();
        View filter = sheet.findViewById(R.id.cts_pop_filter_schedule_view);
        assertTrue(filter.isShown() && filter.getHeight() > 0);
    }
}
