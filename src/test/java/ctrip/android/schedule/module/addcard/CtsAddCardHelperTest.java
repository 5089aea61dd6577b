/*
 * Calls the "schedule/call_native_data_from_crn" bus entry with a method name and a parameter map,
 * as the CRN add pages do, and checks what comes back. call keeps the first answer object, and
 * settle lets the request finish on its sender thread and its reply reach the main looper. The
 * card-adding tests then ask ScheduleServer for the trip list and scan every card for the one just
 * added. The other tests read the bridge's answer directly as a WritableNativeMap or a string.
 * Some tests also set shared singletons (CtsLocationMgr, MyTravelListCacheBean,
 * CtsRedPointController) or call TravelCardBridge's static methods.
 */
package ctrip.android.schedule.module.addcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;

import com.facebook.react.bridge.WritableNativeMap;

import ctrip.android.basebusiness.activity.CtripBaseActivity;
import ctrip.android.bus.Bus;
import ctrip.android.bus.BusObject;
import ctrip.android.location.CTGeoAddress;
import ctrip.android.schedule.common.CtsLocationMgr;
import ctrip.android.schedule.module.remind.CtsRedPointController;
import ctrip.android.schedule.business.generate.model.ScheduleCardInformationModel;
import ctrip.android.schedule.business.generate.model.ScheduleGroupInformationModel;
import ctrip.android.schedule.business.sender.cachebean.MyTravelListCacheBean;
import ctrip.android.schedule.card.base.type.TicketCard;
import ctrip.android.schedule.card.base2.CardFactory;
import ctrip.android.schedule.business.generate.ScheduleListSearchCoreRequest;
import ctrip.android.schedule.business.generate.ScheduleListSearchCoreResponse;
import ctrip.business.server.ScheduleServer;

/**
 * The add-trip pages (CRN) add cards and keep city history through the CRN bridge. The added card
 * is looked up in the server stand-in's list.
 */
@RunWith(RobolectricTestRunner.class)
public class CtsAddCardHelperTest {

    /**
     * JUnit builds a new test instance for each test method, so every test gets its own activity.
     */
    private final CtripBaseActivity activity = Robolectric.buildActivity(CtripBaseActivity.class).setup().get();

    private Object call(String method, HashMap<String, Object> params) {
        // A one-slot array, because the anonymous listener can only write through an effectively
        // final local. It stays null if no answer arrives before settle ends.
        final Object[] answer = new Object[1];
        Bus.asyncCallData(activity, "schedule/call_native_data_from_crn", new BusObject.AsyncCallResultListener() {
            @Override
            public void asyncCallResult(String status, Object... objects) {
                // Only the first answer object is kept; the status string is ignored.
                answer[0] = objects[0];
            }
        }, method, params);
        // The reply may come on a later looper pass, so settle runs before the slot is read.
        settle();
        return answer[0];
    }

    @Test
    public void addCardServiceAddsTheHotelToTheTripList() {
        HashMap<String, Object> hotel = new HashMap<>();
        hotel.put("sbtype", 3);
        hotel.put("iid", "1001");
        hotel.put("iname", "湖畔酒店");
        hotel.put("acid", 2);
        // A millisecond timestamp one day ahead (86,400,000 ms).
        hotel.put("date", System.currentTimeMillis() + 86400000L);
        hotel.put("days", 2);
        call("sendAddCardService", hotel);

        // Reads the list back by asking ScheduleServer to answer a default list request.
        ScheduleListSearchCoreResponse list = (ScheduleListSearchCoreResponse)
                ScheduleServer.answer(new ScheduleListSearchCoreRequest(), ScheduleListSearchCoreResponse.class);
        boolean added = false;
        for (ScheduleCardInformationModel card : list.cardList) {
            // The |= keeps a match from any card; the loop never stops early.
            added |= card.cardType == 3 && "湖畔酒店".equals(card.hotelCardModel.hotelName);
        }
        assertTrue(added);
    }

    @Test
    public void addCardServiceAnswersTheNewCardsId() {
        HashMap<String, Object> hotel = new HashMap<>();
        hotel.put("sbtype", 3);
        hotel.put("iid", "1002");
        hotel.put("iname", "山顶酒店");
        hotel.put("acid", 2);
        hotel.put("date", System.currentTimeMillis() + 86400000L);
        hotel.put("days", 1);
        WritableNativeMap answer = (WritableNativeMap) call("sendAddCardService", hotel);

        ScheduleListSearchCoreResponse list = (ScheduleListSearchCoreResponse)
                ScheduleServer.answer(new ScheduleListSearchCoreRequest(), ScheduleListSearchCoreResponse.class);
        long added = 0;
        for (ScheduleCardInformationModel card : list.cardList) {
            // The last matching card wins. added stays 0 when none matches, which the assertion
            // below rejects.
            added = "山顶酒店".equals(card.hotelCardModel.hotelName) ? card.smartTripId : added;
        }
        assertTrue(added > 0);
        // toHashMap gives numbers back as Double, so the long id is widened before the two are
        // compared.
        assertEquals((double) added, answer.toHashMap().get("sTripId"));
    }

