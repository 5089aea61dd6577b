/*
 * Starts ScheduleWrapperActivity through each of its static starters, and once directly with the
 * CTS_ACTIVITY_DIALOG key_command. Each test checks that the matching fragment or dialog is added
 * under its TAG and shows the data it was given. startedWrapper takes the intent the starter left
 * on the application's shadow, checks that it targets the wrapper, builds the activity from it and
 * lets pending work settle. shown looks a fragment up by tag. Some tests then click through:
 * choosing a navigation origin, adding a previewed activity as a memo card, and opening share and
 * filter from the menu.
 */
package ctrip.android.schedule.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;

import ctrip.android.reactnative.CRNBaseFragment;
import ctrip.android.schedule.R;
import ctrip.android.schedule.business.generate.model.ReceivedCouponInformationModel;
import ctrip.android.schedule.business.generate.model.ScheduleCardInformationModel;
import ctrip.android.schedule.card.cardimpl.CtsFlightTimesDialog;
import ctrip.android.schedule.module.addcard.cardpreview.CardPreviewBridge;
import ctrip.android.schedule.module.addcard.cardpreview.CtsCardPreviewFragment;
import ctrip.android.schedule.module.auth.CtsUserAuthGuideDialogFragment;
import ctrip.android.schedule.module.auth.UserAuthorizedManager;
import ctrip.android.schedule.module.mainlist.CTSDiscountCouponDialog;
import ctrip.android.schedule.module.mainlist.CtsCardLocationMgr;
import ctrip.android.schedule.module.mainlist.CtsMainDailogHelper;
import ctrip.android.schedule.module.map.CtsTravelMapItem;
import ctrip.android.schedule.module.map.ScheduleNavigationDialog;
import ctrip.android.schedule.module.newguide.ScheduleNewerGuideDialogV2;
import ctrip.android.schedule.module.share.ScheduleShareFragment;
import ctrip.android.schedule.widget.dialog.CtsShareAndFilterDialog;
import ctrip.android.view.urihandle.IntentHandlerUtil;

/**
 * Each key_command of the wrapper, started through the starter the program calls.
 */
@RunWith(RobolectricTestRunner.class)
public class ScheduleWrapperActivityTest {

