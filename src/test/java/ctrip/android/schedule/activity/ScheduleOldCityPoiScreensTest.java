/*
 * Drives the older city picker, POI search, POI line, hotel search and weather activities under
 * Robolectric. Each test builds an activity from an Intent carrying the extras it reads, then acts
 * on its views or fields. It then waits with settle(), which alternates main-looper idling with
 * real sleeps so answers from the sender thread get through. Cards an activity adds are checked by
 * asking ScheduleServer.answer for a new list response and scanning its cardList, so serverHasCard
 * and serverHasPlace see only what was actually sent. Static state that some tests read,
 * CTShare.shared, IntentHandlerUtil.openedUrls and MyTravelListCacheBean's weather list, is
 * cleared or filled just before the step under test.
 */
package ctrip.android.schedule.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ctrip.android.schedule.R;
import ctrip.android.schedule.adapter.CityItem;
import ctrip.android.schedule.business.generate.ScheduleListSearchCoreRequest;
import ctrip.android.schedule.business.generate.ScheduleListSearchCoreResponse;
import ctrip.android.schedule.business.generate.model.CityWeatherInformationModel;
import ctrip.android.schedule.business.generate.model.PoiDayTourInfoModel;
import ctrip.android.schedule.business.generate.model.DiscoveryPoiInformationModel;
import ctrip.android.schedule.business.generate.model.ScheduleCardInformationModel;
import ctrip.android.schedule.business.generate.model.SuggestHotelModel;
import ctrip.android.schedule.business.generate.model.TravelOrderInformationModel;
import ctrip.android.schedule.business.sender.cachebean.MyTravelListCacheBean;
import ctrip.android.schedule.fragment.ScheduleCityPickerFragment;
import ctrip.android.view.urihandle.IntentHandlerUtil;
import ctrip.business.server.ScheduleServer;
import ctrip.business.share.CTShare;
import ctrip.business.viewmodel.CityModelForCityList;

/**
 * The old city picker, hotel search, POI search and line, and weather screens, started by Intent
 * with the extras they read; the cards they add are looked up in the server stand-in's list.
 */
@RunWith(RobolectricTestRunner.class)
public class ScheduleOldCityPoiScreensTest {