    /** The parse decides the answer: a card added from it (success, its id, not an earlier add's) or the parsed memo. */
    @Test
    public void messageAnswerFollowsTheServersParse() {
        HashMap<String, Object> message = new HashMap<>();
        message.put("message", "明天下午三点看展");
        HashMap<String, Object> answer = ((WritableNativeMap) call("analysisMessageAddSchedule", message)).toHashMap();
        // A message with no booking in it comes back as "warn", with the memo text unchanged.
        assertEquals("warn", answer.get("status"));
        assertEquals("明天下午三点看展", answer.get("memo"));

        // The same map is reused with a new text; this time the parse finds a hotel.
        message.put("message", "周五入住和平饭店两晚");
        answer = ((WritableNativeMap) call("analysisMessageAddSchedule", message)).toHashMap();
        assertEquals("parse_hotel", answer.get("status"));
        assertTrue(String.valueOf(answer.get("hotel_info")).contains("和平饭店"));
    }

    @Test
    public void addCardServiceAddsPoiAndMemoCardsOfTheirKind() {
        long date = System.currentTimeMillis() + 2 * 86400000L;
        HashMap<String, Object> poi = new HashMap<>();
        poi.put("sbtype", 6);
        // The poi id is a long; the matching card must also be turned into a TicketCard by
        // CardFactory.
        poi.put("pid", 301L);
        poi.put("date", date);
        call("sendAddCardService", poi);
        HashMap<String, Object> memo = new HashMap<>();
        memo.put("sbtype", 15);
        memo.put("memo", "带护照");
        memo.put("date", date);
        call("sendAddCardService", memo);

        ScheduleListSearchCoreResponse list = (ScheduleListSearchCoreResponse)
                ScheduleServer.answer(new ScheduleListSearchCoreRequest(), ScheduleListSearchCoreResponse.class);
        boolean poiCard = false, memoCard = false;
        for (ScheduleCardInformationModel card : list.cardList) {
            poiCard |= card.ticketCardModel.poiId == 301 && "西湖".equals(card.ticketCardModel.scenicSpotName) && CardFactory.create(card) instanceof TicketCard;
            // A memo card counts only if the service gave it a start time, that is, if the chosen
            // date was applied.
            memoCard |= "带护照".equals(card.activityMemoCardModel.content) && !card.startTime.isEmpty();
        }
        assertTrue(poiCard);
        assertTrue(memoCard);
    }

    /** A flight and a train named by number come back as the data file has them on that day. */
    @Test
    public void addCardServiceFillsTheFlightAndTheTrainItNames() {
        long date = System.currentTimeMillis() + 3 * 86400000L;
        // The day as yyyyMMdd in the local time zone. The card times below start with it, followed
        // by HHmmss.
        String day = new java.text.SimpleDateFormat("yyyyMMdd").format(new java.util.Date(date));
        HashMap<String, Object> flight = new HashMap<>();
        flight.put("sbtype", 1);
        // The flight is named by iid and the train by iname; the service fills in everything else.
        flight.put("iid", "CA1702");
        flight.put("date", date);
        call("sendAddCardService", flight);
        HashMap<String, Object> train = new HashMap<>();
        train.put("sbtype", 5);
        train.put("iname", "G7501");
        train.put("date", date);
        call("sendAddCardService", train);

        ScheduleListSearchCoreResponse list = (ScheduleListSearchCoreResponse)
                ScheduleServer.answer(new ScheduleListSearchCoreRequest(), ScheduleListSearchCoreResponse.class);
        ScheduleCardInformationModel flightCard = null, trainCard = null;
        for (ScheduleCardInformationModel card : list.cardList) {
            // Only cards on that day count, so an earlier add of the same number on another day is
            // not picked. Among matches, the later one overwrites the earlier.
            boolean thatDay = card.startTime.startsWith(day);
            flightCard = thatDay && "CA1702".equals(card.flightCardModel.flightNo) ? card : flightCard;
            trainCard = thatDay && "G7501".equals(card.trainCardModel.trainName) ? card : trainCard;
        }
        // If no card matched, flightCard is null and this line throws instead of failing an
        // assertion.
        assertEquals("国际航空", flightCard.flightCardModel.airlineName);
        assertEquals("首都国际机场", flightCard.flightCardModel.departureAirportName);
        assertEquals("萧山国际机场", flightCard.flightCardModel.arrivalAirportName);
        assertEquals("T3", flightCard.flightCardModel.arrivalTerminal);
        assertEquals(day + "180000", flightCard.flightCardModel.mainDepartureTime);
        assertEquals(day + "200500", flightCard.flightCardModel.mainArrivalTime);
        assertTrue(trainCard.trainCardModel.isFixed);
        assertEquals("上海虹桥", trainCard.trainCardModel.departureStationName);
        assertEquals("杭州东", trainCard.trainCardModel.arrivalStationName);
        assertEquals(day + "081000", trainCard.trainCardModel.departureTime);
        assertEquals(day + "091500", trainCard.trainCardModel.arrivalTime);
    }

