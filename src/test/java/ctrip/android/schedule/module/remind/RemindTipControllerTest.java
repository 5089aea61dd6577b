package ctrip.android.schedule.module.remind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.Locale;

import ctrip.android.bus.Bus;
import ctrip.android.schedule.R;
import ctrip.android.schedule.business.generate.model.ScheduleCardInformationModel;
import ctrip.android.schedule.business.sender.MyTravelListSender;
import ctrip.android.view.home.CtripHomeActivity;
import ctrip.business.login.CtripLoginManager;
import ctrip.business.server.ScheduleServer;

/**
 * The blue remind tip on the home: a remind URL (act 4) leaves its message, and the next list
 * load shows it at the top of the schedule tab.
 */
@RunWith(RobolectricTestRunner.class)
public class RemindTipControllerTest {

    @After
    public void signOut() {
        CtripLoginManager.setUser(null);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("GLOABLE_LOGOUT_SUCCESS_NOTIFICATION"));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitUntilListMayLoad() throws InterruptedException {
        while (!MyTravelListSender.getInstance().canBeCalledContinusly()) {
            Thread.sleep(50);
        }
    }

    @Test
    public void aRemindUrlShowsItsMessageAfterTheNextListLoad() throws Exception {
        CtripLoginManager.setUser("remind-tip");
        CtripLoginManager.loginAction(null, null, null, null);
        ScheduleCardInformationModel ticket = new ScheduleCardInformationModel();
        ticket.cardType = 9;
        Calendar later = Calendar.getInstance();
        later.add(Calendar.DAY_OF_MONTH, 3);
        ticket.startTime = new SimpleDateFormat("yyyyMMdd", Locale.US).format(later.getTime()) + "090000";
        ticket.ticketCardModel.scenicSpotName = "West Lake";
        ScheduleServer.book(ticket);
        waitUntilListMayLoad();
        ActivityController<CtripHomeActivity> controller = Robolectric.buildActivity(CtripHomeActivity.class,
            new Intent().putExtra("HOME_PAGE_INDEX", CtripHomeActivity.SCHEDULE_TAB)).setup();
        CtripHomeActivity home = controller.get();
        TextView tip = home.findViewById(R.id.conflict_tv);
        for (int i = 0; i < 100 && !home.findViewById(R.id.schedule_travel_list_layout).isShown(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }

        waitUntilListMayLoad();
        Bus.callData(home, "schedule/handleURL", Uri.parse("ctrip://wireless/schedule?act=4&id=5&recommendMessage=" + Uri.encode("明天游西湖")));
        controller.pause().newIntent(shadowOf(home).getNextStartedActivity()).resume();
        for (int i = 0; i < 60 && !tip.isShown(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }

        assertTrue(tip.isShown());
        assertEquals("明天游西湖", tip.getText().toString());
    }
}
