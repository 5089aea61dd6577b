/*
 * Tests of the card detail activity. Most tests build an Intent with a card model and
 * isOffLineData false, run the activity through setup, and read the detail view from the
 * RecommendListAdapter that the list wraps with headers. Parts that depend on the server are
 * awaited by polling the main looper. Cards of different bizType and subBizType check specific
 * texts, a status colour, the discovery list and its tap, and two cases that must close the page.
 */
package ctrip.android.schedule.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;

import ctrip.android.schedule.R;
import ctrip.android.schedule.adapter.RecommendListAdapter;
import ctrip.android.schedule.business.generate.model.DiscoveryPoiModel;
import ctrip.android.schedule.business.generate.model.ScheduleCardInformationModel;
import ctrip.android.schedule.business.generate.model.TravelCardInformationModel;
import ctrip.android.schedule.fragment.ScheduleCardDetailFragment;
import ctrip.business.login.CtripLoginManager;
import ctrip.business.server.ScheduleServer;

/**
 * The old card detail page, started by Intent with the card ("model") and its offline flag, as
 * ScheduleCardHelper.gotoCardDetail starts it.
 */
@RunWith(RobolectricTestRunner.class)
public class ScheduleOldCardDetailTest {

    /**
     * Sets only smartTripId and the two type fields; everything else keeps the model's defaults,
     * and each test fills in the sub-models it needs.
     */
    private static TravelCardInformationModel card(int bizType, int subBizType) {
        TravelCardInformationModel model = new TravelCardInformationModel();
        model.smartTripId = 42;
        model.bizType = bizType;
        model.subBizType = subBizType;
        return model;
    }

