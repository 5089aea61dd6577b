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
    public static void signIn(String user) {
        CtripLoginManager.setUser(user);
        CtripLoginManager.loginAction(null, null, null, null);
    }

    /** Logs out as the host does (the tab drops the account's cards), so the next test starts clean. */
    public static void logOut() {
        CtripLoginManager.setUser(null);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("GLOABLE_LOGOUT_SUCCESS_NOTIFICATION"));
        idle();
    }

    @After
    public void signOut() {
        logOut();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the view with that text shows (requests answer off the main thread). */
    public static View waitForText(Activity activity, String text) throws InterruptedException {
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

    public static View findText(View view, String text) {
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
    public static void waitUntilListMayLoad() throws InterruptedException {
        while (!MyTravelListSender.getInstance().canBeCalledContinusly()) {
            Thread.sleep(50);
        }
    }

    /** Opens the host home on the schedule tab. */
    public static CtripHomeActivity openScheduleTab() throws InterruptedException {
        return startScheduleTab().get();
    }

    /** Opens the host home on the schedule tab; its controller, for the routes that come as new intents. */
    public static ActivityController<CtripHomeActivity> startScheduleTab() throws InterruptedException {
        waitUntilListMayLoad();
        Intent intent = new Intent().putExtra("HOME_PAGE_INDEX", CtripHomeActivity.SCHEDULE_TAB);
        return Robolectric.buildActivity(CtripHomeActivity.class, intent).setup();
    }

    /** Back to the tab (the home's first tab, then this one), as a user back from another page, once the list may load. */
    public static void backToTheTab(Activity home) throws InterruptedException {
        waitUntilListMayLoad();
        findText(home.getWindow().getDecorView(), "首页").performClick();
        findText(home.getWindow().getDecorView(), "行程").performClick();
    }

    /** Runs the main looper in 100 ms steps until a view shows that text (a route's list load): that view, or null. */
    private static View waitForRoutedText(Activity activity, String text) throws InterruptedException {
        for (int i = 0; i < 30 && findText(activity.getWindow().getDecorView(), text) == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        return findText(activity.getWindow().getDecorView(), text);
    }

    /** The card row (its main card view) that shows this text. */
    public static View cardOf(View text) {
        View row = text;
        while (row.findViewById(R.id.travel_schedule_main_card_view) == null) {
            row = (View) row.getParent();
        }
        return row.findViewById(R.id.travel_schedule_main_card_view);
    }

    @Test
    public void anAddedCardShowsInTheScheduleTab() throws Exception {
        signIn("main-added");
        addMemo("Museum visit");
        CtripHomeActivity home = openScheduleTab();

        Fragment tab = home.getSupportFragmentManager().findFragmentByTag("schedule");
        assertTrue(tab instanceof ScheduleMainFragment);
        assertNotNull(waitForText(home, "Museum visit"));
    }

    @Test
    public void aLongPressOpensTheCardSheet() throws Exception {
        signIn("main-sheet");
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
        signIn("main-tap");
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
        signIn("main-empty");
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
        signIn("main-pull");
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
    public static Object crn(Activity activity, String method, HashMap<String, Object> params) throws InterruptedException {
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
        signIn("main-update");
        CtripHomeActivity home = openScheduleTab();
        long first = addMemo("Walk", 1);
        long second = addMemo("Swim", 2);
        HashMap<String, Object> update = new HashMap<>();
        update.put("sbtype", 1502);
        update.put("smartTripId", first);
        update.put("memo", "Walk far");
        crn(home, "sendAddCardService", update);

        backToTheTab(home);
        waitForText(home, "Swim");

        String cards = (String) ((WritableNativeMap) crn(home, "fetchAllCard", new HashMap<String, Object>())).toHashMap().get("cardList");
        assertTrue(cards, cards.contains("\"smartTripId\":" + first) && cards.contains("\"smartTripId\":" + second));
        assertTrue(cards, cards.contains("Walk far"));
    }

    /** The route finds the tab with its list loaded, as a user back from another page does. */
    @Test
    public void aUrlThatLocatesACardShowsThatCard() throws Exception {
        signIn("main-locate");
        long last = 0;
        long tenth = 0;
        for (int day = 1; day <= 30; day++) {
            last = addMemo("Day " + day, day);
            tenth = day == 10 ? last : tenth;
        }
        ActivityController<CtripHomeActivity> controller = startScheduleTab();
        CtripHomeActivity home = controller.get();
        waitForText(home, "Day 1");
        assertNull(findText(home.getWindow().getDecorView(), "Day 30"));

        waitUntilListMayLoad();
        route(controller, Uri.parse("ctrip://wireless/schedule?sTripId=" + last));

        assertNotNull(waitForRoutedText(home, "Day 30"));

        // a second route at once: the list loaded under 2 s ago, so the list held is located
        route(controller, Uri.parse("ctrip://wireless/schedule?sTripId=" + tenth));
        assertNotNull(waitForRoutedText(home, "Day 10"));
    }

    /** A push's tap (the host's boot screen hands its Addition on) shows the ticket it names. */
    @Test
    public void aPushClickShowsTheCardItNames() throws Exception {
        signIn("main-push");
        addDays(20);
        ScheduleCardInformationModel ticket = ticket("West Lake", 25);
        ticket.ticketCardModel.orderId = 9090;
        ticket.ticketCardModel.poiId = 555;
        ScheduleServer.book(ticket);
        ActivityController<CtripHomeActivity> controller = startScheduleTab();
        CtripHomeActivity home = controller.get();
        waitForText(home, "Day 1");
        assertNull(findText(home.getWindow().getDecorView(), "West Lake"));

        waitUntilListMayLoad();
        pushTap(controller, "{\"biz\":5,\"oid\":\"9090\",\"key\":\"555\"}");
        assertNotNull(waitForRoutedText(home, "West Lake"));
    }

    /** A hotel push (act 2) and a flight URL locate the orders they name, each far down the list. */
    @Test
    public void aHotelPushAndAFlightUrlShowTheOrdersTheyName() throws Exception {
        signIn("main-orders");
        addDays(40);
        ScheduleCardInformationModel flight = new ScheduleCardInformationModel();
        flight.cardType = 1;
        flight.startTime = daysAhead(20) + "080000";
        flight.flightCardModel.flightNo = "MU5101";
        flight.flightCardModel.mainDepartureTime = flight.startTime;
        ScheduleServer.book(flight);
        bookLakesideHotel(3003);
        ActivityController<CtripHomeActivity> controller = startScheduleTab();
        CtripHomeActivity home = controller.get();
        waitForText(home, "Day 1");
        assertNull(findText(home.getWindow().getDecorView(), "Lakeside Hotel"));

        waitUntilListMayLoad();
        pushTap(controller, "{\"biz\":2,\"oid\":\"3003\",\"key\":\"" + daysAhead(41) + "\"}");
        assertNotNull(waitForRoutedText(home, "Lakeside Hotel"));
        assertNull(findText(home.getWindow().getDecorView(), " MU5101"));

        waitUntilListMayLoad();
        route(controller, Uri.parse("ctrip://wireless/schedule?c1=MU5101&c2=" + flight.startTime + "&c3=1"));
        assertNotNull(waitForRoutedText(home, " MU5101"));
    }

    /** A hotel push that comes within the list's 2 s reload pause locates its card in the list held. */
    @Test
    public void aHotelPushRightAfterALoadShowsTheOrderItNames() throws Exception {
        signIn("main-order-pause");
        addDays(40);
        bookLakesideHotel(3004);
        ActivityController<CtripHomeActivity> controller = startScheduleTab();
        CtripHomeActivity home = controller.get();
        waitForText(home, "Day 1");

        pushTap(controller, "{\"biz\":2,\"oid\":\"3004\",\"key\":\"" + daysAhead(41) + "\"}");
        for (int i = 0; i < 10 && findText(home.getWindow().getDecorView(), "Lakeside Hotel") == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertNotNull(findText(home.getWindow().getDecorView(), "Lakeside Hotel"));
    }

    /** That many days from today, as the server's dates read (yyyyMMdd). */
    public static String daysAhead(int days) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, days);
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(day.getTime());
    }

    /** A ticket of that sight that many days from today, at 9:00 (to book). */
    public static ScheduleCardInformationModel ticket(String sight, int days) {
        ScheduleCardInformationModel ticket = new ScheduleCardInformationModel();
        ticket.cardType = 9;
        ticket.startTime = daysAhead(days) + "090000";
        ticket.ticketCardModel.scenicSpotName = sight;
        return ticket;
    }

    /** A hotel (CRN sbtype 3) added through the CRN bridge as the add page adds one; the bridge's answer. */
    public static Object addHotel(Activity activity, String id, String name, int cityId, long date, int days) throws InterruptedException {
        HashMap<String, Object> hotel = new HashMap<>();
        hotel.put("sbtype", 3);
        hotel.put("iid", id);
        hotel.put("iname", name);
        hotel.put("acid", cityId);
        hotel.put("date", date);
        hotel.put("days", days);
        return crn(activity, "sendAddCardService", hotel);
    }

    /** A memo "Day N" on each of the next days. */
    private static void addDays(int days) {
        for (int day = 1; day <= days; day++) {
            addMemo("Day " + day, day);
        }
    }

    /** Books the Lakeside Hotel order, checking in 41 days from today. */
    private static void bookLakesideHotel(long orderId) {
        ScheduleCardInformationModel hotel = new ScheduleCardInformationModel();
        hotel.cardType = 3;
        hotel.startTime = daysAhead(41) + "140000";
        hotel.hotelCardModel.orderId = orderId;
        hotel.hotelCardModel.hotelName = "Lakeside Hotel";
        hotel.hotelCardModel.checkInDate = daysAhead(41);
        ScheduleServer.book(hotel);
    }

    /** The module routes the URL; the host brings the intent it starts back to the home. */
    private static void route(ActivityController<CtripHomeActivity> controller, Uri url) {
        Bus.callData(controller.get(), "schedule/handleURL", url);
        controller.pause().newIntent(shadowOf(controller.get()).getNextStartedActivity()).resume();
    }

    /** A push's tap: the module keeps the card location; the host's boot screen hands its intent on to the home. */
    private static void pushTap(ActivityController<CtripHomeActivity> controller, String location) {
        Bus.callData(controller.get(), "schedule/setCardLocation", location);
        controller.pause().newIntent(new Intent("TRAVEL_SCHEDULE_CARD_LOCATING").putExtra("HOME_PAGE_INDEX", 1)).resume();
    }

    /** A hotel added through the CRN bridge with check-in and check-out shows both dates. */
    @Test
    public void anAddedHotelShowsItsCheckInAndCheckOutDates() throws Exception {
        signIn("main-hotel");
        CtripHomeActivity home = openScheduleTab();
        Calendar checkIn = Calendar.getInstance();
        checkIn.add(Calendar.DAY_OF_MONTH, 1);
        addHotel(home, "1003", "西湖宾馆", 17, checkIn.getTimeInMillis(), 2);

        backToTheTab(home);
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
        signIn("main-city");
        for (int day = 1; day <= 25; day++) {
            addPoi(201, day);
        }
        addPoi(301, 26);
        ActivityController<CtripHomeActivity> controller = startScheduleTab();
        CtripHomeActivity home = controller.get();
        waitForText(home, "外滩");
        assertNull(findText(home.getWindow().getDecorView(), "西湖"));

        waitUntilListMayLoad();
        route(controller, Uri.parse("ctrip://wireless/schedule?c3=24&c1=17"));
        assertNotNull(waitForRoutedText(home, "西湖"));
    }

    /** The add button opens the add page with the first day's city; CRN lists the cities and districts of the cards. */
    @Test
    public void theAddPageAndCrnHaveTheCitiesOfTheCards() throws Exception {
        signIn("main-cities");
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
