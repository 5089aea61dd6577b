/*
 * Covers ScheduleBookingDialog opened two ways. The first test goes through the Bus action
 * hotelDetailBooking with an sTripId, which should find the hotel card with that smartTripId in
 * CtsCardsListShowDataMgr and list its routes with the coupon label. The second builds the dialog
 * straight from a Bundle holding a ticket card. Both tap the first route row and read the newest
 * entry of IntentHandlerUtil.openedUrls.
 */
package ctrip.android.schedule.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentManager;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

import ctrip.android.basebusiness.activity.CtripBaseActivity;
import ctrip.android.bus.Bus;
import ctrip.android.bus.BusObject;
import ctrip.android.schedule.R;
import ctrip.android.schedule.business.generate.model.BookingRouteModel;
import ctrip.android.schedule.business.generate.model.ScheduleCardInformationModel;
import ctrip.android.schedule.common.CtsAppMgr;
import ctrip.android.schedule.common.CtsCardsListShowDataMgr;
import ctrip.android.schedule.util.CtsFragmentManager;
import ctrip.android.view.urihandle.IntentHandlerUtil;

/**
 * The hotel booking choices, as the card page (CRN hotelDetailBooking) opens them.
 */
@RunWith(RobolectricTestRunner.class)
public class ScheduleBookingDialogTest {

    /**
     * Builds one booking route with a type, a row title and the URL a tap on the row should open.
     */
    private static BookingRouteModel route(int type, String title, String url) {
        BookingRouteModel route = new BookingRouteModel();
        route.routeType = type;
        route.title = title;
        route.bookingUrl = url;
        return route;
    }

    @Test
    public void listsTheRoutesWithThePromotionAndOpensTheChosenOne() {
        ScheduleCardInformationModel hotel = new ScheduleCardInformationModel();
        hotel.smartTripId = 501;
        hotel.cardType = 3;
        hotel.hotelCardModel.couponLabel = "立减50";
        hotel.hotelCardModel.bookingRouteList.add(route(2, "订酒店", "https://hotel.example/book"));
        hotel.hotelCardModel.bookingRouteList.add(route(3, "酒店+景点", "https://package.example/book"));
        // The card goes into the shared card list so that sTripId 501 in the Bus call can find it.
        // The test does not remove it afterwards.
        CtsCardsListShowDataMgr.getInstance().mCardList.add(hotel);
        CtripBaseActivity activity = Robolectric.buildActivity(CtripBaseActivity.class).setup().get();

        HashMap<String, Object> params = new HashMap<>();
        params.put("sTripId", 501);
        // The null listener is cast to AsyncCallResultListener so the compiler picks the right
        // asyncCallData overload. This test checks only the views the call opens.
        Bus.asyncCallData(activity, "schedule/call_native_data_from_crn", (BusObject.AsyncCallResultListener) null, "hotelDetailBooking", params);
        shadowOf(Looper.getMainLooper()).idle();

        ViewGroup routes = activity.findViewById(R.id.cts_booking_route_view);
        // Two routes were added, so two rows are expected in list order. The first row carries the
        // title 订酒店 and the hotel coupon label 立减50.
        assertEquals(2, routes.getChildCount());
        assertEquals("订酒店", ((TextView) routes.getChildAt(0).findViewById(R.id.title)).getText().toString());
        assertEquals("立减50", ((TextView) routes.getChildAt(0).findViewById(R.id.cts_hotel_promotion)).getText().toString());

        // The URL is checked right after the click with no looper idle, so the route has to be
        // opened within the click itself.
        routes.getChildAt(0).performClick();
        assertEquals("https://hotel.example/book", IntentHandlerUtil.openedUrls.get(IntentHandlerUtil.openedUrls.size() - 1));
    }

    @Test
    public void aTicketRowOpensItsRouteAndClosesThePanel() {
        ScheduleCardInformationModel ticket = new ScheduleCardInformationModel();
        ticket.ticketCardModel.couponLabel = "立减10";
        ticket.ticketCardModel.bookingRouteList.add(route(1, "订门票", "https://ticket.example/book"));
        ticket.ticketCardModel.bookingRouteList.add(route(3, "门票+酒店", "https://package.example/book"));
        CtripBaseActivity activity = Robolectric.buildActivity(CtripBaseActivity.class).setup().get();
        Bundle args = new Bundle();
        // The keys are string literals, so they must match the names the dialog reads. Booking
        // type 2 goes with this ticket card.
        args.putSerializable("key_poi_booking_model", ticket);
        args.putInt("key_booking_type", 2);
        FragmentManager fm = activity.getSupportFragmentManager();
        CtsFragmentManager.showFragment(fm, ScheduleBookingDialog.newInstance(args), "SchedulePoiBookingDialog", CtsAppMgr.getRootId(activity));
        fm.executePendingTransactions();

        ViewGroup routes = activity.findViewById(R.id.cts_booking_route_view);
        routes.getChildAt(0).performClick();
        // First the click's posted work runs, then the pending transactions. A dismissal started
        // by the tap therefore has removed the fragment before findFragmentByTag is asked.
        shadowOf(Looper.getMainLooper()).idle();
        fm.executePendingTransactions();

        assertEquals("https://ticket.example/book", IntentHandlerUtil.openedUrls.get(IntentHandlerUtil.openedUrls.size() - 1));
        assertNull(fm.findFragmentByTag("SchedulePoiBookingDialog"));
    }
}
