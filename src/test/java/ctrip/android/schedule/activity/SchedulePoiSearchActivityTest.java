/*
 * Drives the POI search screen under Robolectric. One test installs a location fix whose city
 * carries only an id and checks that the city list names that city. Both tests then type keywords
 * and poll the display list until a POI with the keyword's name appears. Each polling round
 * advances the main looper by 100 ms of virtual time and sleeps 50 ms of real time, so work on
 * other threads can finish and post back; a poll loop gives up after 40 rounds. The fix is static
 * state and is reset after every test.
 */
package ctrip.android.schedule.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import ctrip.android.location.CTCoordinate2D;
import ctrip.android.location.CTCtripCity;
import ctrip.android.location.CTGeoAddress;
import ctrip.android.location.CTLocationManager;
import ctrip.android.schedule.business.generate.model.DiscoveryPoiInformationModel;
import ctrip.android.schedule.business.sender.cachebean.MyTravelListCacheBean;

/**
 * The POI search after the host located the device in a city (its id only, as a fix gives it):
 * the located city is offered by name and a keyword lists the server's POIs.
 */
@RunWith(RobolectricTestRunner.class)
public class SchedulePoiSearchActivityTest {

    @After
    public void dropFix() {
        // Clears the static fix so that a later test does not start with this city already
        // located.
        CTLocationManager.setFix(null, null, null);
    }

    @Test
    public void afterALocateTheSearchOffersTheCityAndListsThePoisOfTheKeyword() throws InterruptedException {
        CTCtripCity shanghai = new CTCtripCity();
        CTCtripCity.CityEntity entity = new CTCtripCity.CityEntity();
        entity.CityID = "2";
        shanghai.CityEntities.add(entity);
        // Only the city id "2" is set on the fix and no name is given, so the name asserted below
        // must be resolved from that id.
        CTLocationManager.setFix(new CTCoordinate2D(121.47, 31.23), new CTGeoAddress(), shanghai);
        // no trips: the search offers the located city
        MyTravelListCacheBean.getInstance().getTravelCardList().clear();

        SchedulePoiSearchActivity activity = Robolectric.buildActivity(SchedulePoiSearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SchedulePoiSearchActivity.class)).setup().get();
        assertEquals("上海", activity.cityItems.get(0).name);

        activity.searchText.setText("豫园");
        List<String> pois = new ArrayList<>();
        // At most 40 rounds; the loop ends as soon as any POI has been collected, so pois is never
        // cleared in this test.
        for (int i = 0; i < 40 && pois.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
            // displayList mixes row types, and only the POI models among them are collected.
            for (Object item : activity.displayList) {
                if (item instanceof DiscoveryPoiInformationModel) {
                    pois.add(((DiscoveryPoiInformationModel) item).poiName);
                }
            }
        }
        // The collected names serve as the failure message.
        assertTrue(pois.toString(), pois.contains("豫园"));
    }

    @Test
    public void aKeywordReplacedByOneOfTheSameLengthIsSearchedToo() throws InterruptedException {
        SchedulePoiSearchActivity activity = Robolectric.buildActivity(SchedulePoiSearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SchedulePoiSearchActivity.class)).setup().get();
        List<String> pois = new ArrayList<>();
        // the second keyword replaces the first, same length
        for (String keyword : new String[]{"豫园", "外滩"}) {
            activity.searchText.setText(keyword);
            // Unlike the first test, pois is refilled each round. After the switch it no longer
            // holds the first keyword's match, so that match cannot satisfy the second keyword.
            for (int i = 0; i < 40 && !pois.contains(keyword); i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(50);
                pois.clear();
                for (Object item : activity.displayList) {
                    if (item instanceof DiscoveryPoiInformationModel) {
                        pois.add(((DiscoveryPoiInformationModel) item).poiName);
                    }
                }
            }
            assertTrue(keyword + " " + pois, pois.contains(keyword));
        }
        // Once both keywords have listed their POIs, the progress view is expected to be hidden.
        assertEquals(View.GONE, activity.progressView.getVisibility());
    }
}
