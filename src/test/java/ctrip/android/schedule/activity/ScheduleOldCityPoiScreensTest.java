package ctrip.android.schedule.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ctrip.android.bus.Bus;
import ctrip.android.bus.BusObject;
import ctrip.android.schedule.R;
import ctrip.android.schedule.adapter.CityItem;
import ctrip.android.schedule.business.generate.ScheduleListSearchCoreRequest;
import ctrip.android.schedule.business.generate.ScheduleListSearchCoreResponse;
import ctrip.android.schedule.business.generate.model.CityWeatherInformationModel;
import ctrip.android.schedule.business.generate.model.PoiDayTourInfoModel;
import ctrip.android.schedule.business.generate.model.ScheduleCardInformationModel;
import ctrip.android.schedule.business.generate.model.SuggestHotelModel;
import ctrip.android.schedule.business.generate.model.TravelOrderInformationModel;
import ctrip.android.schedule.business.sender.cachebean.MyTravelListCacheBean;
import ctrip.android.schedule.fragment.ScheduleCityPickerFragment;
import ctrip.business.server.ScheduleServer;
import ctrip.business.viewmodel.CityModelForCityList;

/**
 * The old city picker, hotel search, POI search and line, and weather screens, started by Intent
 * with the extras they read; the cards they add are looked up in the server stand-in's list.
 */
