/*
 * Tests that schedule/handleURL passes a URL's query to the dispatcher. Each test checks the
 * stored remind or card location and the home activity started next.
 */
package ctrip.android.schedule;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ctrip.android.bus.Bus;
import ctrip.android.schedule.business.sender.cachebean.MyTravelListCacheBean;
import ctrip.android.schedule.module.remind.RemindReasonStore;
import ctrip.android.view.home.CtripHomeActivity;

/**
 * ctrip://wireless/schedule... URLs reach UrlSchemeDispatcher through schedule/handleURL.
 */
@RunWith(RobolectricTestRunner.class)
public class UrlSchemeDispatcherTest {
    private Activity activity;

    @Before
    public void setUp() {
        Bus.register(new ScheduleBusObject("schedule"));
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void pushClickUrlSetsTheRemindAndOpensTheScheduleTab() {
        // With act=1, the inquiry then reports bit 1 in redPointType, the order reasons map the c5
        // value to 1, and the home activity starts with the schedule-home action.
        Bus.callData(activity, "schedule/handleURL", Uri.parse("ctrip://wireless/schedule?act=1&c1=5&c5=CA981"));

        int redPointType = (Integer) ((Map<?, ?>) Bus.callData(activity, "schedule/inquireShowRedPointTipsValue")).get("redPointType");
        assertEquals(1, redPointType & 1);
        assertEquals(1, RemindReasonStore.getOrderReasons().get("CA981"));
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(CtripHomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("ACTION_TO_SCHEDULE_HOME", home.getAction());
    }

    @Test
    public void orderUrlStoresTheCardToLocateAndOpensTheHome() {
        // c1 and c2 become orderID and keyword of the stored card location; the home activity
        // starts on page index 1 with the same URI as its data.
        Uri uri = Uri.parse("ctrip://wireless/schedule?c1=123&c2=MU5101&c3=1");
        Bus.callData(activity, "schedule/handleURL", uri);

        assertEquals("123", MyTravelListCacheBean.getInstance().getTravelCardLocation().orderID);
        assertEquals("MU5101", MyTravelListCacheBean.getInstance().getTravelCardLocation().keyword);
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(CtripHomeActivity.class.getName(), home.getComponent().getClassName());
        // The default of 0 makes a missing extra fail the check.
        assertEquals(1, home.getIntExtra("HOME_PAGE_INDEX", 0));
        assertEquals(uri, home.getData());
    }
}
