/*
 * Checks the older trip map activities under Robolectric. Each test first stores a list of orders,
 * or null, through TravelMapHelper.saveCurrentTravelScheduleList, then builds an activity and
 * drains the main looper. The day map is checked through the markers on its mAMap and the
 * half-card ViewPager. The launch map is polled until it finishes, and the Intent it starts is
 * used to build the oversea map. Its web page is simulated by calling the JavaScript interface
 * registered as mapDAO. TravelMapHelper and CTLocationManager hold static state, so tests set them
 * before building, and one clears the location fix again afterward.
 */
package ctrip.android.schedule.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.amap.api.maps2d.model.Marker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import ctrip.android.location.CTLocationManager;
import ctrip.android.schedule.R;
import ctrip.android.schedule.business.generate.model.TravelOrderInformationModel;
import ctrip.android.schedule.map.TravelMapHelper;
import ctrip.android.schedule.map.TravelMapItem;

/**
 * The old trip maps, started by Intent after the trip's orders are saved in TravelMapHelper.
 */
@RunWith(RobolectricTestRunner.class)
public class ScheduleOldMapScreensTest {

    /**
     * Builds an order with the fields the map tests read: businessType 3, sourceType 1, a name, a
     * depart city, and the hotel's latitude and longitude as decimal strings.
     */
    private static TravelOrderInformationModel hotel(String name, String latitude, String longitude) {
        TravelOrderInformationModel order = new TravelOrderInformationModel();
        order.businessType = 3;
        order.sourceType = 1;
        order.itemName = name;
        order.departCityName = "上海";
        order.hotelInfoModel.locationInfoModel.latitude = latitude;
        order.hotelInfoModel.locationInfoModel.longitude = longitude;
        return order;
    }

    private static ArrayList<TravelOrderInformationModel> orders() {
        ArrayList<TravelOrderInformationModel> orders = new ArrayList<>();
        // The two hotels have different coordinates, so each gets its own marker.
        orders.add(hotel("和平饭店", "31.2400", "121.4900"));
        orders.add(hotel("静安酒店", "31.2300", "121.4500"));
        return orders;
    }

    @Test
    public void dayMapShowsOneMarkerAndOneCardPerOrder() {
        TravelMapHelper.saveCurrentTravelScheduleList(orders());
        // EXTRA_FORCE_POS 0 picks the first card, and TRAVELDAY_TIME gives the day as a date-time
        // string.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TravelScheduleMapActivity.class)
                .putExtra("TRAVELDAY_TIME", "2026-12-18 09:00:00").putExtra(TravelScheduleBaseMapActivity.EXTRA_FORCE_POS, 0);
        TravelScheduleMapActivity activity = Robolectric.buildActivity(TravelScheduleMapActivity.class, intent).setup().get();
        // Runs the work the activity posted during setup, so the markers and cards exist before
        // they are counted.
        shadowOf(Looper.getMainLooper()).idle();

        List<Marker> markers = activity.mAMap.getMapScreenMarkers();
        assertEquals(2, markers.size());
        List<String> titles = new ArrayList<>();
        for (Marker marker : markers) {
            // Each marker carries its TravelMapItem as its object, and getCityAddress of that item
            // is expected to return the order's name.
            titles.add(((TravelMapItem) marker.getObject()).getCityAddress());
        }
        assertTrue(titles.contains("和平饭店") && titles.contains("静安酒店"));
        android.support.v4.view.ViewPager pager = activity.findViewById(R.id.half_card_slide_pager);
        assertEquals(2, pager.getAdapter().getCount());
        // Laid out on screen, the pager shows the orders' cards; the map hides their order entrance.
        assertEquals(2, pager.getChildCount());
        assertEquals(View.GONE, pager.findViewById(R.id.order_detail_entrance_view).getVisibility());
    }

