package ctrip.android.schedule.module.mainlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

import ctrip.android.schedule.R;
import ctrip.android.schedule.business.generate.AddSmartTripCoreRequest;
import ctrip.android.schedule.business.generate.AddSmartTripCoreResponse;
import ctrip.android.schedule.business.generate.model.ScheduleCardInformationModel;
import ctrip.android.schedule.business.sender.MyTravelListSender;
import ctrip.android.schedule.util.CtsDateUtil;
import ctrip.android.schedule.widget.pulltorefresh.CtsPullToRefreshBase;
import ctrip.android.schedule.widget.pulltorefresh.CtsScheduleMorePullToRefreshExpandableListView;
import com.facebook.react.bridge.WritableNativeMap;

import ctrip.android.bus.Bus;
import ctrip.android.bus.BusObject;
import ctrip.android.view.home.CtripHomeActivity;
import ctrip.android.view.urihandle.IntentHandlerUtil;
import ctrip.business.BusinessRequestEntity;
import ctrip.business.BusinessResponseEntity;
import ctrip.business.login.CtripLoginManager;
import ctrip.business.server.ScheduleServer;

/**
 * The schedule tab in the host home: the trip list from the server, a card's sheet and tap, the
 * no-trip view and pull to refresh. The screen is tall enough for a day's header and its cards.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class ScheduleMainFragmentTest {

    /** Each test signs in its own account, so the server stand-in holds only that test's cards. */
    private static void signIn(String user) {
        CtripLoginManager.setUser(user);
        CtripLoginManager.loginAction(null, null, null, null);
    }

    /** Logs out as the host does (the tab drops the account's cards), so the next test starts clean. */
    @After
    public void signOut() {
        CtripLoginManager.setUser(null);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("GLOABLE_LOGOUT_SUCCESS_NOTIFICATION"));
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the view with that text shows (requests answer off the main thread). */
    static View waitForText(Activity activity, String text) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            idle();
            View view = findText(activity.getWindow().getDecorView(), text);
            if (view != null) {
                return view;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("no view shows " + text);
    }

    static View findText(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Adds an all-day activity memo for tomorrow through the module's network gateway. */
    private static void addMemo(String memo) {
        addMemo(memo, 1);
    }

    /** Adds an all-day activity memo that many days from today; answers the new card's id. */
    private static long addMemo(String memo, int days) {
        AddSmartTripCoreRequest add = new AddSmartTripCoreRequest();
        add.phoneTimeZone = CtsDateUtil.getTimeZoneID();
        add.generalAddInfoModel.addType = 6;
        add.generalAddInfoModel.activityMemoModel.content = memo;
        add.generalAddInfoModel.activityMemoModel.isAllDay = true;
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, days);
        String day = new SimpleDateFormat("yyyyMMdd", Locale.US).format(tomorrow.getTime());
        add.generalAddInfoModel.activityMemoModel.beginTime = day + "090000";
        add.generalAddInfoModel.activityMemoModel.endTime = day + "100000";
        BusinessRequestEntity entity = BusinessRequestEntity.getInstance();
        entity.setRequestBean(add);
        BusinessResponseEntity answer = (BusinessResponseEntity) Bus.callData(RuntimeEnvironment.getApplication(), "schedule/execBusinessCommand", entity);
        return ((AddSmartTripCoreResponse) answer.getResponseBean()).smartTripId;
    }

    /** Adds that POI (an id of the server's data file) that many days from today, as addMemo does. */
    private static void addPoi(long poiId, int days) {
        AddSmartTripCoreRequest add = new AddSmartTripCoreRequest();
        add.phoneTimeZone = CtsDateUtil.getTimeZoneID();
        add.generalAddInfoModel.addType = 1;
        add.generalAddInfoModel.poiModel.poiId = poiId;
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, days);
        add.generalAddInfoModel.poiModel.usingDate = new SimpleDateFormat("yyyyMMdd", Locale.US).format(day.getTime()) + "090000";
        BusinessRequestEntity entity = BusinessRequestEntity.getInstance();
        entity.setRequestBean(add);
        Bus.callData(RuntimeEnvironment.getApplication(), "schedule/execBusinessCommand", entity);
    }

    /** The list sender loads at most once every 2 s; waits until it may load again. */
    private static void waitUntilListMayLoad() throws InterruptedException {
        while (!MyTravelListSender.getInstance().canBeCalledContinusly()) {
            Thread.sleep(50);
        }
    }

    /** Opens the host home on the schedule tab. */
    private static CtripHomeActivity openScheduleTab() throws InterruptedException {
        waitUntilListMayLoad();
        Intent intent = new Intent().putExtra("HOME_PAGE_INDEX", CtripHomeActivity.SCHEDULE_TAB);
        return Robolectric.buildActivity(CtripHomeActivity.class, intent).setup().get();
    }

    /** The card row (its main card view) that shows this text. */
    private static View cardOf(View text) {
        View row = text;
        while (row.findViewById(R.id.travel_schedule_main_card_view) == null) {
            row = (View) row.getParent();
        }
        return row.findViewById(R.id.travel_schedule_main_card_view);
    }

    @Test
    public void anAddedCardShowsInTheScheduleTab() throws Exception {
        signIn("m16-added");
        addMemo("Museum visit");
        CtripHomeActivity home = openScheduleTab();

        Fragment tab = home.getSupportFragmentManager().findFragmentByTag("schedule");
        assertTrue(tab instanceof ScheduleMainFragment);
        assertNotNull(waitForText(home, "Museum visit"));
    }

    @Test
    public void aLongPressOpensTheCardSheet() throws Exception {
        signIn("m16-sheet");
        addMemo("Dinner");
        CtripHomeActivity home = openScheduleTab();

        cardOf(waitForText(home, "Dinner")).performLongClick();
        idle();

        Fragment sheet = home.getSupportFragmentManager().findFragmentByTag("DELETE_LISTVIEW_TAG");
        assertNotNull(sheet);
        assertNotNull(findText(sheet.getView(), "删除该行程"));
    }

    @Test
    public void aTapOnAMemoOpensTheAddPage() throws Exception {
        signIn("m16-tap");
        addMemo("Concert");
        CtripHomeActivity home = openScheduleTab();
        IntentHandlerUtil.openedUrls.clear();

        cardOf(waitForText(home, "Concert")).performClick();
        idle();

        assertEquals(1, IntentHandlerUtil.openedUrls.size());
        assertTrue(IntentHandlerUtil.openedUrls.get(0), IntentHandlerUtil.openedUrls.get(0).contains("ScheduleAddApp"));
    }

    @Test
    public void aUserWithoutTripsSeesTheNoTripView() throws Exception {
        signIn("m16-empty");
        CtripHomeActivity home = openScheduleTab();

        View noTrip = home.findViewById(R.id.schedule_no_trip_layout);
        for (int i = 0; i < 100 && !noTrip.isShown(); i++) {
            idle();
            Thread.sleep(20);
        }
        assertTrue(noTrip.isShown());
    }

    @Test
    public void pullToRefreshShowsCardsAddedMeanwhile() throws Exception {
        signIn("m16-pull");
        addMemo("Breakfast");
        CtripHomeActivity home = openScheduleTab();
        waitForText(home, "Breakfast");
        addMemo("Lunch");

        CtsScheduleMorePullToRefreshExpandableListView list = home.findViewById(R.id.travel_schedule_listview);
        waitUntilListMayLoad();
        list.setState(CtsPullToRefreshBase.State.REFRESHING);

        assertNotNull(waitForText(home, "Lunch"));
    }

    /** What the CRN bridge answers to method with params, once the main looper has run. */
    private static Object crn(Activity activity, String method, HashMap<String, Object> params) throws InterruptedException {
        final Object[] answer = new Object[1];
        Bus.asyncCallData(activity, "schedule/call_native_data_from_crn", new BusObject.AsyncCallResultListener() {
            @Override
            public void asyncCallResult(String status, Object... objects) {
                answer[0] = objects[0];
            }
        }, method, params);
        for (int i = 0; i < 50 && answer[0] == null; i++) {
            idle();
            Thread.sleep(20);
        }
        return answer[0];
    }

    /** A memo edited before the tab has loaded its list: coming back to the tab lists every card. */
    @Test
    public void theTabListsEveryCardAfterAMemoUpdate() throws Exception {
        signIn("m16-update");
        CtripHomeActivity home = openScheduleTab();
        long first = addMemo("Walk", 1);
        long second = addMemo("Swim", 2);
        HashMap<String, Object> update = new HashMap<>();
        update.put("sbtype", 1502);
        update.put("smartTripId", first);
        update.put("memo", "Walk far");
        crn(home, "sendAddCardService", update);

        waitUntilListMayLoad();
        findText(home.getWindow().getDecorView(), "首页").performClick();
        findText(home.getWindow().getDecorView(), "行程").performClick();
        waitForText(home, "Swim");

        String cards = (String) ((WritableNativeMap) crn(home, "fetchAllCard", new HashMap<String, Object>())).toHashMap().get("cardList");
        assertTrue(cards, cards.contains("\"smartTripId\":" + first) && cards.contains("\"smartTripId\":" + second));
        assertTrue(cards, cards.contains("Walk far"));
    }

    /** The route finds the tab with its list loaded, as a user back from another page does. */
    @Test
    public void aUrlThatLocatesACardShowsThatCard() throws Exception {
        signIn("m16-locate");
        long last = 0;
        long tenth = 0;
        for (int day = 1; day <= 30; day++) {
            last = addMemo("Day " + day, day);
            tenth = day == 10 ? last : tenth;
        }
        waitUntilListMayLoad();
        ActivityController<CtripHomeActivity> controller = Robolectric.buildActivity(CtripHomeActivity.class,
            new Intent().putExtra("HOME_PAGE_INDEX", CtripHomeActivity.SCHEDULE_TAB)).setup();
        CtripHomeActivity home = controller.get();
        waitForText(home, "Day 1");
        assertNull(findText(home.getWindow().getDecorView(), "Day 30"));

        waitUntilListMayLoad();
        Bus.callData(home, "schedule/handleURL", Uri.parse("ctrip://wireless/schedule?sTripId=" + last));
        controller.pause().newIntent(shadowOf(home).getNextStartedActivity()).resume();

        for (int i = 0; i < 30 && findText(home.getWindow().getDecorView(), "Day 30") == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertNotNull(findText(home.getWindow().getDecorView(), "Day 30"));

        // a second route at once: the list loaded under 2 s ago, so the list held is located
        Bus.callData(home, "schedule/handleURL", Uri.parse("ctrip://wireless/schedule?sTripId=" + tenth));
        controller.pause().newIntent(shadowOf(home).getNextStartedActivity()).resume();
        for (int i = 0; i < 30 && findText(home.getWindow().getDecorView(), "Day 10") == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertNotNull(findText(home.getWindow().getDecorView(), "Day 10"));
    }

    /** A push's tap (the host's boot screen hands its Addition on) shows the ticket it names. */
    @Test
    public void aPushClickShowsTheCardItNames() throws Exception {
        signIn("m16-push");
        for (int day = 1; day <= 20; day++) {
            addMemo("Day " + day, day);
        }
        ScheduleCardInformationModel ticket = new ScheduleCardInformationModel();
        ticket.cardType = 9;
        Calendar later = Calendar.getInstance();
        later.add(Calendar.DAY_OF_MONTH, 25);
        ticket.startTime = new SimpleDateFormat("yyyyMMdd", Locale.US).format(later.getTime()) + "090000";
        ticket.ticketCardModel.orderId = 9090;
        ticket.ticketCardModel.poiId = 555;
        ticket.ticketCardModel.scenicSpotName = "West Lake";
        ScheduleServer.book(ticket);
        waitUntilListMayLoad();
        ActivityController<CtripHomeActivity> controller = Robolectric.buildActivity(CtripHomeActivity.class,
            new Intent().putExtra("HOME_PAGE_INDEX", CtripHomeActivity.SCHEDULE_TAB)).setup();
        CtripHomeActivity home = controller.get();
        waitForText(home, "Day 1");
        assertNull(findText(home.getWindow().getDecorView(), "West Lake"));

        waitUntilListMayLoad();
        Bus.callData(home, "schedule/setCardLocation", "{\"biz\":5,\"oid\":\"9090\",\"key\":\"555\"}");
        controller.pause().newIntent(new Intent("TRAVEL_SCHEDULE_CARD_LOCATING").putExtra("HOME_PAGE_INDEX", 1)).resume();
        for (int i = 0; i < 30 && findText(home.getWindow().getDecorView(), "West Lake") == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertNotNull(findText(home.getWindow().getDecorView(), "West Lake"));
    }

    /** A hotel push (act 2) and a flight URL locate the orders they name, each far down the list. */
    @Test
    public void aHotelPushAndAFlightUrlShowTheOrdersTheyName() throws Exception {
        signIn("m35-orders");
        for (int day = 1; day <= 40; day++) {
            addMemo("Day " + day, day);
        }
        ScheduleCardInformationModel flight = new ScheduleCardInformationModel();
        flight.cardType = 1;
        flight.startTime = daysAhead(20) + "080000";
        flight.flightCardModel.flightNo = "MU5101";
        flight.flightCardModel.mainDepartureTime = flight.startTime;
        ScheduleServer.book(flight);
        ScheduleCardInformationModel hotel = new ScheduleCardInformationModel();
        hotel.cardType = 3;
        hotel.startTime = daysAhead(41) + "140000";
        hotel.hotelCardModel.orderId = 3003;
        hotel.hotelCardModel.hotelName = "Lakeside Hotel";
        hotel.hotelCardModel.checkInDate = daysAhead(41);
        ScheduleServer.book(hotel);
        waitUntilListMayLoad();
        ActivityController<CtripHomeActivity> controller = Robolectric.buildActivity(CtripHomeActivity.class,
            new Intent().putExtra("HOME_PAGE_INDEX", CtripHomeActivity.SCHEDULE_TAB)).setup();
        CtripHomeActivity home = controller.get();
        waitForText(home, "Day 1");
        assertNull(findText(home.getWindow().getDecorView(), "Lakeside Hotel"));

        waitUntilListMayLoad();
        Bus.callData(home, "schedule/setCardLocation", "{\"biz\":2,\"oid\":\"3003\",\"key\":\"" + daysAhead(41) + "\"}");
        controller.pause().newIntent(new Intent("TRAVEL_SCHEDULE_CARD_LOCATING").putExtra("HOME_PAGE_INDEX", 1)).resume();
        for (int i = 0; i < 30 && findText(home.getWindow().getDecorView(), "Lakeside Hotel") == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertNotNull(findText(home.getWindow().getDecorView(), "Lakeside Hotel"));
        assertNull(findText(home.getWindow().getDecorView(), " MU5101"));

        waitUntilListMayLoad();
        Bus.callData(home, "schedule/handleURL", Uri.parse("ctrip://wireless/schedule?c1=MU5101&c2=" + flight.startTime + "&c3=1"));
        controller.pause().newIntent(shadowOf(home).getNextStartedActivity()).resume();
        for (int i = 0; i < 30 && findText(home.getWindow().getDecorView(), " MU5101") == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertNotNull(findText(home.getWindow().getDecorView(), " MU5101"));
    }

    /** A hotel push that comes within the list's 2 s reload pause locates its card in the list held. */
    @Test
    public void aHotelPushRightAfterALoadShowsTheOrderItNames() throws Exception {
        signIn("m35-order-pause");
        for (int day = 1; day <= 40; day++) {
            addMemo("Day " + day, day);
        }
        ScheduleCardInformationModel hotel = new ScheduleCardInformationModel();
        hotel.cardType = 3;
        hotel.startTime = daysAhead(41) + "140000";
        hotel.hotelCardModel.orderId = 3004;
        hotel.hotelCardModel.hotelName = "Lakeside Hotel";
        hotel.hotelCardModel.checkInDate = daysAhead(41);
        ScheduleServer.book(hotel);
        waitUntilListMayLoad();
        ActivityController<CtripHomeActivity> controller = Robolectric.buildActivity(CtripHomeActivity.class,
            new Intent().putExtra("HOME_PAGE_INDEX", CtripHomeActivity.SCHEDULE_TAB)).setup();
        CtripHomeActivity home = controller.get();
        waitForText(home, "Day 1");

        Bus.callData(home, "schedule/setCardLocation", "{\"biz\":2,\"oid\":\"3004\",\"key\":\"" + daysAhead(41) + "\"}");
        controller.pause().newIntent(new Intent("TRAVEL_SCHEDULE_CARD_LOCATING").putExtra("HOME_PAGE_INDEX", 1)).resume();
        for (int i = 0; i < 10 && findText(home.getWindow().getDecorView(), "Lakeside Hotel") == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertNotNull(findText(home.getWindow().getDecorView(), "Lakeside Hotel"));
    }

    /** That many days from today, as the server's dates read (yyyyMMdd). */
    private static String daysAhead(int days) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, days);
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(day.getTime());
    }

    /** A hotel added through the CRN bridge with check-in and check-out shows both dates. */
    @Test
    public void anAddedHotelShowsItsCheckInAndCheckOutDates() throws Exception {
        signIn("m16-hotel");
        CtripHomeActivity home = openScheduleTab();
        Calendar checkIn = Calendar.getInstance();
        checkIn.add(Calendar.DAY_OF_MONTH, 1);
        HashMap<String, Object> hotel = new HashMap<>();
        hotel.put("sbtype", 3);
        hotel.put("iid", "1003");
        hotel.put("iname", "西湖宾馆");
        hotel.put("acid", 17);
        hotel.put("date", checkIn.getTimeInMillis());
        hotel.put("days", 2);
        crn(home, "sendAddCardService", hotel);

        waitUntilListMayLoad();
        findText(home.getWindow().getDecorView(), "首页").performClick();
        findText(home.getWindow().getDecorView(), "行程").performClick();
        waitForText(home, "西湖宾馆");
        Calendar checkOut = (Calendar) checkIn.clone();
        checkOut.add(Calendar.DAY_OF_MONTH, 2);
        SimpleDateFormat date = new SimpleDateFormat("MM/dd", Locale.US);
        assertNotNull(findText(home.getWindow().getDecorView(), "入住：" + date.format(checkIn.getTime())));
        assertNotNull(findText(home.getWindow().getDecorView(), "离店：" + date.format(checkOut.getTime())));
    }

    /** The city route (c3=24, c1 the city id) shows the first day of that city, further down the list. */
    @Test
    public void aCityRouteShowsTheDayOfThatCity() throws Exception {
        signIn("m16-city");
        for (int day = 1; day <= 25; day++) {
            addPoi(201, day);
        }
        addPoi(301, 26);
        waitUntilListMayLoad();
        ActivityController<CtripHomeActivity> controller = Robolectric.buildActivity(CtripHomeActivity.class,
            new Intent().putExtra("HOME_PAGE_INDEX", CtripHomeActivity.SCHEDULE_TAB)).setup();
        CtripHomeActivity home = controller.get();
        waitForText(home, "外滩");
        assertNull(findText(home.getWindow().getDecorView(), "西湖"));

        waitUntilListMayLoad();
        Bus.callData(home, "schedule/handleURL", Uri.parse("ctrip://wireless/schedule?c3=24&c1=17"));
        controller.pause().newIntent(shadowOf(home).getNextStartedActivity()).resume();
        for (int i = 0; i < 30 && findText(home.getWindow().getDecorView(), "西湖") == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertNotNull(findText(home.getWindow().getDecorView(), "西湖"));
    }

    /** The add button opens the add page with the first day's city; CRN lists the cities and districts of the cards. */
    @Test
    public void theAddPageAndCrnHaveTheCitiesOfTheCards() throws Exception {
        signIn("m16-cities");
        addPoi(201, 1);
        addPoi(301, 2);
        CtripHomeActivity home = openScheduleTab();
        waitForText(home, "外滩");
        IntentHandlerUtil.openedUrls.clear();

        home.findViewById(R.id.cts_no_trip_add_image).performClick();
        idle();

        assertEquals(1, IntentHandlerUtil.openedUrls.size());
        assertTrue(IntentHandlerUtil.openedUrls.get(0), IntentHandlerUtil.openedUrls.get(0).contains("&cityId=2&cityName=上海"));
        String cities = String.valueOf(crn(home, "getCardListCities", new HashMap<String, Object>()));
        assertTrue(cities, cities.contains("{\"cityId\":2,\"cityName\":\"上海\"}") && cities.contains("{\"cityId\":17,\"cityName\":\"杭州\"}"));
        String districts = (String) crn(home, "getDistritIdsForPoiSearch", new HashMap<String, Object>());
        assertTrue(districts, districts.equals("2,17") || districts.equals("17,2"));
    }
}
