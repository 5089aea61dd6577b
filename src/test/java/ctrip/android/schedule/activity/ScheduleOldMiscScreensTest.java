/*
 * Covers the older check-in voucher, history, no-trip and has-trip discovery, filter guide and
 * browse-history guide screens. Most are started by Intent with the extras they read. The voucher
 * screen is reached through Bus.callData, and the Intent the host activity records is reused.
 * History cards are added first through CRNPluginManager's sendAddCardService call, as a page
 * would add them. Waiting uses settle() and listed(), which mix real sleeps with looper draining
 * because answers come from another thread. Shared singletons, namely the voucher cache, the
 * personal filter list, HistoryDataCenter and the sign-in state, are set inside the tests that
 * rely on them.
 */
package ctrip.android.schedule.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.WritableNativeMap;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.bus.Bus;
import ctrip.android.reactnative.manager.CRNPluginManager;
import ctrip.android.schedule.R;
import ctrip.android.schedule.ScheduleBusConstants;
import ctrip.android.schedule.ScheduleBusObject;
import ctrip.android.schedule.business.generate.model.BrowseHistoryInformationModel;
import ctrip.android.schedule.business.generate.model.HotelCheckInVoucherInformationModel;
import ctrip.android.schedule.business.generate.model.TravelOrderInformationModel;
import ctrip.android.schedule.business.sender.cachebean.HistoryDataCenter;
import ctrip.android.schedule.business.sender.cachebean.HotelCheckInVoucherCacheBean;
import ctrip.android.schedule.fragment.ScheduleFragmentData;
import ctrip.android.schedule.module.discovery.ScheduleDiscoveryHasTripActivity;
import ctrip.android.schedule.module.mainlist.ScheduleMainFragmentTest;
import ctrip.android.schedule.module.passengerfilter.ScheduleFilterPersonalActivity;
import ctrip.android.schedule.widget.pulltorefresh.CtsPullToRefreshListView;
import ctrip.android.view.urihandle.IntentHandlerUtil;

/**
 * The old check-in voucher, history, no-trip and has-trip discovery, filter guide and
 * browse-history guide screens, started by Intent with the extras they read.
 */
