/*
 * Signs in a user and books one ticket with ScheduleServer so the tab has a trip list. It then
 * sends a remind URL through the schedule/handleURL bus call and checks that the tip at the top of
 * the tab shows the URL's message after the home resumes.
 */
package ctrip.android.schedule.module.remind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import ctrip.android.bus.Bus;
import ctrip.android.schedule.R;
import ctrip.android.schedule.module.mainlist.ScheduleMainFragmentTest;
import ctrip.android.view.home.CtripHomeActivity;
import ctrip.business.server.ScheduleServer;

/**
 * The blue remind tip on the home: a remind URL (act 4) leaves its message, and the next list
 * load shows it at the top of the schedule tab.
 */
@RunWith(RobolectricTestRunner.class)
public class RemindTipControllerTest {

    @After
    public void signOut() {
        ScheduleMainFragmentTest.logOut();
    }

    @Test
    public void aRemindUrlShowsItsMessageAfterTheNextListLoad() throws Exception {
        ScheduleMainFragmentTest.signIn("remind-tip");
        ScheduleServer.book(ScheduleMainFragmentTest.ticket("West Lake", 3));
        ActivityController<CtripHomeActivity> controller = ScheduleMainFragmentTest.startScheduleTab();
        CtripHomeActivity home = controller.get();
        TextView tip = home.findViewById(R.id.conflict_tv);
        // Polls up to 100 times, 50 ms of looper time each, until the travel list is shown; the
        // loop ends quietly if it never shows, and the later checks then fail.
        for (int i = 0; i < 100 && !home.findViewById(R.id.schedule_travel_list_layout).isShown(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }

        // Waits until the list may load again, so that the resume below can start a fresh load.
        ScheduleMainFragmentTest.waitUntilListMayLoad();
        // The message is URL-encoded because it holds Chinese text; act=4 marks the URL as a
        // remind.
        Bus.callData(home, "schedule/handleURL", Uri.parse("ctrip://wireless/schedule?act=4&id=5&recommendMessage=" + Uri.encode("明天游西湖")));
        // handleURL starts an activity; its intent is delivered to the paused home as a new intent
        // before resume, as when the home is brought back.
        controller.pause().newIntent(shadowOf(home).getNextStartedActivity()).resume();
        // Up to 60 steps of 100 ms for the next list load to show the tip.
        for (int i = 0; i < 60 && !tip.isShown(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }

        assertTrue(tip.isShown());
        assertEquals("明天游西湖", tip.getText().toString());
    }
}
