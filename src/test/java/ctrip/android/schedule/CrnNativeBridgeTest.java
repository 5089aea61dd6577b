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
 * names the pages use.
 */
@RunWith(RobolectricTestRunner.class)
public class CrnNativeBridgeTest {
    private Activity activity;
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
        Bus.register(busObject);
        busObject.onBundleCreate();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private void call(String plugin, String method, WritableNativeMap params) {
        CRNPluginManager.get().callFunction(activity, plugin, method, params, callback);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void savedTrainStationComesBackInTheTrainHistory() {
        WritableNativeMap station = new WritableNativeMap();
        station.putString("cityName", "杭州东");
        station.putInt("cityId", 17);
        call("Schedule", "saveTrainHistoryCity", station);

        assertEquals(1, replies.size());
        assertTrue(String.valueOf(replies.get(0)).contains("杭州东"));
    }

    @Test
    public void favouritePoiRefreshTimeIsKept() {
        WritableNativeMap params = new WritableNativeMap();
        params.putString("rtime", "20260101120000");
        call("ScheduleCalendar", "setFavoritePoiRefreshTime", params);

        assertEquals("20260101120000",
            SchedulePreference.getInstance().getString("CTS_TIRP_POI_COLLECTION_TIME", ""));
    }
}