    @Test
    public void dayMapWithoutOrdersOpensWithoutMarkersOrCards() {
        TravelMapHelper.saveCurrentTravelScheduleList(null);
        // Clearing the fix means this run has neither orders nor a location.
        CTLocationManager.setFix(null, null, null);
        TravelScheduleMapActivity activity = Robolectric.buildActivity(TravelScheduleMapActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TravelScheduleMapActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // With no orders the day map stays open instead of finishing.
        assertFalse(activity.isFinishing());
        assertEquals(0, activity.mAMap.getMapScreenMarkers().size());
        android.support.v4.view.ViewPager pager = activity.findViewById(R.id.half_card_slide_pager);
        assertEquals(0, pager.getAdapter().getCount());
    }

    @Test
    public void dayMapWithoutOrdersInANamedLocatedCityOpensWithoutMarkersOrCards() {
        TravelMapHelper.saveCurrentTravelScheduleList(null);
        ctrip.android.location.CTGeoAddress address = new ctrip.android.location.CTGeoAddress();
        address.city = "上海";
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION);
        // The fix is set before building, with longitude first, so the page sees a located city
        // named Shanghai; it is cleared right after the looper drains so later tests start without
        // it.
        CTLocationManager.setFix(new ctrip.android.location.CTCoordinate2D(121.47, 31.23), address, null);
        TravelScheduleMapActivity activity = Robolectric.buildActivity(TravelScheduleMapActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TravelScheduleMapActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        CTLocationManager.setFix(null, null, null);

        assertFalse(activity.isFinishing());
        assertEquals(0, activity.mAMap.getMapScreenMarkers().size());
        android.support.v4.view.ViewPager pager = activity.findViewById(R.id.half_card_slide_pager);
        assertEquals(0, pager.getAdapter().getCount());
    }

    @Test
    public void launchMapWithoutOrdersSaysSoAndCloses() throws Exception {
        TravelMapHelper.saveCurrentTravelScheduleList(null);
        TravelScheduleLaunchMap activity = Robolectric.buildActivity(TravelScheduleLaunchMap.class,
                new Intent(RuntimeEnvironment.getApplication(), TravelScheduleLaunchMap.class)).create().get();
        // Up to 40 rounds of 50 ms real sleep and 500 ms of looper time, ending as soon as the
        // activity finishes.
        for (int i = 0; i < 40 && !activity.isFinishing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        assertTrue(activity.isFinishing());
        // The most recent toast must carry the load-failure text.
        assertEquals("数据加载失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void launchMapOpensTheOverseaMapWhosePageGetsTheMarkers() throws Exception {
        TravelMapHelper.saveCurrentTravelScheduleList(orders());
        Intent launch = new Intent(RuntimeEnvironment.getApplication(), TravelScheduleLaunchMap.class)
                .putExtra("TRAVELDAY_TIME", "2026-12-18 09:00:00");
        TravelScheduleLaunchMap launcher = Robolectric.buildActivity(TravelScheduleLaunchMap.class, launch).create().get();
        for (int i = 0; i < 40 && !launcher.isFinishing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        // The oversea map is expected even though both hotels lie in Shanghai, with force position
        // 0 passed on.
        Intent started = shadowOf(launcher).getNextStartedActivity();
        assertEquals(TravelScheduleMapOverseaActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(0, started.getIntExtra(TravelScheduleBaseMapActivity.EXTRA_FORCE_POS, -1));

        TravelScheduleMapOverseaActivity map = Robolectric.buildActivity(TravelScheduleMapOverseaActivity.class, started).create().get();
        WebView webView = map.mWebView;
        // Takes the object the activity registered under mapDAO and calls onMapLoaded on it, as
        // the loaded page would.
        MapJsInterface page = (MapJsInterface) shadowOf(webView).getJavascriptInterface("mapDAO");
        page.onMapLoaded();
        shadowOf(Looper.getMainLooper()).idle();
        // After the page reports it has loaded, the last URL given to the WebView must be the
        // setMyLocation call built from mMyPosPoint.
        assertEquals("javascript:setMyLocation(" + map.mMyPosPoint.latitude + "," + map.mMyPosPoint.longitude + ")",
                shadowOf(webView).getLastLoadedUrl());
        // getMarkers is expected to return one string that holds both order names.
        String markers = page.getMarkers();
        assertTrue(markers.contains("和平饭店") && markers.contains("静安酒店"));
    }
}
