/*
 * Shows SchedulePoiDetailFragment as a dialog on a fresh CtripBaseActivityV2 and reads its text
 * views. show builds a RecommendPoiModel with the given distance string, sets the distance prefix,
 * shows the fragment and idles the looper so its view exists. Each expected distance line is built
 * from the same string resources the card uses: the where-prefix followed by either the kilometre
 * or the metre format.
 */
package ctrip.android.schedule.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.bus.Bus;
import ctrip.android.schedule.R;
import ctrip.android.schedule.ScheduleBusObject;
import ctrip.android.schedule.business.generate.model.RecommendPoiModel;

/**
 * The POI card that the older map pages open for a nearby place: its name, introduction and
 * distance show; a distance that is no number is shown as given.
 */
@RunWith(RobolectricTestRunner.class)
public class SchedulePoiDetailFragmentTest {

    private CtripBaseActivityV2 activity;

    @Before
    public void setUp() {
        Bus.register(new ScheduleBusObject("schedule"));
        activity = Robolectric.buildActivity(CtripBaseActivityV2.class).setup().get();
    }

    /** Opens the card as TravelScheduleBaseMapActivity does, with no map controller. */
    private View show(String distance) {
        RecommendPoiModel poi = new RecommendPoiModel();
        poi.poiId = 7;
        poi.name = "外滩";
        poi.introduce = "黄浦江畔的建筑群";
        poi.distance = distance;
        SchedulePoiDetailFragment fragment = new SchedulePoiDetailFragment(null, poi, "20260501000000");
        // This prefix fills the where-resource in the expected distance text.
        fragment.setDistance("距酒店");
        fragment.show(activity.getSupportFragmentManager(), "poi");
        // show(FragmentManager, tag) commits without waiting; this idle runs that commit, so
        // getView below is not null.
        shadowOf(Looper.getMainLooper()).idle();
        return fragment.getView();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void showsThePlaceWithItsDistanceInKilometers() {
        View root = show("1250");

        assertEquals("外滩", text(root, R.id.travel_schedule_nearby_card_des));
        assertEquals("黄浦江畔的建筑群", text(root, R.id.travel_schedule_nearby_card_content_des));
        // 1250 metres becomes "1.3" km: 1250 / 1000 = 1.25, which the card shows to one decimal as
        // 1.3.
        assertEquals(activity.getString(R.string.travel_schedule_poi_distance_where, "距酒店")
                        + activity.getString(R.string.travel_schedule_poi_distance_km, "1.3"),
                text(root, R.id.travel_schedule_nearby_card_distance));
        // No detail page address: no button that would open nothing.
        assertEquals(View.GONE, root.findViewById(R.id.cts_gotolook_more_detail).getVisibility());
    }

    @Test
    public void aDistanceThatIsNoNumberIsShownAsGiven() {
        View root = show("附近");

        // A distance that is not a number falls back to the metre format, with the raw text where
        // the number would go.
        assertEquals(activity.getString(R.string.travel_schedule_poi_distance_where, "距酒店")
                        + activity.getString(R.string.travel_schedule_poi_distance_m, "附近"),
                text(root, R.id.travel_schedule_nearby_card_distance));
    }
}