    /**
     * The Robolectric application, used as the Intent context and through shadowOf(app) to grant
     * permissions and read the next started Intent.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** Lets a request run on the sender thread and its answer reach the main looper. */
    private static void settle() throws InterruptedException {
        // Twenty rounds of 100 ms looper time plus 50 ms real sleep: about one second of wall time
        // and two seconds of looper time. The sleep gives the background thread time to answer,
        // and idleFor then runs whatever it posted, including callbacks delayed within the window;
        // an answer slower than this leaves the following assertions to fail.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }

    /**
     * Matches on both cardType and endCityName; each call builds a new list request, so the scan
     * covers every card added up to that moment.
     */
    private static boolean serverHasCard(int cardType, String cityName) {
        ScheduleListSearchCoreResponse list = (ScheduleListSearchCoreResponse)
                ScheduleServer.answer(new ScheduleListSearchCoreRequest(), ScheduleListSearchCoreResponse.class);
        for (ScheduleCardInformationModel card : list.cardList) {
            // The type test runs first, and && stops there, so endCityName is compared only on
            // cards of the wanted type; equals is called on the argument, so a null endCityName
            // just fails the match.
            if (card.cardType == cardType && cityName.equals(card.endCityName)) {
                return true;
            }
        }
        return false;
    }

    /** Whether the server stand-in's list holds a card of that type that shows that name. */
    private static boolean serverHasPlace(int cardType, String name) {
        ScheduleListSearchCoreResponse list = (ScheduleListSearchCoreResponse)
                ScheduleServer.answer(new ScheduleListSearchCoreRequest(), ScheduleListSearchCoreResponse.class);
        for (ScheduleCardInformationModel card : list.cardList) {
            // Same scan as serverHasCard, but the name is read from
            // ticketCardModel.scenicSpotName, which is only touched for cards whose type already
            // matched.
            if (card.cardType == cardType && name.equals(card.ticketCardModel.scenicSpotName)) {
                return true;
            }
        }
        return false;
    }

    /** The POI search once it lists what the server finds for the keyword. */
    private SchedulePoiSearchActivity searchPois(String keyword) throws InterruptedException {
        // setup() runs create, start and resume; setting the text is the only trigger this helper
        // sends, so whatever displayList holds after settle() is the activity's response to that
        // keyword.
        SchedulePoiSearchActivity activity = Robolectric.buildActivity(SchedulePoiSearchActivity.class,
                new Intent(app, SchedulePoiSearchActivity.class)).setup().get();
        activity.searchText.setText(keyword);
        settle();
        return activity;
    }

    @Test
    public void poiSearchListsThePoisOfTheKeywordAndAnEmptyKeywordShowsRecentCitiesAgain() throws InterruptedException {
        SchedulePoiSearchActivity activity = searchPois("西湖");
        // the sights header, then the POIs the server finds for the keyword, the lake first
        assertEquals(-2, ((CityItem) activity.displayList.get(0)).type);
        assertEquals("景点", ((CityItem) activity.displayList.get(0)).name);
        DiscoveryPoiInformationModel lake = (DiscoveryPoiInformationModel) activity.displayList.get(1);
        assertEquals("西湖", lake.poiName);
        assertEquals("杭州", lake.cityName);
        // More than two entries means the keyword yields further POIs besides the heading and the
        // lake.
        assertTrue(activity.displayList.size() > 2);

        // A keyword made only of a space is expected to count as empty: with no settle() in
        // between, the list must switch back to cityItems within setText itself, and List.equals
        // compares the entries.
        activity.searchText.setText(" ");
        assertEquals(activity.cityItems, activity.displayList);
    }

    /** A POI found by the search, added on the first day the picker offers, shows its name. */
    @Test
    public void poiSearchAddsThePoiWithItsName() throws InterruptedException {
        SchedulePoiSearchActivity activity = searchPois("灵隐");
        ListView results = (ListView) activity.findViewById(R.id.schedule_search_list);
        // Position 1 with id 1 and no view picks the first result, the entry just below the
        // heading at position 0.
        results.performItemClick(null, 1, 1);
        settle();
        activity.findViewById(R.id.schedule_add_poi_btn).performClick();
        settle();

        ListView days = (ListView) activity.findViewById(R.id.schedule_calender_list);
        // Makes the ListView create its row views without a layout pass, so the loops below can
        // find day cells.
        shadowOf(days).populateItems();
        View day = null;
        // Rows, then cells within each row, are scanned until the first cell with a click
        // listener: the first day the picker offers. Cells without listeners are passed over. If
        // no cell qualifies, day stays null and the click below throws NullPointerException.
        for (int row = 0; row < days.getChildCount() && day == null; row++) {
            ViewGroup cells = days.getChildAt(row).findViewById(R.id.schedule_day_row_layout);
            for (int i = 0; i < cells.getChildCount() && day == null; i++) {
                // A cell without a listener writes null back, which loses nothing because both
                // loops stop as soon as day is set.
                day = cells.getChildAt(i).hasOnClickListeners() ? cells.getChildAt(i) : null;
            }
        }
        day.performClick();
        activity.findViewById(R.id.schedule_calendar_confirm).performClick();
        settle();
        // The card of type 9 must carry the full spot name, while the search used only a shorter
        // keyword.
        assertTrue(serverHasPlace(9, "灵隐寺"));
    }

    @Test
    public void poiLineAddsTheDayTourToTheTripList() throws InterruptedException {
        // line_id 12 chooses the line to load; a non-null dayTourCache after settle() shows the
        // detail request has been answered.
        SchedulePoiLineDetailActivity activity = Robolectric.buildActivity(SchedulePoiLineDetailActivity.class,
                new Intent(app, SchedulePoiLineDetailActivity.class).putExtra("line_id", 12L)).setup().get();
        settle();
        assertNotNull(activity.dayTourCache);
        // Called directly with today's date, skipping the date picker; the detail loaded above is
        // what gets added.
        activity.addPoiToSchedule(Calendar.getInstance());
        settle();
        assertTrue(serverHasPlace(901, "西湖一日游"));
    }

    @Test
    public void poiLineShareHandsOnTheLineTitleAndText() throws InterruptedException {
        SchedulePoiLineDetailActivity activity = Robolectric.buildActivity(SchedulePoiLineDetailActivity.class,
                new Intent(app, SchedulePoiLineDetailActivity.class).putExtra("line_id", 14L)).setup().get();
        settle();
        // Cleared after loading so index 0 below is the entry from this click.
        CTShare.shared.clear();
        activity.findViewById(R.id.schedule_poi_line_share).performClick();
        settle();
        // The first shared entry's toString must start with the line title and a text that repeats
        // the title followed by the stops; startsWith leaves the rest of the text and any later
        // keys unchecked.
        assertTrue(CTShare.shared.get(0).toString().startsWith("{title=上海老城厢一日游, text=上海老城厢一日游 外滩、豫园"));
    }

    @Test
    public void poiLineOfAnOrderShowsItsStops() {
        // The order is built in memory and sent through the schedule_model extra, so the page
        // needs no request and no settle().
        TravelOrderInformationModel order = new TravelOrderInformationModel();
        order.dayTourInfoModel.title = "外滩一日游";
        PoiDayTourInfoModel stop = new PoiDayTourInfoModel();
        stop.name = "外滩";
        stop.distance = "1.2公里";
        stop.isCanBooking = 1;
        order.dayTourInfoModel.poiList.add(stop);
        SchedulePoiLineDetailActivity activity = Robolectric.buildActivity(SchedulePoiLineDetailActivity.class,
                new Intent(app, SchedulePoiLineDetailActivity.class).putExtra("schedule_model", order)).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.schedule_poi_line_list);
        // Position 1 is built straight from the adapter, so the single stop is expected one
        // position below the list's first entry.
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("外滩", ((TextView) row.findViewById(R.id.schedule_poi_line_detail_name)).getText().toString());
        assertEquals("1.2公里", ((TextView) row.findViewById(R.id.schedule_poi_line_detail_distance)).getText().toString());
        // With isCanBooking set to 1, the stop's action view is expected to be shown.
        assertEquals(View.VISIBLE, row.findViewById(R.id.schedule_poi_line_detail_action).getVisibility());
    }