@RunWith(RobolectricTestRunner.class)
public class ScheduleOldMiscScreensTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Builds the row through the adapter with no view to reuse, and assumes the row view is itself
     * a TextView; any other row type throws ClassCastException.
     */
    private static String rowText(ListView list, int position) {
        return ((TextView) list.getAdapter().getView(position, null, list)).getText().toString();
    }

    @Test
    public void checkInVoucherShowsTheCachedVoucherOfTheTrip() {
        HotelCheckInVoucherInformationModel voucher = new HotelCheckInVoucherInformationModel();
        // smartTripId 7 matches the trip id passed on the bus below, which is how the screen finds
        // this voucher in the cache.
        voucher.smartTripId = 7;
        voucher.checkInVoucherModel.hotelInfoModel.hotelName = "和平饭店";
        ArrayList<HotelCheckInVoucherInformationModel> vouchers = new ArrayList<>();
        vouchers.add(voucher);
        HotelCheckInVoucherCacheBean.getInstance().setCheckInVoucherList(vouchers);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The host's shadow records the Intent the bus call starts, and that Intent is used as-is
        // to build the voucher screen.
        Bus.callData(host, ScheduleBusConstants.JMP_CHECKIN_VOUCHER, 7L);
        Intent started = shadowOf(host).getNextStartedActivity();
        Activity activity = Robolectric.buildActivity(ScheduleCheckInVoucherActivity.class, started).setup().get();
        // value_tv is looked up inside the hotel_name_view block, since the same id can appear in
        // several blocks.
        TextView name = (TextView) activity.findViewById(R.id.hotel_name_view).findViewById(R.id.value_tv);
        assertEquals("和平饭店", name.getText().toString());

        // a trip without a voucher and no hotel order to ask for one: the retry row
        Bundle bundle = new Bundle();
        // DATE_KEY 8 matches no cached voucher, which leaves the screen showing its retry layout.
        bundle.putLong("DATE_KEY", 8);
        activity = Robolectric.buildActivity(ScheduleCheckInVoucherActivity.class, new Intent(app, ScheduleCheckInVoucherActivity.class).putExtras(bundle)).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cts_retry_layout).getVisibility());
    }

    /** Lets a request run on the sender thread and its answer reach the main looper. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }

    /** Whether a row of the list shows the text, waiting a while for the server's answer. */
    private static boolean listed(ListView list, String text) throws InterruptedException {
        // Up to 50 rounds, about five seconds: each scans every row from the header count onward
        // for an exact text match, then sleeps and drains the looper before trying again.
        for (int i = 0; i < 50; i++) {
            for (int row = list.getHeaderViewsCount(); row < list.getAdapter().getCount(); row++) {
                if (rowText(list, row).equals(text)) {
                    return true;
                }
            }
            Thread.sleep(100);
            // Runs what the background thread posted during the sleep, so the next scan sees the
            // updated adapter.
            shadowOf(Looper.getMainLooper()).idle();
        }
        return false;
    }

    @Test
    public void historyListsAPastCard() throws InterruptedException {
        // a hotel stay of last week, added as a CRN page adds one
        ScheduleBusObject busObject = new ScheduleBusObject("schedule");
        // The bus object is registered and its onBundleCreate run before the plugin call, so the
        // sendAddCardService call has a handler ready.
        Bus.register(busObject);
        busObject.onBundleCreate();
        Activity host = Robolectric.buildActivity(CtripBaseActivityV2.class).setup().get();
        Calendar checkIn = Calendar.getInstance();
        // Check-in nine days ago for two days ends a week ago, so the card counts as past and
        // belongs on the history page.
        checkIn.add(Calendar.DATE, -9);
        WritableNativeMap hotel = new WritableNativeMap();
        hotel.putInt("sbtype", 3);
        hotel.putString("iid", "1003");
        hotel.putString("iname", "西湖宾馆");
        hotel.putInt("acid", 17);
        hotel.putInt("days", 2);
        // The date goes in as a double of epoch milliseconds, since the map is given the time as a
        // number.
        hotel.putDouble("date", checkIn.getTimeInMillis());
        // The callback ignores its result; settle() below waits for the add to reach the server
        // instead.
        CRNPluginManager.get().callFunction(host, "Schedule", "sendAddCardService", hotel, new Callback() {
            @Override
            public void invoke(Object... args) {
            }
        });
        settle();

        Activity activity = Robolectric.buildActivity(ScheduleHistoryActivity.class, new Intent(app, ScheduleHistoryActivity.class)).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.schedule_history_listview);
        assertTrue(listed(list, "西湖宾馆"));
    }

    /** The no-trip discovery's list, the screen opened with the location permission. */
    private ListView noTripDiscoveryList() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Activity activity = Robolectric.buildActivity(ScheduleNoTripDiscoveryActivity.class, new Intent(app, ScheduleNoTripDiscoveryActivity.class)).setup().get();
        // getRefreshableView returns the ListView inside the pull-to-refresh wrapper, whose
        // adapter the checks read.
        return ((CtsPullToRefreshListView) activity.findViewById(R.id.schedule_no_trip_listview)).getRefreshableView();
    }

    @Test
    public void noTripDiscoveryListsTheServersDiscovery() throws InterruptedException {
        ListView list = noTripDiscoveryList();
        // no location: the discovery of every city
        assertTrue(listed(list, "外滩看日出"));
        assertTrue(listed(list, "浅草的早晨"));
    }

    @Test
    public void aNoTripDiscoveryItemOpensItsLink() throws InterruptedException {
        ListView list = noTripDiscoveryList();
        assertTrue(listed(list, "浅草的早晨"));
        // the last row, below the pull-to-refresh header row
        int last = list.getAdapter().getCount() - 1;
        assertEquals("浅草的早晨", rowText(list, last));
        // The id is taken from the list for that position, so the click arrives as a real item
        // click would.
        list.performItemClick(null, last, list.getItemIdAtPosition(last));
        // openedUrls is not cleared in this test, so contains is used rather than an exact match.
        assertTrue(IntentHandlerUtil.openedUrls.contains("https://m.example.com/discovery/9004"));
    }

    @Test
    public void hasTripDiscoveryShowsItsListOnceTheServerAnswers() throws InterruptedException {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Activity activity = Robolectric.buildActivity(ScheduleDiscoveryHasTripActivity.class,
                new Intent(app, ScheduleDiscoveryHasTripActivity.class)).setup().get();
        View list = activity.findViewById(R.id.schedule_no_trip_listview);
        // Polls up to 50 rounds of 100 ms until the list shows, then checks that the loading view
        // has been hidden.
        for (int i = 0; i < 50 && list.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.cts_discovery_loading).getVisibility());
    }

    @Test
    public void filterGuideCountsThePassengersAndOpensTheFilter() {
        // The guide reports the size of this shared list, so after these two adds the count reads
        // 2.
        ScheduleFragmentData.getInstance().personalFilterList.add("张三");
        ScheduleFragmentData.getInstance().personalFilterList.add("李四");
        Intent intent = new Intent(app, ScheduleFilterGuideActivity.class).putExtra("is_before_filter", true);
        Activity activity = Robolectric.buildActivity(ScheduleFilterGuideActivity.class, intent).setup().get();
        TextView count = activity.findViewById(R.id.filter_personal_count);
        assertEquals("行程中共2位出行人", count.getText().toString());

        activity.findViewById(R.id.check_filter_personal).performClick();
        Intent filter = shadowOf(activity).getNextStartedActivity();
        assertEquals(ScheduleFilterPersonalActivity.class.getName(), filter.getComponent().getClassName());
        // The filter Intent carries the passenger list under CARD_PERSONAL_LIST, with both names.
        assertEquals(2, filter.getStringArrayListExtra(ScheduleFilterPersonalActivity.CARD_PERSONAL_LIST).size());
    }

    @Test
    public void browseGuideShowsTheCityPairAndClosesWithoutAnEntry() {
        BrowseHistoryInformationModel model = new BrowseHistoryInformationModel();
        // bizType 3 with a departure and an arrival city gives the guide its city pair for the two
        // text views.
        model.bizType = 3;
        model.departureCityName = "上海";
        model.arrivalCityName = "北京";
        Intent intent = new Intent(app, ScheduleBrowseHistoryGuideActivity.class).putExtra("browse_model", model);
        Activity activity = Robolectric.buildActivity(ScheduleBrowseHistoryGuideActivity.class, intent).setup().get();
        assertEquals("上海", ((TextView) activity.findViewById(R.id.text1)).getText().toString());
        assertEquals("北京", ((TextView) activity.findViewById(R.id.text2)).getText().toString());

        // No browse_model extra: the guide finishes during setup.
        activity = Robolectric.buildActivity(ScheduleBrowseHistoryGuideActivity.class, new Intent(app, ScheduleBrowseHistoryGuideActivity.class)).setup().get();
        assertTrue(activity.isFinishing());
    }

    /** A past card deleted from the history page is gone from the saved history too (what the page lists first on a new start). */
    @Test
    public void historyCardDeletedOnThePageStaysDeleted() throws InterruptedException {
        // Signs in under a label so the history belongs to a signed-in user; the finally block
        // signs out again even when an assertion fails.
        ScheduleMainFragmentTest.signIn("history-delete");
        // a fresh start: no history in memory, the page asks the server
        HistoryDataCenter.getSoftReferInstance().reset();
        // Resetting the center and zeroing lastRequestTime together start the page as on a fresh
        // start, as the comment above describes.
        ScheduleHistoryActivity.lastRequestTime = 0;
        try {
            // Reuses the other test to add the past hotel card and check that it is listed.
            historyListsAPastCard();
            Activity activity = Robolectric.buildActivity(ScheduleHistoryActivity.class, new Intent(app, ScheduleHistoryActivity.class)).setup().get();
            ListView list = (ListView) activity.findViewById(R.id.schedule_history_listview);
            assertTrue(listed(list, "西湖宾馆"));
            for (int row = list.getHeaderViewsCount(); row < list.getAdapter().getCount(); row++) {
                View view = list.getAdapter().getView(row, null, list);
                if (((TextView) view).getText().toString().equals("西湖宾馆")) {
                    // The row view comes straight from the adapter and is clicked unattached; this
                    // click is what deletes the card.
                    view.performClick();
                    break;
                }
            }
            settle();

            // A second reset drops the history kept in memory, so getHistoryList reflects the
            // saved history, the one a new start lists first.
            HistoryDataCenter.getSoftReferInstance().reset();
            for (TravelOrderInformationModel model : HistoryDataCenter.getSoftReferInstance().getHistoryList()) {
                assertFalse("西湖宾馆".equals(model.itemName));
            }
        } finally {
            ScheduleMainFragmentTest.logOut();
        }
    }
}
