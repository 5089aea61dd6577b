/*
 * Drives four older senders (weather, train, day tour and flight status) through the old
 * CtripServerManager and checks what lands in each page's cache bean. Before each test, setUp
 * registers the schedule bus object and builds a fresh CtripBaseActivityV2. The send helper wraps
 * a SenderResultModel in an exchange model with a listener, starts it, and pumps the main looper
 * until bussinessSuccess fires or 1.5 seconds pass. Each test hands its own cache bean to the
 * sender and asserts on that bean once send returns true.
 */
package ctrip.android.schedule.business.sender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.activity.interfaces.BaseServerInterface;
import ctrip.android.activity.manager.CtripServerManager;
import ctrip.android.bus.Bus;
import ctrip.android.schedule.ScheduleBusObject;
import ctrip.android.schedule.business.sender.cachebean.AddCardCahcheBean;
import ctrip.android.schedule.business.sender.cachebean.DayTourDetailCacheBean;
import ctrip.android.schedule.business.sender.cachebean.FlightDynamicsCacheBean;
import ctrip.android.schedule.business.sender.cachebean.WeatherDetailSearchCacheBean;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.sender.SenderResultModel;

/**
 * The older senders: request -> old CtripServerManager -> SOTP engine -> schedule/execBusinessCommand
 * -> the server stand-in, and the answer back into the page's cache bean.
 */
@RunWith(RobolectricTestRunner.class)
public class OldSendersTest {

    /**
     * Host passed to getTargetNow, rebuilt before each test by setUp.
     */
    private CtripBaseActivityV2 activity;

    @Before
    public void setUp() {
        Bus.register(new ScheduleBusObject("schedule"));
        activity = Robolectric.buildActivity(CtripBaseActivityV2.class).setup().get();
    }

    /** Sends as the old pages do; true when the page hears bussinessSuccess. */
    private boolean send(SenderResultModel result) {
        // A one-element array lets the anonymous listener set a flag that this method can still
        // read.
        final boolean[] success = {false};
        CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(result);
        // Only success is recorded. Start, failure and cancel leave the flag false, so on those
        // send waits the full time and returns false.
        builder.addServerInterface(new BaseServerInterface() {
            @Override public void bussinessStar(SenderResultModel senderResultModel) { }
            @Override public void bussinessSuccess(String token, ResponseModel responseModel, boolean isFromCache) { success[0] = true; }
            @Override public void bussinessFail(String token, ResponseModel responseModel, boolean isFromCache) { }
            @Override public void bussinessCancel(String token, ResponseModel responseModel) { }
        });
        CtripServerManager.getTargetNow(builder.create(), null, activity);
        long end = System.currentTimeMillis() + 1500;
        // The loop stops as soon as the flag is set, so a quick answer does not cost the whole 1.5
        // seconds. An interrupt breaks out and returns whatever the flag holds.
        while (!success[0] && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                break;
            }
        }
        return success[0];
    }

    @Test
    public void weatherSearchFillsTheCityWeatherList() {
        WeatherDetailSearchCacheBean cache = new WeatherDetailSearchCacheBean();
        assertTrue(send(WeatherDetailSearchSender.getInstance().sendWeatherDetailSearch(cache, "2", "2030-01-01", "1")));
        // the trip's city (1), not the located one (2)
        assertEquals(1, cache.cityWeatherList.size());
        assertEquals("北京", cache.cityWeatherList.get(0).cityName);
        assertEquals("晴", cache.cityWeatherList.get(0).weatherLiveModel.weatherName);
    }

    @Test
    public void weatherSearchWithANonNumericCityIdSendsNothing() {
        // When the city id is not a number, the sender returns null instead of a request, so there
        // is nothing to send.
        assertNull(WeatherDetailSearchSender.getInstance().sendWeatherDetailSearch(new WeatherDetailSearchCacheBean(), "上海", "2030-01-01", "1"));
    }

    @Test
    public void trainSearchReplacesTheCachedTrains() {
        AddCardCahcheBean cache = new AddCardCahcheBean();
        assertTrue(send(AddCardSender.getInstance().sendGetTrainInfo(cache, "上海", "北京", "2030-01-01")));
        // the one train from a Shanghai station to a Beijing one, on that day
        assertEquals(1, cache.trainInfoList.size());
        assertEquals("G2", cache.trainInfoList.get(0).trainName);
        assertEquals("20300101090000", cache.trainInfoList.get(0).departureTime);
    }

    @Test
    public void dayTourDetailFillsTheTourList() {
        DayTourDetailCacheBean cache = new DayTourDetailCacheBean();
        assertTrue(send(DayTourDetailSender.getInstance().sendGetPoiList(cache, 12L)));
        // the line and its three stops
        assertEquals(1, cache.dayTourList.size());
        assertEquals(3, cache.dayTourList.get(0).poiList.size());
        assertEquals("灵隐寺", cache.dayTourList.get(0).poiList.get(1).name);

        // A second request for id 42 on the same bean leaves dayTourList empty, which shows the
        // answer replaces the earlier list rather than adding to it.
        assertTrue(send(DayTourDetailSender.getInstance().sendGetPoiList(cache, 42L)));
        assertTrue(cache.dayTourList.isEmpty());
    }

    @Test
    public void flightDynamicsTakesTheStatus() {
        FlightDynamicsCacheBean cache = new FlightDynamicsCacheBean();
        // The flight number, both airport codes and the date are read from the bean itself,
        // because sendFlightDynamicWithCacheBean takes no other arguments.
        cache.flightNo = "MU5101";
        cache.dportCode = "SHA";
        cache.aportCode = "PEK";
        cache.departDate = "20300101";
        assertTrue(send(FlightDynamicsSender.getInstance().sendFlightDynamicWithCacheBean(cache)));
        // Only the presence of a status is checked, not its value.
        assertNotNull(cache.flightStatus);
    }
}
