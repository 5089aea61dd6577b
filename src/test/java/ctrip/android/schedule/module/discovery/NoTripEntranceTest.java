/*
 * Tests the schedule tab's no-trip entrance on a tall window, using the sign-in, tab and waiting
 * helpers of ScheduleMainFragmentTest. shownControl finds a text, climbs to the view that takes
 * the tap, and checks that view's id and laid-out size. The test first checks the login and add
 * controls while logged out. It then signs in with the network removed so the list fails, restores
 * the network and taps retry. The network captured at construction and the login state are both
 * restored after each test.
 */
package ctrip.android.schedule.module.discovery;

import static ctrip.android.schedule.module.mainlist.ScheduleMainFragmentTest.backToTheTab;
import static ctrip.android.schedule.module.mainlist.ScheduleMainFragmentTest.idle;
import static ctrip.android.schedule.module.mainlist.ScheduleMainFragmentTest.logOut;
import static ctrip.android.schedule.module.mainlist.ScheduleMainFragmentTest.openScheduleTab;
import static ctrip.android.schedule.module.mainlist.ScheduleMainFragmentTest.signIn;
import static ctrip.android.schedule.module.mainlist.ScheduleMainFragmentTest.ticket;
import static ctrip.android.schedule.module.mainlist.ScheduleMainFragmentTest.waitForText;
import static ctrip.android.schedule.module.mainlist.ScheduleMainFragmentTest.waitUntilListMayLoad;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import ctrip.android.schedule.R;
import ctrip.android.view.home.CtripHomeActivity;
import ctrip.android.view.urihandle.IntentHandlerUtil;
import ctrip.business.server.ScheduleServer;

/** The no-trip home's entrance: logged out it offers login and the add page; a failed load offers a retry. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class NoTripEntranceTest {

    /**
     * The starting network is captured when the test object is made, so the test can set it to
     * null and put it back.
     */
    private final ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
    private final NetworkInfo network = connectivity.getActiveNetworkInfo();

    /**
     * Restores the network before logging out, so later tests start online and logged out.
     */
    @After
    public void signOut() {
        shadowOf(connectivity).setActiveNetworkInfo(network);
        logOut();
    }

    /** The clickable view a finger on this text reaches (it or its nearest clickable holder), shown with a size. */
    private static View shownControl(CtripHomeActivity home, String text, int id) throws InterruptedException {
        View view = waitForText(home, text);
        // Climbs parents until a clickable view is found, which is where a tap on the text would
        // land.
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        assertEquals(id, view.getId());
        // A positive width and height prove the control was laid out, not just inflated. The text
        // is the failure message.
        assertTrue(text, view.getWidth() > 0 && view.getHeight() > 0);
        return view;
    }

    @Test
    public void theEntranceOffersLoginAddAndARetryThatLoadsTheList() throws Exception {
        CtripHomeActivity home = openScheduleTab();
        shownControl(home, "登录", R.id.cts_no_trip_login);
        // Cleared so the only URL recorded is the one the add control opens.
        IntentHandlerUtil.openedUrls.clear();
        shownControl(home, "添加行程", R.id.ctsNotripAddView).performClick();
        idle();
        assertTrue(IntentHandlerUtil.openedUrls.toString(), IntentHandlerUtil.openedUrls.size() == 1 && IntentHandlerUtil.openedUrls.get(0).contains("ScheduleAddApp"));

        // logged in with no network: the list fails to load; once the network is back a retry loads it
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // Signing in while offline makes the tab's list load fail after backToTheTab, which shows
        // the retry layout.
        signIn("notrip-retry");
        ScheduleServer.book(ticket("西湖景区", 3));
        backToTheTab(home);
        View retry = shownControl(home, "加载失败，请重试", R.id.cts_retry_layout);
        // The network is back before the retry, and waitUntilListMayLoad lets a new list request
        // go out. The booked ticket's name then proves the retry loaded the list.
        shadowOf(connectivity).setActiveNetworkInfo(network);
        waitUntilListMayLoad();
        retry.performClick();
        waitForText(home, "西湖景区");
    }
}