    @Test
    public void hotelSearchAddsTheTypedHotelAndGoesHome() throws InterruptedException {
        ScheduleHotelSearchActivity activity = Robolectric.buildActivity(ScheduleHotelSearchActivity.class,
                new Intent(app, ScheduleHotelSearchActivity.class)).setup().get();
        settle();
        // A non-null view shows the city picker fragment was created and attached during setup.
        assertNotNull(activity.cityPickerFragment.getView());
        ((TextView) activity.findViewById(R.id.schedule_hotel_search_city)).setText("青岛");
        // The hotel is set straight on the field, with id -1 and only a name, as a typed hotel
        // rather than one picked from suggestions.
        activity.selectedHotel = new SuggestHotelModel();
        activity.selectedHotel.hotelId = -1;
        activity.selectedHotel.hotelName = "海边的酒店";
        // Check-out is two calendar days after check-in; both come from Calendar.getInstance, so
        // they share the time of day.
        Calendar checkOut = Calendar.getInstance();
        checkOut.add(Calendar.DATE, 2);
        activity.sendAddHotelCard(Calendar.getInstance(), checkOut);
        settle();
        // A card of type 2101 must exist whose end city is the one typed into the city field.
        assertTrue(serverHasCard(2101, "青岛"));
        // getNextStartedActivity takes the oldest recorded Intent, so the locateCard Intent must
        // be the first one started since recording began.
        assertEquals("ctrip.android.schedule.action.locateCard", shadowOf(app).getNextStartedActivity().getAction());
    }

