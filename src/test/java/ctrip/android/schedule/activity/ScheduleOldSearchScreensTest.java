/*
 * Launches the old hotel search screen under Robolectric with a hotel name and a city model as
 * Intent extras. It then runs the main looper's queued tasks and checks that a fragment tagged
 * "HotelSearchFragment" is attached.
 */
package ctrip.android.schedule.activity;

import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

import ctrip.business.viewmodel.CityModel;

/**
 * The old hotel search screen, started by Intent with the extras it reads.
 */
@RunWith(RobolectricTestRunner.class)
public class ScheduleOldSearchScreensTest {

    @Test
    public void hotelSearchOpensTheSearchForTheGivenCity() {
        CityModel city = new CityModel();
        city.cityID = 2;
        city.cityName = "上海";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TravelHotelSearchActivity.class)
                .putExtra("HOTEL_NAME", "和平饭店").putExtra("CITY_MODEL", city);
        TravelHotelSearchActivity activity = Robolectric.buildActivity(TravelHotelSearchActivity.class, intent).setup().get();
        // Runs the tasks still queued on the main looper, such as a posted fragment commit, before
        // the tag lookup.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("HotelSearchFragment"));
    }
}
