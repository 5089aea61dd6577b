/*
 * Tests of the module's plugin calls. Each call goes through the plugin manager with a host
 * activity and a callback that records the first argument of every reply, and each test checks the
 * reply as text for expected fragments. call settles main-thread replies by idling the main
 * looper, and awaitReply polls for replies that come from other threads. setUp registers the
 * module's bus object and runs its onBundleCreate before any call.
 */
package ctrip.android.schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.WritableNativeMap;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ctrip.android.bus.Bus;
import ctrip.android.reactnative.manager.CRNPluginManager;
import ctrip.android.schedule.util.preference.SchedulePreference;

/**
 * CRN pages call the module through its registered plugins; the add-trip helpers answer under the
 * names the pages use, with the host's airports, airlines and stations and the server's trains.
 */
@RunWith(RobolectricTestRunner.class)
public class CrnNativeBridgeTest {
    private Activity activity;
    /**
     * JUnit builds a new instance for each test method, so every test starts with an empty list;
     * only the first argument of each invoke is kept.
     */
    private final List<Object> replies = new ArrayList<>();
    private final Callback callback = new Callback() {
        @Override
        public void invoke(Object... args) {
            replies.add(args[0]);
        }
    };

    @Before
    public void setUp() {
        ScheduleBusObject busObject = new ScheduleBusObject("schedule");
        // The tests make their plugin calls only after this registration and the bundle creation
        // on the next line.
        Bus.register(busObject);
        busObject.onBundleCreate();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private void call(String plugin, String method, WritableNativeMap params) {
        CRNPluginManager.get().callFunction(activity, plugin, method, params, callback);
        // Runs whatever the call posted to the main looper, so a main-thread reply is already in
        // replies before the assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void savedTrainStationComesBackInTheTrainHistory() {
        WritableNativeMap station = new WritableNativeMap();
        station.putString("cityName", "杭州东");
        station.putInt("cityId", 17);
        call("Schedule", "saveTrainHistoryCity", station);

        // One call must give exactly one reply; a second answer would fail here.
        assertEquals(1, replies.size());
        assertTrue(String.valueOf(replies.get(0)).contains("杭州东"));
    }

    /** The reply of a call answered on another thread, once it comes. */
    private String awaitReply(String plugin, String method, WritableNativeMap params) throws InterruptedException {
        call(plugin, method, params);
        // Up to 50 rounds of 50 ms, about 2.5 s in all, idling the main looper each round so that
        // a reply posted back to it arrives; the loop stops at the first reply.
        for (int i = 0; i < 50 && replies.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Exactly one reply is required. String.valueOf turns it into text, so the checks match
        // JSON fragments by substring and depend on the reply having no spaces around its colons.
        assertEquals(1, replies.size());
        return String.valueOf(replies.get(0));
    }

    @Test
    public void airportsOfTheKeywordComeFromTheHost() throws InterruptedException {
        WritableNativeMap params = new WritableNativeMap();
        params.putString("keywords", "浦东");
        String reply = awaitReply("Schedule", "getFlightListWithKeyWords", params);
        // The code and the city must both appear in the same reply; the exact quoting matches each
        // one as a key with its value.
        assertTrue(reply.contains("\"airportCode\":\"PVG\""));
        assertTrue(reply.contains("\"cityName\":\"上海\""));
    }

    @Test
    public void airlineNameComesFromTheHost() throws InterruptedException {
        WritableNativeMap params = new WritableNativeMap();
        params.putString("airlineCode", "CA");
        assertTrue(awaitReply("Schedule", "getFlightAirlineName", params).contains("国际航空"));
    }

    @Test
    public void stationsOfTheKeywordComeFromTheHost() throws InterruptedException {
        WritableNativeMap params = new WritableNativeMap();
        params.putString("keyword", "杭州");
        String reply = awaitReply("Schedule", "searchTrainCities", params);
        // cityId is checked as an unquoted number.
        assertTrue(reply.contains("\"cityName\":\"杭州东\""));
        assertTrue(reply.contains("\"cityId\":17"));
    }

    @Test
    public void trainsBetweenTheCitiesComeFromTheServer() throws InterruptedException {
        WritableNativeMap params = new WritableNativeMap();
        params.putString("departCity", "上海");
        params.putString("arriveCity", "杭州");
        params.putString("departDate", "2026-12-20");
        String reply = awaitReply("Schedule", "fetchTrainList", params);
        // Checks a train and its departure time, written as a digits-only timestamp in the reply.
        assertTrue(reply.contains("\"trainName\":\"G7501\""));
        assertTrue(reply.contains("\"departureTime\":\"20261220081000\""));
    }

    @Test
    public void trainCityListHasTheHostsStationsByIndexAndHotOnes() throws InterruptedException {
        String reply = awaitReply("Schedule", "loadTrainCities", new WritableNativeMap());
        // The list must hold a non-empty hotCities array and a non-empty group under the index
        // letter S.
        assertTrue(reply.contains("\"hotCities\":[{"));
        assertTrue(reply.contains("\"S\":[{"));
        assertTrue(reply.contains("\"cityName\":\"上海虹桥\""));
    }

    @Test
    public void favouritePoiRefreshTimeIsKept() {
        WritableNativeMap params = new WritableNativeMap();
        params.putString("rtime", "20260101120000");
        // Uses the ScheduleCalendar plugin instead of Schedule; the test checks only the stored
        // preference, not any reply.
        call("ScheduleCalendar", "setFavoritePoiRefreshTime", params);

        // The key is used exactly as written in the code; the empty default makes a missing value
        // fail the comparison.
        assertEquals("20260101120000",
            SchedulePreference.getInstance().getString("CTS_TIRP_POI_COLLECTION_TIME", ""));
    }
}