    @Test
    public void weatherShowsTheCachedWeatherAndNothingWithoutExtras() {
        CityWeatherInformationModel weather = new CityWeatherInformationModel();
        weather.cityName = "厦门";
        weather.weatherLiveModel.weatherName = "晴";
        weather.weatherLiveModel.temperature = 25;
        // Clearing the shared list first makes this city's weather the only cached entry the page
        // can show.
        MyTravelListCacheBean.getInstance().cityWeatherList.clear();
        MyTravelListCacheBean.getInstance().cityWeatherList.add(weather);
        // With DATA_TAG true, the page is expected to fill its live weather from the cache filled
        // above.
        ScheduleWeatherRecommendActivity activity = Robolectric.buildActivity(ScheduleWeatherRecommendActivity.class,
                new Intent(app, ScheduleWeatherRecommendActivity.class).putExtra("DATA_TAG", true)).setup().get();
        assertEquals("晴", activity.dayView.getText().toString());
        assertEquals("25", activity.temperatureView.getText().toString());
        // no forecast: no day shows
        assertEquals(View.GONE, activity.weatherView1.getVisibility());

        // A second activity with no extras at all leaves the day text empty.
        activity = Robolectric.buildActivity(ScheduleWeatherRecommendActivity.class,
                new Intent(app, ScheduleWeatherRecommendActivity.class)).setup().get();
        assertEquals("", activity.dayView.getText().toString());
    }

    /** The names of the cities (not the section labels) the picker lists now. */
    private static ArrayList<String> cityNames(ScheduleCityPickerFragment picker) {
        // Entries with cityID of zero or below are skipped; they are the section labels the picker
        // keeps in the same list.
        ArrayList<String> names = new ArrayList<>();
        for (CityModelForCityList city : picker.cityData) {
            if (city.cityModel.cityID > 0) {
                names.add(city.cityModel.cityName);
            }
        }
        return names;
    }

