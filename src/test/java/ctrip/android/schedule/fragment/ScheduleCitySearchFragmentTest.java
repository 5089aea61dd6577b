/*
 * Drives ScheduleCitySearchFragment under Robolectric. searchParis hosts the pane in a fresh
 * CtripBaseActivityV2 with the hotel search bar bound, types a keyword and pumps the main looper
 * until the server's answer has landed. Both tests then read the pane's list: the first checks the
 * single no-result row and the hidden spinner, and the second taps that row and checks that no
 * pick listener received a city.
 */
package ctrip.android.schedule.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.bus.Bus;
import ctrip.android.schedule.R;
import ctrip.android.schedule.ScheduleBusObject;
import ctrip.business.viewmodel.CityModelForCityList;

import java.util.ArrayList;
import java.util.List;

/**
 * The city search pane of the older hotel search page: a keyword of two or more bytes goes to the
 * server's hotel city search (MyTravelListSender.sendGetHotelCityListSearch); the server stand-in
 * finds no city, so the pane shows the no-result row and hides its spinner.
 */
@RunWith(RobolectricTestRunner.class)
public class ScheduleCitySearchFragmentTest {

    /** Types 巴黎 into the pane of a fresh page, lets the server answer, and returns the search bar. */
    private static View searchParis(ScheduleCitySearchFragment fragment) {
        // Registers the schedule bus module before the activity is built.
        Bus.register(new ScheduleBusObject("schedule"));
        CtripBaseActivityV2 activity = Robolectric.buildActivity(CtripBaseActivityV2.class).setup().get();
        View bar = activity.getLayoutInflater().inflate(R.layout.cts_travel_schedule_hotel_search_layout, null);
        FrameLayout container = new FrameLayout(activity);
        container.setId(R.id.schedule_hotel_name_search_layout);
        activity.setContentView(container);
        // The bar is inflated on its own and never attached. The spinner the test later checks is
        // the one inside this bar, so the pane has to be bound to it before it starts.
        fragment.bindViews(bar);
        // commitNow attaches the fragment at once, so its view exists before the keyword is typed.
        activity.getSupportFragmentManager().beginTransaction().add(R.id.schedule_hotel_name_search_layout, fragment).commitNow();

        fragment.onKeywordChanged("巴黎");
        // This wait has no exit condition and always runs the full 1.5 s. Each pass moves the main
        // looper's clock on by 50 ms and then sleeps 20 ms of real time, so work posted from the
        // sender thread can arrive.
        long end = System.currentTimeMillis() + 1500;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt ends the wait early, and the test then asserts on whatever state
                // has been reached.
                break;
            }
        }
        return bar;
    }

    @Test
    public void serverSearchWithoutCitiesShowsTheNoResultRow() {
        ScheduleCitySearchFragment fragment = new ScheduleCitySearchFragment(0, null);
        View bar = searchParis(fragment);

        ListView list = (ListView) fragment.getView().findViewById(R.id.hotel_city_list);
        // A count of exactly 1 means no city row was added beside the no-result row.
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("没有结果", ((TextView) row.findViewById(android.R.id.text1)).getText().toString());
        assertEquals(View.GONE, bar.findViewById(R.id.schedule_hotel_city_loading).getVisibility());
    }

    @Test
    public void tappingTheNoResultRowPicksNoCity() {
        final List<CityModelForCityList> picked = new ArrayList<>();
        // The constructor's second argument takes the pick listener, here writing into picked.
        ScheduleCitySearchFragment fragment = new ScheduleCitySearchFragment(0, picked::add);
        // Both routes feed the same list, so a pick through either one would make its size
        // nonzero.
        fragment.setCallback((tab, city) -> picked.add(city));
        searchParis(fragment);

        ListView list = (ListView) fragment.getView().findViewById(R.id.hotel_city_list);
        // performItemClick with position 0 goes through the list's item click listener, as a tap
        // would.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);

        assertEquals(0, picked.size());
    }
}
