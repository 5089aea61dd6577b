/*
 * Tests that call bus codes by name. setUp registers the host-facing object under schedule and the
 * module's own object under ctsJan. Each test calls a code through Bus.callData or
 * Bus.asyncCallData, then checks a shared store, the next started activity, or the returned
 * object.
 */
package ctrip.android.schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ctrip.android.bus.Bus;
import ctrip.android.schedule.business.sender.cachebean.MyTravelListCacheBean;
import ctrip.android.schedule.module.mainlist.ScheduleNewFilterGuide;
import ctrip.android.schedule.module.remind.RemindReasonStore;
import ctrip.android.schedule.module.test.ScheduleDebugSettingActivity;

/**
 * The host's bus codes (schedule/...) and the module's own ctsJan/... codes.
 */
@RunWith(RobolectricTestRunner.class)
public class ScheduleBusObjectTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Bus.register(new ScheduleBusObject("schedule"));
        Bus.register(new ScheduleJanBusObject("ctsJan"));
    }

    @Test
    public void flightRedPointShowsOnTheTabUntilTheTabIsTapped() {
        // Raises the tip for id 4711. The inquiry then returns a map whose redPointType has the
        // 4096 bit set, and the smart reasons map the id to that same value.
        Bus.callData(app, "schedule/SCHEDULE_TAB_RED_POINT_FROM_FLIGHT", "4711", 1);

        Map<?, ?> tips = (Map<?, ?>) Bus.callData(app, "schedule/inquireShowRedPointTipsValue");
        assertEquals(4096, (Integer) tips.get("redPointType") & 4096);
        assertEquals(4096, RemindReasonStore.getSmartReasons().get("4711"));

        // A tap on the tab clears the tip, after which the inquiry returns null instead of a map.
        Bus.callData(app, "schedule/table_on_click", false, null);
        assertNull(Bus.callData(app, "schedule/inquireShowRedPointTipsValue"));
    }

    @Test
    public void completedOrdersAreCountedForTheList() {
        // The count is read before the calls and compared relative to that value, so earlier calls
        // do not affect the test.
        int before = (Integer) Bus.callData(app, "schedule/order_num_for_schedule");
        Bus.callData(app, "schedule/order_complete");
        // The async call must already be counted at the assertion, with no looper idling in
        // between.
        Bus.asyncCallData(app, "schedule/order_complete", null);

        assertEquals(before + 2, Bus.callData(app, "schedule/order_num_for_schedule"));
    }

    @Test
    public void pushLandingStoresTheCardToLocate() {
        // The JSON fields biz, oid and key end up in orderType, orderID and keyword of the stored
        // card location.
        Bus.callData(app, "schedule/setCardLocation", "{\"biz\":1,\"oid\":\"88\",\"key\":\"MU5101\"}");

        assertEquals(1, MyTravelListCacheBean.getInstance().getTravelCardLocation().orderType);
        assertEquals("88", MyTravelListCacheBean.getInstance().getTravelCardLocation().orderID);
        assertEquals("MU5101", MyTravelListCacheBean.getInstance().getTravelCardLocation().keyword);
    }

    @Test
    public void settingEntranceOpensTheDebugScreen() {
        Activity settings = Robolectric.buildActivity(Activity.class).setup().get();
        // Needs an Activity context, because the screen is started from it and read back through
        // its shadow.
        Bus.callData(settings, "schedule/cts_setting_entrance");

        Intent started = shadowOf(settings).getNextStartedActivity();
        assertEquals(ScheduleDebugSettingActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void h5PagesGetTheModulesJob() {
        assertTrue(Bus.callData(app, "schedule/hybridBusinessJob") instanceof ScheduleH5BusinessJob);
    }

    @Test
    public void newGuideFilterCodeOpensTheGuide() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        Bus.callData(activity, "ctsJan/new_guide_filter", 2, "");
        // Idling lets anything the code posted to the main looper run before the started activity
        // is read.
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ScheduleNewFilterGuide.class.getName(), started.getComponent().getClassName());
    }
}
