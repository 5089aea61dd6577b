/*
 * Hosts ScheduleHotelSearchFragment the way its activity would and drives it through
 * onKeywordChanged. show inflates the search bar without attaching it, binds it, and commits the
 * pane into a container carrying the id it is added under. await then pumps the main looper for a
 * fixed time so the search answer can arrive. Each test reads row 0 of the list under rootView:
 * the typed name when nothing matches, a suggested hotel with its address, a toast when no city is
 * set, and a fresh result for a second keyword of the same length.
 */
package ctrip.android.schedule.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.bus.Bus;
import ctrip.android.schedule.R;
import ctrip.android.schedule.ScheduleBusObject;
import ctrip.android.schedule.business.generate.model.SuggestHotelModel;
import ctrip.business.viewmodel.CityModel;

/**
 * The hotel name search pane of the older hotel search page: typed names go to the server stand-in
 * (which suggests no hotels), so the typed name is offered as the only row.
 */
@RunWith(RobolectricTestRunner.class)
public class ScheduleHotelSearchFragmentTest {

    private CtripBaseActivityV2 activity;

    @Before
    public void setUp() {
        // Registers the schedule bus module before each test's activity is built.
        Bus.register(new ScheduleBusObject("schedule"));
        activity = Robolectric.buildActivity(CtripBaseActivityV2.class).setup().get();
    }

    /** Hosts the pane as ScheduleHotelSearchActivity does: search bar views bound, list added. */
    private ScheduleHotelSearchFragment show(CityModel city) {
        View bar = activity.getLayoutInflater().inflate(R.layout.cts_travel_schedule_hotel_search_layout, null);
        FrameLayout container = new FrameLayout(activity);
        container.setId(R.id.schedule_hotel_name_search_layout);
        activity.setContentView(container);
        SuggestHotelModel hotel = new SuggestHotelModel();
        // The starting hotel carries id -1, and the other constructor strings are empty.
        hotel.hotelId = -1;
        ScheduleHotelSearchFragment fragment = new ScheduleHotelSearchFragment(hotel, "", city, "");
        // Binds the detached bar before the commit, so the pane is tied to these views when it
        // starts.
        fragment.bindViews(bar);
        activity.getSupportFragmentManager().beginTransaction().add(R.id.schedule_hotel_name_search_layout, fragment).commitNow();
        return fragment;
    }

    private static void await(long millis) {
        // Always waits the full time, with no exit condition. Each pass advances the main looper
        // by 50 ms and sleeps 20 ms of real time.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt ends the wait early.
                return;
            }
        }
    }

    private static ListView list(ScheduleHotelSearchFragment fragment) {
        // Looks the list up through the pane's rootView field.
        return (ListView) fragment.rootView.findViewById(R.id.schedule_hotel_name_search_list);
    }

    @Test
    public void typedNameIsOfferedWhenTheServerSuggestsNoHotel() {
        CityModel shanghai = new CityModel();
        shanghai.cityID = 2;
        shanghai.cityName = "上海";
        ScheduleHotelSearchFragment fragment = show(shanghai);

        fragment.onKeywordChanged("海边的小旅店");
        await(1500);

        ListView list = list(fragment);
        // A single row: the one hotel the server has for this keyword in city 2.
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("海边的小旅店", ((TextView) row.findViewById(android.R.id.text1)).getText().toString());
    }

    @Test
    public void serversHotelsOfTheCityAreListedForTheKeyword() {
        CityModel shanghai = new CityModel();
        shanghai.cityID = 2;
        shanghai.cityName = "上海";
        ScheduleHotelSearchFragment fragment = show(shanghai);

        fragment.onKeywordChanged("外滩");
        await(1500);

        ListView list = list(fragment);
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("和平饭店", ((TextView) row.findViewById(android.R.id.text1)).getText().toString());
        // text2 holds the address line under the hotel name.
        assertEquals("南京东路20号", ((TextView) row.findViewById(android.R.id.text2)).getText().toString());
    }

    @Test
    public void pickingTheTypedNameWithoutACityAsksForTheCity() {
        // A null city is what makes picking a row ask for a city.
        ScheduleHotelSearchFragment fragment = show(null);

        fragment.onKeywordChanged("和平饭店");
        await(600);

        ListView list = list(fragment);
        // performClick goes to the row view itself rather than through the list. The toast
        // therefore has to come from the row's own click handler.
        list.getAdapter().getView(0, null, list).performClick();
        // ShadowToast records the text of the most recent toast shown.
        assertEquals(activity.getString(R.string.schedule_please_select_city), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aKeywordOfTheSameLengthIsSearchedAgain() {
        CityModel shanghai = new CityModel();
        shanghai.cityID = 2;
        shanghai.cityName = "上海";
        ScheduleHotelSearchFragment fragment = show(shanghai);
        fragment.onKeywordChanged("外滩");
        await(1500);

        // The second keyword has the same two-character length as the first. It must still start a
        // new search instead of being taken as unchanged.
        fragment.onKeywordChanged("外地");
        await(1500);

        ListView list = list(fragment);
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        // The typed 外地 as the only row shows the list was rebuilt for the new keyword, and the
        // earlier hotel was not left behind.
        assertEquals("外地", ((TextView) row.findViewById(android.R.id.text1)).getText().toString());
    }
}