    /**
     * Starters are called with this context, so their intents are read back from its shadow.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** Runs the wrapper the last starter asked for. */
    private ScheduleWrapperActivity startedWrapper() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        // Fails early if the last started activity is not the wrapper.
        assertEquals(ScheduleWrapperActivity.class.getName(), intent.getComponent().getClassName());
        ScheduleWrapperActivity wrapper = Robolectric.buildActivity(ScheduleWrapperActivity.class, intent).setup().get();
        settle();
        return wrapper;
    }

    private static Fragment shown(ScheduleWrapperActivity wrapper, String tag) {
        Fragment fragment = wrapper.getSupportFragmentManager().findFragmentByTag(tag);
        // The tag is the assertion message, so a failure names the missing fragment.
        assertNotNull(tag, fragment);
        return fragment;
    }

    @Test
    public void flightTimesShowsTheFlightCities() {
        ScheduleCardInformationModel card = new ScheduleCardInformationModel();
        card.flightCardModel.departureCityName = "上海";
        card.flightCardModel.arrivalCityName = "北京";
        card.flightCardModel.planDepartureTime = "20270110083000";
        card.flightCardModel.planArrivalTime = "20270110104000";
        ScheduleWrapperActivity.startFlightTimes(app, card, null);

        View view = shown(startedWrapper(), CtsFlightTimesDialog.TAG).getView();
        assertEquals("上海", ((TextView) view.findViewById(R.id.flight_depart_top_time_city)).getText().toString());
        assertEquals("北京", ((TextView) view.findViewById(R.id.flight_arrive_top_time_city)).getText().toString());
    }

    @Test
    public void navigationListsTheOriginsAndClosesOnAChoice() {
        ArrayList<CtsTravelMapItem> items = new ArrayList<>();
        items.add(new CtsTravelMapItem(new LatLng(31.2, 121.4), 1, "上海", "", 2, ""));
        items.add(new CtsTravelMapItem(new LatLng(31.14, 121.8), 2, "上海", "浦东机场", 2, "浦东"));
        ScheduleWrapperActivity.startNavigation(app, new ScheduleCardInformationModel(), items);
        ScheduleWrapperActivity wrapper = startedWrapper();

        ListView list = wrapper.findViewById(R.id.navigation_lv);
        shadowOf(list).populateItems();
        // Row 0 shows a fixed label rather than the first item's empty place name, and row 1 shows
        // the second item's place name.
        assertEquals("我的位置", ((TextView) list.getChildAt(0).findViewById(R.id.navigation_tv)).getText().toString());
        assertEquals("浦东机场", ((TextView) list.getChildAt(1).findViewById(R.id.navigation_tv)).getText().toString());

        // Tapping the row at position 1 is enough to finish the wrapper.
        shadowOf(list).performItemClick(1);
        assertTrue(wrapper.isFinishing());
    }

    @Test
    public void userAuthGuideShowsTheContentItIsGiven() {
        UserAuthorizedManager.showUserAuthGuide(app, true, "已同步订单");

        View view = shown(startedWrapper(), CtsUserAuthGuideDialogFragment.TAG).getView();
        assertEquals("已同步订单", ((TextView) view.findViewById(R.id.cts_sucess_content)).getText().toString());
    }

    @Test
    public void newerGuideIsShown() {
        ScheduleWrapperActivity.startGuide(app);

        assertNotNull(shown(startedWrapper(), ScheduleNewerGuideDialogV2.TAG).getView());
    }

    @Test
    public void cardPreviewAddsTheActivityAsAMemoCard() {
        HashMap<String, Object> info = new HashMap<>();
        info.put("content", "看展");
        info.put("cityId", 2);
        info.put("cityName", "上海");
        info.put("beginTime", 1800000000000L);
        // The end time is 3,600,000 ms, one hour, after the begin time.
        info.put("endTime", 1800003600000L);
        CardPreviewBridge.showActivityPreview(app, info, null);
        ScheduleWrapperActivity.startCardPreview(app);
        ScheduleWrapperActivity wrapper = startedWrapper();
        shown(wrapper, CtsCardPreviewFragment.TAG);

        // Setting 0 here means only the add that the click triggers can make the id positive;
        // settle then waits for that add's answer.
        CtsCardLocationMgr.INSTANCE.locateCardId = 0;
        wrapper.findViewById(R.id.cts_add_activity_tv).performClick();
        settle();
        assertTrue(CtsCardLocationMgr.INSTANCE.locateCardId > 0);
    }

    @Test
    public void activityDialogCommandHostsTheCrnEditor() {
        HashMap<String, Object> info = new HashMap<>();
        info.put("cityName", "上海");
        info.put("isAllDay", true);
        CardPreviewBridge.showActivityPreview(app, info, null);
        // No starter is used here: the intent is built by hand with the key_command extra.
        Intent intent = new Intent(app, ScheduleWrapperActivity.class).putExtra("key_command", "CTS_ACTIVITY_DIALOG");
        ScheduleWrapperActivity wrapper = Robolectric.buildActivity(ScheduleWrapperActivity.class, intent).setup().get();

        CRNBaseFragment page = (CRNBaseFragment) shown(wrapper, "CtsCRNBaseFragment");
        String url = page.getArguments().getString("CRNURLKey");
        // The URL is also the assertion message, so a failure shows what was built. Both the
        // initial page and the city from the preview info must appear in it.
        assertTrue(url, url.contains("initialPage=CTSAddActivityPage") && url.contains("cityName=上海"));
    }

    @Test
    public void shareAndFilterMenuOpensTheShareScreenAndTheFilterPage() {
        ScheduleWrapperActivity.startShareAndFilter(app, true, true);
        ScheduleWrapperActivity wrapper = startedWrapper();
        shown(wrapper, CtsShareAndFilterDialog.TAG);

        // Share opens a fragment inside the same wrapper. Filter, in contrast, finishes the
        // wrapper and opens a URL starting with /rn_schedule_filter/, read here as the last entry
        // of IntentHandlerUtil.openedUrls.
        wrapper.findViewById(R.id.cts_pop_share_schedule_view).performClick();
        shown(wrapper, ScheduleShareFragment.TAG);

        wrapper.findViewById(R.id.cts_pop_filter_schedule_view).performClick();
        assertTrue(wrapper.isFinishing());
        String last = IntentHandlerUtil.openedUrls.get(IntentHandlerUtil.openedUrls.size() - 1);
        assertTrue(last, last.startsWith("/rn_schedule_filter/"));
    }

    @Test
    public void couponDialogShowsTheCoupon() {
        // CouponModel is an inner class, so it is created through the CtsMainDailogHelper.INSTANCE
        // outer instance.
        CtsMainDailogHelper.CouponModel coupon = CtsMainDailogHelper.INSTANCE.new CouponModel();
        coupon.coupon = new ReceivedCouponInformationModel();
        coupon.coupon.categoryName = "酒店";
        ScheduleWrapperActivity.showCouponDialog(app, coupon);

        View view = shown(startedWrapper(), CTSDiscountCouponDialog.TAG).getView();
        assertEquals("酒店", ((TextView) view.findViewById(R.id.cts_coupon_text_left_tv)).getText().toString());
    }

    /** Lets the request run on the sender thread and its answer reach the main looper. */
    private static void settle() {
        // Twenty passes of idling plus a 50 ms sleep give about a second of real time. The idle
        // after the loop runs anything posted during the final sleep. An interrupt returns early.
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
