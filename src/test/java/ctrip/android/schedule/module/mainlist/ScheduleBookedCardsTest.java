package ctrip.android.schedule.module.mainlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import ctrip.android.bus.Bus;
import ctrip.android.schedule.R;
import ctrip.android.schedule.ScheduleBusConstants;
import ctrip.android.schedule.activity.ScheduleCheckInVoucherActivity;
import ctrip.android.schedule.business.generate.model.ScheduleCardInformationModel;
import ctrip.android.schedule.business.generate.model.SupplementCardInformationModel;
import ctrip.android.schedule.business.generate.model.SupplementInformationModel;
import ctrip.android.schedule.business.sender.MyTravelListSender;
import ctrip.android.schedule.business.sender.cachebean.MyTravelListCacheBean;
import ctrip.android.schedule.widget.pulltorefresh.CtsPullToRefreshBase;
import ctrip.android.schedule.widget.pulltorefresh.CtsScheduleMorePullToRefreshExpandableListView;
import ctrip.android.view.home.CtripHomeActivity;
import ctrip.business.login.CtripLoginManager;
import ctrip.business.server.ScheduleServer;

/**
 * Orders that other modules of the app booked, as the schedule tab shows them: cards of several
 * kinds in the timeline, and the vice cards under a trip. The server stand-in holds the bookings.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class ScheduleBookedCardsTest {

    /**
     * Clears the user, then broadcasts the logout action as the code spells it. The idle delivers
     * that broadcast before the next test.
     */
    @After
    public void signOut() {
        CtripLoginManager.setUser(null);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("GLOABLE_LOGOUT_SUCCESS_NOTIFICATION"));
        idle();
    }

    private static void signIn(String user) {
        CtripLoginManager.setUser(user);
        CtripLoginManager.loginAction(null, null, null, null);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Tomorrow at that hour, as the server's times read (yyyyMMddHHmmss). */
    private static String tomorrowAt(int hour) {
        // Calendar.add rolls the day over month and year ends. The hour is padded to two digits,
        // so hour 8 gives the date followed by "080000".
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 1);
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(day.getTime()) + String.format(Locale.US, "%02d0000", hour);
    }

    private static ScheduleCardInformationModel card(int cardType, int hour) {
        // The start hour orders cards within the day, so hours 9 to 13 put the cards below in that
        // order.
        ScheduleCardInformationModel card = new ScheduleCardInformationModel();
        card.cardType = cardType;
        card.startTime = tomorrowAt(hour);
        return card;
    }

    private static CtripHomeActivity openScheduleTab() throws InterruptedException {
        // Polls every 50 ms until the list sender reports it can be called again, so opening the
        // tab does not meet a sender that refuses a new call.
        while (!MyTravelListSender.getInstance().canBeCalledContinusly()) {
            Thread.sleep(50);
        }
        // The HOME_PAGE_INDEX extra opens the home activity on the schedule tab.
        Intent intent = new Intent().putExtra("HOME_PAGE_INDEX", CtripHomeActivity.SCHEDULE_TAB);
        return Robolectric.buildActivity(CtripHomeActivity.class, intent).setup().get();
    }

    /** The shown views with that id, in layout order. */
    private static List<View> shownViews(View view, int id, List<View> found) {
        // Walks the tree depth-first, parents before children, which keeps layout order. isShown
        // also requires every ancestor to be visible.
        if (view.getId() == id && view.isShown()) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                shownViews(((ViewGroup) view).getChildAt(i), id, found);
            }
        }
        return found;
    }

    /** How many vice-card requests the server has answered. */
    private static int viceRequests() {
        int count = 0;
        // Iterates over a copy, so the server adding a request during the loop cannot break the
        // iteration.
        for (String request : new ArrayList<String>(ScheduleServer.requests)) {
            count += request.equals("SupplementCardGetRequest") ? 1 : 0;
        }
        return count;
    }

    @Test
    public void bookedOrdersOfSeveralKindsShowInTheTimeline() throws Exception {
        signIn("booked-kinds");
        ScheduleCardInformationModel selfDriving = card(701, 9);
        selfDriving.selfDrivingCardModel.pickupCityName = "三亚";
        selfDriving.selfDrivingCardModel.returnAddress = "三亚湾门店";
        ScheduleServer.book(selfDriving);
        ScheduleCardInformationModel plan = card(907, 10);
        plan.travelPlanCardModel.title = "京都三日计划";
        plan.travelPlanCardModel.poiCount = 2;
        plan.travelPlanCardModel.poiNames = "清水寺,金阁寺";
        plan.travelPlanCardModel.myTravelPlanUrl = "https://m.example.com/plan/907";
        ScheduleServer.book(plan);
        ScheduleCardInformationModel ship = card(2501, 11);
        ship.shipCardModel.shipName = "普陀快艇";
        ship.shipCardModel.departurePort = "半升洞码头";
        ship.shipCardModel.arrivalPort = "普陀山码头";
        ship.shipCardModel.departureTime = tomorrowAt(11);
        ScheduleServer.book(ship);
        ScheduleCardInformationModel lounge = card(2301, 12);
        lounge.airportLoungeCardModel.loungeName = "浦东T2贵宾休息室";
        ScheduleServer.book(lounge);
        ScheduleCardInformationModel unknown = card(9999, 13);
        ScheduleServer.book(unknown);

        // All five bookings are made before the tab opens, so its first list load returns them
        // together.
        CtripHomeActivity home = openScheduleTab();

        assertNotNull(ScheduleMainFragmentTest.waitForText(home, "三亚湾门店"));
        assertNotNull(ScheduleMainFragmentTest.waitForText(home, "京都三日计划"));
        assertNotNull(ScheduleMainFragmentTest.waitForText(home, "清水寺,金阁寺"));
        assertNotNull(ScheduleMainFragmentTest.waitForText(home, "普陀快艇"));
        assertNotNull(ScheduleMainFragmentTest.waitForText(home, "半升洞码头"));
        assertNotNull(ScheduleMainFragmentTest.waitForText(home, "浦东T2贵宾休息室"));
        // five rows; the card type the factory doesn't know is the plain (empty) card without a
        // card view of its own
        List<View> cards = shownViews(home.getWindow().getDecorView(), R.id.travel_schedule_main_card_view, new ArrayList<View>());
        // Views are in layout order, so index 0 is the 9 o'clock self-driving card and index 1 is
        // the 10 o'clock plan.
        assertEquals(4, cards.size());

        // the self-driving card (first of the day) opens the card detail page of the app
        Bus.calls.clear();
        // Bus.calls is cleared just before, so exactly one recorded call means this click made it.
        // The call must carry the smartTripId that booking set on the card.
        cards.get(0).performClick();
        idle();
        assertEquals(1, Bus.calls.size());
        assertTrue(Bus.calls.get(0), Bus.calls.get(0).startsWith("reactnative/START_CRN_ACTIVITY")
                && Bus.calls.get(0).contains("smartTripId=" + selfDriving.smartTripId));

        // the travel plan's long press offers editing and deleting
        cards.get(1).performLongClick();
        // The idle lets the long press's fragment transaction commit before it is looked up by
        // tag.
        idle();
        assertNotNull(home.getSupportFragmentManager().findFragmentByTag("DELETE_LISTVIEW_TAG"));
        assertNotNull(ScheduleMainFragmentTest.findText(home.getSupportFragmentManager().findFragmentByTag("DELETE_LISTVIEW_TAG").getView(), "编辑"));
    }

    @Test
    public void aMemoShowsItsTimeOfDay() throws Exception {
        signIn("booked-memo");
        ScheduleCardInformationModel memo = card(15, 8);
        memo.memoCardModel.content = "买伴手礼";
        // Keeps the date part, the first eight characters of tomorrowAt(8), and appends 084010.
        // The memo is then due at 08:40:10, and the card shows "08:40".
        memo.memoCardModel.memoDate = tomorrowAt(8).substring(0, 8) + "084010";
        ScheduleServer.book(memo);

        CtripHomeActivity home = openScheduleTab();
        assertNotNull(ScheduleMainFragmentTest.waitForText(home, "买伴手礼"));
        assertNotNull(ScheduleMainFragmentTest.findText(home.getWindow().getDecorView(), "08:40"));
    }

    @Test
    public void theCheckInVoucherOfAListedHotelIsAskedForAndShown() throws Exception {
        signIn("booked-voucher");
        ScheduleCardInformationModel hotel = card(3, 14);
        hotel.hotelCardModel.hotelName = "湖畔酒店";
        // book returns the booked card's smartTripId, which the voucher jump is keyed on.
        long tripId = ScheduleServer.book(hotel);
        CtripHomeActivity home = openScheduleTab();
        assertNotNull(ScheduleMainFragmentTest.waitForText(home, "湖畔酒店"));

        // The request count is taken before the jump, so the sublist below holds only requests
        // made after it.
        int asked = ScheduleServer.requests.size();
        Bus.callData(home, ScheduleBusConstants.JMP_CHECKIN_VOUCHER, tripId);
        // The voucher screen is built from the intent that home started when handling the Bus
        // jump.
        Activity voucher = Robolectric.buildActivity(ScheduleCheckInVoucherActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        View name = voucher.findViewById(R.id.hotel_name_view).findViewById(R.id.value_tv);
        // Polls up to 100 times at 20 ms, about two seconds, until the hotel name arrives.
        for (int i = 0; i < 100 && !"湖畔酒店".equals(((TextView) name).getText().toString()); i++) {
            idle();
            Thread.sleep(20);
        }
        assertTrue(new ArrayList<String>(ScheduleServer.requests).subList(asked, ScheduleServer.requests.size()).contains("HotelCheckInVoucherGetRequest"));
        assertEquals("湖畔酒店", ((TextView) name).getText().toString());
    }

    /** The view a tap on that view reaches: it, or its nearest clickable ancestor. */
    private static View tapTarget(View view, boolean longPress) {
        // Climbs while the view does not take that kind of tap and its parent is a View. At the
        // root it stops and returns whatever view it reached.
        while (!(longPress ? view.isLongClickable() : view.isClickable()) && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        return view;
    }

    @Test
    public void aTapOnACardsNameIsATapOnTheCard() throws Exception {
        signIn("booked-content");
        ScheduleCardInformationModel ship = card(2501, 9);
        ship.shipCardModel.shipName = "嵊泗快艇";
        ship.shipCardModel.departurePort = "沈家湾码头";
        ScheduleServer.book(ship);

        CtripHomeActivity home = openScheduleTab();
        View name = ScheduleMainFragmentTest.waitForText(home, "嵊泗快艇");

        // the name lies inside the card view, so its tap and long press are the card's
        View card = tapTarget(name, false);
        // The card view's id proves that a tap on the name lands on the card itself.
        assertEquals(R.id.travel_schedule_main_card_view, card.getId());
        Bus.calls.clear();
        card.performClick();
        idle();
        assertEquals(1, Bus.calls.size());
        assertTrue(Bus.calls.get(0), Bus.calls.get(0).startsWith("reactnative/START_CRN_ACTIVITY")
                && Bus.calls.get(0).contains("smartTripId=" + ship.smartTripId));

        // The long press starts on the departure port, a different text inside the same card.
        tapTarget(ScheduleMainFragmentTest.waitForText(home, "沈家湾码头"), true).performLongClick();
        idle();
        assertNotNull(home.getSupportFragmentManager().findFragmentByTag("DELETE_LISTVIEW_TAG"));
    }

    @Test
    public void viceCardsShowUnderTheirTripAndADeletedOneStaysAway() throws Exception {
        signIn("booked-vice");
        ScheduleCardInformationModel bus = card(2201, 8);
        // The vice cards are joined to this trip through this orderId, which the vice model
        // repeats.
        bus.busCardModel.orderId = 2201001;
        bus.busCardModel.departureStationName = "上海南站";
        bus.busCardModel.arrivalStationName = "杭州东站";
        long tripId = ScheduleServer.book(bus);
        SupplementInformationModel vice = new SupplementInformationModel();
        vice.orderId = 2201001;
        for (String title : new String[]{"杭州东站接站", "杭州一日游"}) {
            SupplementCardInformationModel viceCard = new SupplementCardInformationModel();
            // Card types 1 and 2 come from the list size before each add. Both vice cards use
            // template 1 with their title.
            viceCard.cardType = vice.cardList.size() + 1;
            viceCard.templateType = 1;
            viceCard.template1.title = title;
            vice.cardList.add(viceCard);
        }
        // bookViceCards returns how many vice cards it stored.
        assertEquals(2, ScheduleServer.bookViceCards(tripId, vice));

        CtripHomeActivity home = openScheduleTab();
        assertNotNull(ScheduleMainFragmentTest.waitForText(home, "杭州东站接站"));
        assertNotNull(ScheduleMainFragmentTest.waitForText(home, "杭州一日游"));

        // long press on the first vice card, then the dialog's delete
        shownViews(home.getWindow().getDecorView(), R.id.ctsViceCardContentView, new ArrayList<View>()).get(0).performLongClick();
        // The idle lets the long press's dialog appear before ShadowDialog is asked for the latest
        // one.
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ScheduleMainFragmentTest.findText(dialog.getWindow().getDecorView(), "删除该行程").performClick();
        idle();
        assertNull(ScheduleMainFragmentTest.findText(home.getWindow().getDecorView(), "杭州东站接站"));
        // The deletion is recorded in the cache bean's deleted list, which later rebinds and
        // reloads consult.
        assertEquals(1, MyTravelListCacheBean.getInstance().mDeletedViceCardList.size());

        // rows bound again before any new request (a scroll, a route back to the tab) leave it away too
        int asked = viceRequests();
        CtsScheduleMorePullToRefreshExpandableListView list = home.findViewById(R.id.travel_schedule_listview);
        ((BaseExpandableListAdapter) list.getRefreshableView().getExpandableListAdapter()).notifyDataSetChanged();
        // Measuring and laying out at the list's own size with EXACTLY specs makes the list bind
        // its rows again, as a scroll would.
        list.getRefreshableView().measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.getRefreshableView().layout(0, 0, list.getWidth(), list.getHeight());
        assertEquals(asked, viceRequests());
        assertNotNull(ScheduleMainFragmentTest.findText(home.getWindow().getDecorView(), "杭州一日游"));
        assertNull(ScheduleMainFragmentTest.findText(home.getWindow().getDecorView(), "杭州东站接站"));

        // a reload asks for the trip's vice cards again, naming the deleted one
        while (!MyTravelListSender.getInstance().canBeCalledContinusly()) {
            Thread.sleep(50);
        }
        // Setting REFRESHING starts a reload, as a pull-to-refresh gesture does.
        list.setState(CtsPullToRefreshBase.State.REFRESHING);
        // Polls up to about two seconds until a new vice-card request is logged.
        for (int i = 0; i < 100 && viceRequests() == asked; i++) {
            idle();
            Thread.sleep(20);
        }
        assertEquals(asked + 1, viceRequests());
        assertNotNull(ScheduleMainFragmentTest.waitForText(home, "杭州一日游"));
        assertNull(ScheduleMainFragmentTest.findText(home.getWindow().getDecorView(), "杭州东站接站"));
        // The sending flag must be cleared once the answer is handled.
        assertFalse(MyTravelListCacheBean.getInstance().isViceCardSending);
    }

    @Test
    public void theCheckInVoucherScreenOfAHotelWithoutAVoucherOffersARetry() throws Exception {
        signIn("booked-no-voucher");
        // the server stand-in has no voucher for a hotel booked without its name
        long tripId = ScheduleServer.book(card(3, 15));
        CtripHomeActivity home = openScheduleTab();
        // Waits until the trip is in the cached card list, so the voucher jump names a trip the
        // tab already knows. Each round idles and sleeps 20 ms, up to 100 rounds.
        boolean listed = false;
        for (int i = 0; i < 100 && !listed; i++) {
            idle();
            Thread.sleep(20);
            for (ScheduleCardInformationModel listedCard : MyTravelListCacheBean.getInstance().getCardList()) {
                // The |= keeps listed true once any cached card matches the trip id.
                listed |= listedCard.smartTripId == tripId;
            }
        }
        assertTrue(listed);

        Bus.callData(home, ScheduleBusConstants.JMP_CHECKIN_VOUCHER, tripId);
        Activity voucher = Robolectric.buildActivity(ScheduleCheckInVoucherActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        View retry = voucher.findViewById(R.id.cts_retry_layout);
        // Waits up to about two seconds for the retry layout. The loading layout must then be
        // gone, so the screen is not still waiting.
        for (int i = 0; i < 100 && retry.getVisibility() != View.VISIBLE; i++) {
            idle();
            Thread.sleep(20);
        }
        assertEquals(View.VISIBLE, retry.getVisibility());
        assertEquals(View.GONE, voucher.findViewById(R.id.cts_loading_layout).getVisibility());
    }

    /** The large flight card shows the check-in counter and the boarding gate under their own labels. */
    @Test
    public void aFlightCardShowsTheCounterAndTheGateUnderTheirLabels() throws Exception {
        signIn("booked-flight-gate");
        ScheduleCardInformationModel flight = card(1, 9);
        flight.flightCardModel.cardSize = 1;
        flight.flightCardModel.flightNo = "ZZ9999";
        flight.flightCardModel.checkInCounter = "K11";
        flight.flightCardModel.boardingGate = "G32";
        ScheduleServer.book(flight);
        CtripHomeActivity home = openScheduleTab();
        // Waiting for "K11" means the flight card is bound. findViewById then returns the first
        // view with each id in tree order.
        ScheduleMainFragmentTest.waitForText(home, "K11");
        View decor = home.getWindow().getDecorView();
        assertEquals("K11", ((TextView) decor.findViewById(R.id.cts_check_in_counter_tv_value)).getText().toString());
        assertEquals("G32", ((TextView) decor.findViewById(R.id.cts_check_in_gate_tv_value)).getText().toString());
    }
}