    /** The card's detail view: the first row of the page's list. */
    private static View openDetail(TravelCardInformationModel model) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScheduleCardDetailActivity.class)
                .putExtra("model", model).putExtra("isOffLineData", false);
        // setup takes the activity from create to resume; idling then runs work posted during
        // start-up before the fragment and list are read.
        ScheduleCardDetailActivity activity = Robolectric.buildActivity(ScheduleCardDetailActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag(ScheduleCardDetailFragment.TAG));
        ListView list = (ListView) activity.findViewById(R.id.detail_listview);
        // The list wraps its adapter with headers, so the wrapped adapter is unwrapped to reach
        // detailView.
        RecommendListAdapter<?, ?> adapter = (RecommendListAdapter<?, ?>) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        return adapter.detailView;
    }

    @Test
    public void hotelCardShowsItsHotel() {
        TravelCardInformationModel model = card(3, 3);
        model.hotelCardModel.hotelName = "和平饭店";
        model.hotelCardModel.checkInDate = "20270105140000";
        model.hotelCardModel.checkOutDate = "20270107120000";
        View detail = openDetail(model);
        assertEquals("和平饭店", ((TextView) detail.findViewById(R.id.travel_schedule_hotel_name_tv)).getText().toString());
    }

    @Test
    public void delayedFlightShowsTheDelayAndMessageTheServerAnswers() throws Exception {
        TravelCardInformationModel model = card(1, 101);
        model.flightCardModel.flightNo = "MU5101";
        model.flightCardModel.flightStatus = "延误";
        model.flightCardModel.departureAirportCode = "SHA";
        model.flightCardModel.arrivalAirportCode = "PEK";
        model.flightCardModel.mainDepartureTime = "20261223080000";
        model.flightCardModel.mainArrivalTime = "20261223102000";
        // Uses the root view because the status and message are looked up across the whole page,
        // not only inside the detail row.
        View page = openDetail(model).getRootView();
        TextView status = (TextView) page.findViewById(R.id.cts_status);
        // Up to 100 rounds, each advancing the main looper's clock by 100 ms and sleeping 20 ms
        // for background work, until the status is visible; a status that never shows fails at the
        // text check.
        for (int i = 0; i < 100 && status.getVisibility() != View.VISIBLE; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertEquals("航班延误", status.getText().toString());
        // The message is trimmed before comparing, so surrounding whitespace does not matter.
        assertEquals("如需延误证明，请联系东方航空客服95530", ((TextView) page.findViewById(R.id.cts_msg)).getText().toString().trim());
    }

    @Test
    public void everyBuiltCardTypeShowsItsDetail() {
        // Pairs of bizType and subBizType; each pair opens its own activity and must give a
        // non-null detail view.
        int[][] types = {{1, 1}, {5, 5}, {9, 901}, {7, 6}, {7, 701}, {19, 1901}, {22, 2201}, {20, 2001}, {20, 2002},
                {21, 2101}, {23, 2301}};
        for (int[] type : types) {
            TravelCardInformationModel model = card(type[0], type[1]);
            // Flight times are set for every type, not only flights, so each model carries the
            // same times.
            model.flightCardModel.mainDepartureTime = "20270105080000";
            model.flightCardModel.mainArrivalTime = "20270105103000";
            assertNotNull("bizType " + type[0] + "/" + type[1], openDetail(model));
        }
    }

    /**
     * A hotel card the user holds in 上海: its discovery lists that city's places, first page
     * first, and a tap on one opens the add-place panel.
     */
    @Test
    public void discoveryListsThePlacesOfTheCardsCityAndATapOpensTheAddPanel() throws InterruptedException {
        // The server booking needs a signed-in user; the user is cleared at the end of the test.
        CtripLoginManager.setUser("detail-discovery");
        CtripLoginManager.loginAction(null, null, null, null);
        ScheduleCardInformationModel hotel = new ScheduleCardInformationModel();
        hotel.cardType = 3;
        hotel.startTime = "20271223000000";
        hotel.hotelCardModel.hotelName = "湖畔酒店";
        hotel.hotelCardModel.cityId = 2;
        TravelCardInformationModel model = card(3, 3);
        // The card's id is the one the test server returns for the booked hotel, whose cityId
        // selects the city for discovery.
        model.smartTripId = ScheduleServer.book(hotel);
        model.hotelCardModel.hotelName = "湖畔酒店";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScheduleCardDetailActivity.class)
                .putExtra("model", model).putExtra("isOffLineData", false);
        ScheduleCardDetailActivity activity = Robolectric.buildActivity(ScheduleCardDetailActivity.class, intent).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.detail_listview);
        RecommendListAdapter<?, ?> adapter = (RecommendListAdapter<?, ?>) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        // Waits up to 100 rounds of 20 ms until the third adapter item is a discovery place; items
        // 0 and 1 hold other content.
        for (int i = 0; i < 100 && !(adapter.getItemAt(2) instanceof DiscoveryPoiModel); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        String[] places = {"外滩", "豫园", "南京路步行街"};
        // The places must appear in this order starting at item 2, the first page of the city's
        // places.
        for (int i = 0; i < places.length; i++) {
            assertEquals(places[i], ((DiscoveryPoiModel) adapter.getItemAt(2 + i)).poiName);
        }
        // Position 3 is the second place; tapping it must show a dialog fragment under the tag
        // checked below.
        list.performItemClick(null, 3, 3);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("ScheduleAddPoiDetailDialog"));
        CtripLoginManager.setUser(null);
    }

    @Test
    public void missingCardClosesThePage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScheduleCardDetailActivity.class);
        // Only create runs; with no model extra, the page must already be finishing after create.
        ScheduleCardDetailActivity activity = Robolectric.buildActivity(ScheduleCardDetailActivity.class, intent).create().get();
        assertTrue(activity.isFinishing());
    }

    /** A flight's check-in counter and boarding gate show under their own labels. */
    @Test
    public void flightDetailShowsTheCounterAndTheGateUnderTheirLabels() {
        TravelCardInformationModel model = card(1, 101);
        model.flightCardModel.mainDepartureTime = "20270105080000";
        model.flightCardModel.mainArrivalTime = "20270105103000";
        model.flightCardModel.checkInCounter = "11";
        model.flightCardModel.boardingGate = "32";
        View detail = openDetail(model);
        assertEquals("11", ((TextView) detail.findViewById(R.id.cts_flight_checkin_value_tv)).getText().toString());
        assertEquals("32", ((TextView) detail.findViewById(R.id.cts_flight_boardinggate_value_tv)).getText().toString());
    }

    /** A WiFi order whose status style is a warning shows its status button in the warning colour. */
    @Test
    public void wifiOrderWithAWarningStatusShowsItInTheWarningColour() {
        TravelCardInformationModel model = card(20, 2001);
        model.wiFiCardModel.orderStatusName = "待支付";
        // Style 1 must show the status text in the opaque ARGB colour 0xffed494b, checked on the
        // one view inside the operation view that carries that text.
        model.wiFiCardModel.orderStatusStyle = 1;
        View detail = openDetail(model);
        View operations = detail.findViewById(R.id.cts_opertion_view);
        ArrayList<View> found = new ArrayList<>();
        operations.findViewsWithText(found, "待支付", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());
        assertEquals(0xffed494b, ((TextView) found.get(0)).getCurrentTextColor());
    }

    @Test
    public void aCardWithNoDetailPageClosesThePage() {
        // bizType 31 with subtype 3101 has no detail page, so after setup and idling the activity
        // must be finishing.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScheduleCardDetailActivity.class)
                .putExtra("model", card(31, 3101)).putExtra("isOffLineData", false);
        ScheduleCardDetailActivity activity = Robolectric.buildActivity(ScheduleCardDetailActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