@RunWith(RobolectricTestRunner.class)
public class ScheduleOldCityPoiScreensTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** Lets a request run on the sender thread and its answer reach the main looper. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }

    private static boolean serverHasCard(int cardType, String cityName) {
        ScheduleListSearchCoreResponse list = (ScheduleListSearchCoreResponse)
                ScheduleServer.answer(new ScheduleListSearchCoreRequest(), ScheduleListSearchCoreResponse.class);
        for (ScheduleCardInformationModel card : list.cardList) {
            if (card.cardType == cardType && cityName.equals(card.endCityName)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void poiSearchShowsTheAnswerAndAnEmptyKeywordShowsRecentCitiesAgain() throws InterruptedException {
        SchedulePoiSearchActivity activity = Robolectric.buildActivity(SchedulePoiSearchActivity.class,
                new Intent(app, SchedulePoiSearchActivity.class)).setup().get();
        activity.searchText.setText("西湖");
        settle();
        // the stand-in knows no POI: one "no result" row
        assertEquals(1, activity.displayList.size());
        assertEquals(-5, ((CityItem) activity.displayList.get(0)).type);

        activity.searchText.setText(" ");
        assertEquals(activity.cityItems, activity.displayList);
    }

    @Test
    public void poiLineAddsTheDayTourToTheTripList() throws InterruptedException {
        SchedulePoiLineDetailActivity activity = Robolectric.buildActivity(SchedulePoiLineDetailActivity.class,
                new Intent(app, SchedulePoiLineDetailActivity.class).putExtra("line_id", 12L)).setup().get();
        settle();
        assertNotNull(activity.dayTourCache);
        activity.addPoiToSchedule(Calendar.getInstance());
        settle();
        assertTrue(serverHasCard(901, ""));
    }

    @Test
    public void poiLineOfAnOrderShowsItsStops() {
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
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("外滩", ((TextView) row.findViewById(R.id.schedule_poi_line_detail_name)).getText().toString());
        assertEquals("1.2公里", ((TextView) row.findViewById(R.id.schedule_poi_line_detail_distance)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.schedule_poi_line_detail_action).getVisibility());
    }

    @Test
    public void hotelSearchAddsTheTypedHotelAndGoesHome() throws InterruptedException {
        ScheduleHotelSearchActivity activity = Robolectric.buildActivity(ScheduleHotelSearchActivity.class,
                new Intent(app, ScheduleHotelSearchActivity.class)).setup().get();
        settle();
        assertNotNull(activity.cityPickerFragment.getView());
        ((TextView) activity.findViewById(R.id.schedule_hotel_search_city)).setText("青岛");
        activity.selectedHotel = new SuggestHotelModel();
        activity.selectedHotel.hotelId = -1;
        activity.selectedHotel.hotelName = "海边的酒店";
        Calendar checkOut = Calendar.getInstance();
        checkOut.add(Calendar.DATE, 2);
        activity.sendAddHotelCard(Calendar.getInstance(), checkOut);
        settle();
        assertTrue(serverHasCard(2101, "青岛"));
        assertEquals("ctrip.android.schedule.action.locateCard", shadowOf(app).getNextStartedActivity().getAction());
    }

    @Test
    public void weatherShowsTheCachedWeatherAndNothingWithoutExtras() {
        CityWeatherInformationModel weather = new CityWeatherInformationModel();
        weather.cityName = "厦门";
        weather.weatherLiveModel.weatherName = "晴";
        weather.weatherLiveModel.temperature = 25;
        MyTravelListCacheBean.getInstance().cityWeatherList.clear();
        MyTravelListCacheBean.getInstance().cityWeatherList.add(weather);
        ScheduleWeatherRecommendActivity activity = Robolectric.buildActivity(ScheduleWeatherRecommendActivity.class,
                new Intent(app, ScheduleWeatherRecommendActivity.class).putExtra("DATA_TAG", true)).setup().get();
        assertEquals("晴", activity.dayView.getText().toString());
        assertEquals("25", activity.temperatureView.getText().toString());
        // no forecast: no day shows
        assertEquals(View.GONE, activity.weatherView1.getVisibility());

        activity = Robolectric.buildActivity(ScheduleWeatherRecommendActivity.class,
                new Intent(app, ScheduleWeatherRecommendActivity.class)).setup().get();
        assertEquals("", activity.dayView.getText().toString());
    }

    @Test
    public void weatherFromAPushShowsItsContentOnceTheServerAnswers() throws InterruptedException {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Intent push = new Intent(app, ScheduleWeatherRecommendActivity.class).putExtra("FromPushIntent", true)
                .putExtra("WEATHER", "{\"act\":\"4\",\"cityId\":\"2\",\"weatherTime\":\"20261217\"}");
        ScheduleWeatherRecommendActivity activity = Robolectric.buildActivity(ScheduleWeatherRecommendActivity.class, push).setup().get();
        settle();
        assertEquals(View.VISIBLE, activity.flexTitleView.getVisibility());
    }

    @Test
    public void cityPickerShowsTheHostsHotelCitiesOnlyForHotelCities() throws InterruptedException {
        final HashMap<String, ArrayList<CityModelForCityList>> cities = new HashMap<>();
        CityModelForCityList shanghai = new CityModelForCityList();
        shanghai.cityModel.cityID = 2;
        shanghai.cityModel.cityName = "上海";
        cities.put("S", new ArrayList<>(Arrays.asList(shanghai)));
        // the host's hotel bundle answers the city list
        Bus.register(new BusObject("hotel") {
            @Override
            public Object doDataJob(Context context, String bizName, Object... params) {
                return "hotel/db/get_all_hotel_city".equals(bizName) ? cities : null;
            }

            @Override
            public void doAsyncDataJob(Context context, String bizName, AsyncCallResultListener listener, Object... params) {
            }

            @Override
            public Object doURLJob(Context context, String url) {
                return null;
            }

            @Override
            public void doAsyncURLJob(Context context, String url, AsyncCallResultListener listener) {
            }
        });
        TravelCityPickerActivity activity = Robolectric.buildActivity(TravelCityPickerActivity.class,
                new Intent(app, TravelCityPickerActivity.class).putExtra("SELECT_CITY_TYPE", 4128)).setup().get();
        settle();
        ScheduleCityPickerFragment picker = (ScheduleCityPickerFragment) activity.getSupportFragmentManager().getFragments().get(0);
        assertTrue(picker.cityData.contains(shanghai));

        activity = Robolectric.buildActivity(TravelCityPickerActivity.class,
                new Intent(app, TravelCityPickerActivity.class).putExtra("SELECT_CITY_TYPE", 4120)).setup().get();
        assertTrue(activity.getSupportFragmentManager().getFragments().isEmpty());
    }
}