    /**
     * Depth-first search that returns the first TextView whose text equals text, or null.
     * contentEquals compares any CharSequence, so styled text still matches.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void weatherPushShowsTheWeatherTheServerAnswersForTheCity() throws InterruptedException {
        // Granting location lets the page try to locate before it queries.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The WEATHER extra is a JSON string holding a weatherTime and cityId 17, read together
        // with the FromPushIntent flag.
        ScheduleWeatherRecommendActivity activity = Robolectric.buildActivity(ScheduleWeatherRecommendActivity.class,
                new Intent(app, ScheduleWeatherRecommendActivity.class).putExtra("FromPushIntent", true)
                        .putExtra("WEATHER", "{\"weatherTime\":\"20261218000000\",\"cityId\":\"17\"}")).setup().get();
        // no location fix: the query goes out once locating gives up
        for (int i = 0; i < 60 && activity.dayView.getText().length() == 0; i++) {
            // Up to 60 rounds, about three seconds of real time, ending as soon as dayView shows
            // any text, since the query waits for locating to give up.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertEquals("阴", activity.dayView.getText().toString());
        assertEquals("10", activity.temperatureView.getText().toString());
        assertEquals("杭州精选", activity.titleView.getText().toString());
        // drawn: the flex layout the list lays out at 0 x 0 clips none of it away
        assertTrue(activity.dayView.getGlobalVisibleRect(new Rect()));
        assertTrue(activity.weatherView1.getGlobalVisibleRect(new Rect()));
    }

    @Test
    public void cityPickerShowsTheHostsHotelCitiesInBothTabsOnlyForHotelCities() throws InterruptedException {
        // SELECT_CITY_TYPE 4128 is expected to add the picker fragment, while 4120 further down
        // adds none.
        TravelCityPickerActivity activity = Robolectric.buildActivity(TravelCityPickerActivity.class,
                new Intent(app, TravelCityPickerActivity.class).putExtra("SELECT_CITY_TYPE", 4128)).setup().get();
        settle();
        // The picker is assumed to be the first fragment the activity's manager holds.
        ScheduleCityPickerFragment picker = (ScheduleCityPickerFragment) activity.getSupportFragmentManager().getFragments().get(0);
        // the host's hotel cities: the domestic tab first, then the overseas one
        assertTrue(cityNames(picker).contains("上海"));
        assertFalse(cityNames(picker).contains("东京"));
        View overseas = withText(activity.getWindow().getDecorView(), "海外");
        // Climbs from the tab's label to its first clickable ancestor, since that is where the tab
        // takes clicks.
        while (!overseas.isClickable()) {
            overseas = (View) overseas.getParent();
        }
        overseas.performClick();
        settle();
        assertTrue(cityNames(picker).contains("东京"));
        assertFalse(cityNames(picker).contains("上海"));

        activity = Robolectric.buildActivity(TravelCityPickerActivity.class,
                new Intent(app, TravelCityPickerActivity.class).putExtra("SELECT_CITY_TYPE", 4120)).setup().get();
        // With 4120 no fragment is added at all.
        assertTrue(activity.getSupportFragmentManager().getFragments().isEmpty());
    }

    /** The texts of the rows the picker's list draws, as its adapter makes them. */
    private static ArrayList<String> rowTexts(ListView list) {
        // Each row is built through getView with no view to reuse. Rows without a city_info
        // TextView, such as the hot-city grid, are left out, so an index in the result is not an
        // adapter position.
        ArrayList<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            TextView name = (TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.city_info);
            if (name != null) {
                texts.add(name.getText().toString());
            }
        }
        return texts;
    }

    @Test
    public void cityPickerDrawsItsRowsWithTheCityNamesInBothTabs() throws InterruptedException {
        TravelCityPickerActivity activity = Robolectric.buildActivity(TravelCityPickerActivity.class,
                new Intent(app, TravelCityPickerActivity.class).putExtra("SELECT_CITY_TYPE", 4128)).setup().visible().get();
        settle();
        View cityView = activity.findViewById(R.id.cts_city_search_main_content_id);
        ListView list = (ListView) activity.findViewById(R.id.list_view);
        assertEquals(activity.getWindow().getDecorView().getWidth(), cityView.getWidth());
        // each letter, then the city under it (the hot cities are a grid of their own)
        ArrayList<String> rows = rowTexts(list);
        // Each city must come right after its letter in the collected texts; indexOf returns -1
        // for a missing entry, so the first missing text fails the check.
        assertEquals(rows.indexOf("B") + 1, rows.indexOf("北京"));
        assertEquals(rows.indexOf("H") + 1, rows.indexOf("杭州"));
        assertEquals(rows.indexOf("S") + 1, rows.indexOf("上海"));

        View overseas = withText(activity.getWindow().getDecorView(), "海外");
        while (!overseas.isClickable()) {
            overseas = (View) overseas.getParent();
        }
        overseas.performClick();
        settle();
        // The overseas list's position 1 must contain the city somewhere inside its row, which is
        // why withText searches the whole row.
        assertNotNull(withText(list.getAdapter().getView(1, null, list), "东京"));
        // the hot grid ends at the next letter: the letters' rows follow it
        rows = rowTexts(list);
        // Osaka is expected two collected texts after D, so one text lies between the letter and
        // this city.
        assertEquals(rows.indexOf("D") + 2, rows.indexOf("大阪"));
    }

    @Test
    public void poiLineOfAnOrderOpensTheBookingOfAStopAndOpensWithoutADayTour() throws InterruptedException {
        TravelOrderInformationModel order = new TravelOrderInformationModel();
        order.dayTourInfoModel.title = "外滩一日游";
        PoiDayTourInfoModel stop = new PoiDayTourInfoModel();
        stop.name = "外滩";
        stop.isCanBooking = 1;
        stop.bookingUrl = "https://m.example.com/ticket/1";
        order.dayTourInfoModel.poiList.add(stop);
        SchedulePoiLineDetailActivity activity = Robolectric.buildActivity(SchedulePoiLineDetailActivity.class,
                new Intent(app, SchedulePoiLineDetailActivity.class).putExtra("schedule_model", order)).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.schedule_poi_line_list);
        View row = list.getAdapter().getView(1, null, list);
        // past the page's guard against a double tap
        Thread.sleep(600);
        // Cleared so the list holds only the URL this click opens.
        IntentHandlerUtil.openedUrls.clear();
        row.findViewById(R.id.schedule_poi_line_detail_action).performClick();
        // toString of the list must show exactly one entry, the stop's bookingUrl.
        assertEquals("[https://m.example.com/ticket/1]", IntentHandlerUtil.openedUrls.toString());

        // an order that carries no day tour opens with an empty list
        order.dayTourInfoModel = null;
        activity = Robolectric.buildActivity(SchedulePoiLineDetailActivity.class,
                new Intent(app, SchedulePoiLineDetailActivity.class).putExtra("schedule_model", order)).setup().get();
        assertEquals(0, ((ListView) activity.findViewById(R.id.schedule_poi_line_list)).getAdapter().getCount());
    }
}