    @Test
    public void trainHistoryKeepsTheThreeLatestStations() {
        String answer = null;
        // Five saves in all, with 南京 saved both first and last.
        for (String station : new String[]{"南京", "杭州", "苏州", "无锡", "南京"}) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("cityName", station);
            // Each save answers with the whole history as a string; only the last answer is
            // checked.
            answer = (String) call("saveTrainHistoryCity", params);
        }
        // The latest three must be 南京, 无锡, 苏州, newest first. 杭州, the second one saved, must have
        // dropped out.
        int nanjing = answer.indexOf("南京"), wuxi = answer.indexOf("无锡"), suzhou = answer.indexOf("苏州");
        // The answer is passed as the assertion message, so a failure prints it.
        assertTrue(answer, nanjing >= 0 && nanjing < wuxi && wuxi < suzhou);
        assertEquals(answer, -1, answer.indexOf("杭州"));
    }

    /** Lets the request run on the sender thread and its answer reach the main looper. */
    private static void settle() {
        // Twenty passes of an idle and a 50 ms sleep, about one second of real time. The final
        // idle catches anything posted during the last sleep.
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

    /** A located address that names only its city still offers that city as the current one. */
    @Test
    public void trainCitiesOfferTheLocatedCityWithoutADistrict() {
        CTGeoAddress address = new CTGeoAddress();
        address.city = "上海";
        // CtsLocationMgr is a shared singleton. The address is cleared right after the call so
        // later tests start without it.
        CtsLocationMgr.INSTANCE.setGeoAddress(address);
        String answer = (String) call("loadTrainCities", new HashMap<String, Object>());
        CtsLocationMgr.INSTANCE.setGeoAddress(null);
        // The answer must contain "当前", the marker of the current city.
        assertTrue(answer, answer.contains("当前"));
    }

    /** A customized hotel (2101) is added for the chosen day and the nights after it. */
    @Test
    public void addCardServiceDatesACustomizedHotelFromTheChosenDay() {
        // Forty days ahead. out is two days after the chosen day, matching days = 2.
        long date = System.currentTimeMillis() + 40 * 86400000L;
        java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("yyyyMMdd");
        String day = format.format(new java.util.Date(date));
        String out = format.format(new java.util.Date(date + 2 * 86400000L));
        HashMap<String, Object> hotel = new HashMap<>();
        hotel.put("sbtype", 2101);
        hotel.put("date", date);
        hotel.put("days", 2);
        call("sendAddCardService", hotel);

        ScheduleListSearchCoreResponse list = (ScheduleListSearchCoreResponse)
                ScheduleServer.answer(new ScheduleListSearchCoreRequest(), ScheduleListSearchCoreResponse.class);
        boolean added = false;
        for (ScheduleCardInformationModel card : list.cardList) {
            // The card comes back with type 1502, not the 2101 that was sent. It must start on the
            // chosen day and end on out.
            added |= card.cardType == 1502 && card.startTime.startsWith(day) && card.endTime.startsWith(out);
        }
        assertTrue(added);
    }

    /** With no trips the city list answers an empty array, so the add page does not wait forever. */
    @Test
    public void cardListCitiesAnswersEmptyWithNoTrips() {
        // Empties the cached group list so there are no trips.
        MyTravelListCacheBean.getInstance().clearWithNewGroupList(new ArrayList<ScheduleGroupInformationModel>());
        // Checked twice, first through the bus method and then through
        // TravelCardBridge.getTravelCities. Both must answer something whose string form is "[]".
        assertEquals("[]", String.valueOf(call("getCardListCities", new HashMap<String, Object>())));
        final Object[] answer = new Object[1];
        // answer[0] is read right after the call with no settle, so the listener must run before
        // getTravelCities returns.
        TravelCardBridge.getTravelCities(new BusObject.AsyncCallResultListener() {
            @Override
            public void asyncCallResult(String status, Object... objects) {
                answer[0] = objects[0];
            }
        });
        assertEquals("[]", String.valueOf(answer[0]));
    }

    /** A new undated plan is reported to the add page once, then the mark is gone. */
    @Test
    public void newTravelPlanIsReportedOnce() {
        CtsRedPointController.getInstance().isShowPlanNew = true;
        // params is null here. The second call answering false shows that the first call cleared
        // the mark.
        assertEquals(true, ((WritableNativeMap) call("hasNewTravelPlan", null)).toHashMap().get("hasNew"));
        assertEquals(false, ((WritableNativeMap) call("hasNewTravelPlan", null)).toHashMap().get("hasNew"));
        // Sets the mark again, so clearPlanNewFlag has one to report.
        CtsRedPointController.getInstance().isShowPlanNew = true;
        final Object[] answer = new Object[1];
        TravelCardBridge.clearPlanNewFlag(new BusObject.AsyncCallResultListener() {
            @Override
            public void asyncCallResult(String status, Object... objects) {
                answer[0] = objects[0];
            }
        });
        // clearPlanNewFlag answers hasNew true for the mark it finds, and it does so before
        // returning.
        assertEquals(true, ((WritableNativeMap) answer[0]).toHashMap().get("hasNew"));
    }
}
