package ctrip.android.schedule.module.suggest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.facebook.react.bridge.WritableNativeMap;

import java.util.Calendar;
import java.util.HashMap;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import ctrip.android.bus.Bus;
import ctrip.android.bus.BusObject;
import ctrip.android.schedule.business.sender.MyTravelListSender;
import ctrip.android.view.home.CtripHomeActivity;
import ctrip.business.login.CtripLoginManager;

/**
 * The timeline's recommendation: the list answer attaches the server's recommendation of a hotel's
 * city to the hotel's day; the schedule tab shows it under that card and CRN timelineRecommendData
 * answers its module.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class CtsBizSuggestHeplerTest {

    @After
    public void signOut() {
        CtripLoginManager.setUser(null);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("GLOABLE_LOGOUT_SUCCESS_NOTIFICATION"));
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What the CRN bridge answers to method with params, once the main looper has run. */
    private static Object crn(Context context, String method, HashMap<String, Object> params) throws InterruptedException {
        final Object[] answer = new Object[1];
        Bus.asyncCallData(context, "schedule/call_native_data_from_crn", new BusObject.AsyncCallResultListener() {
            @Override
            public void asyncCallResult(String status, Object... objects) {
                answer[0] = objects[0];
            }
        }, method, params);
        for (int i = 0; i < 50 && answer[0] == null; i++) {
            idle();
            Thread.sleep(20);
        }
        return answer[0];
    }

    /** The shown text view of that text, or null. */
    private static View shownText(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = shownText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void aHotelsDayShowsTheRecommendationOfItsCityAndCrnAnswersIt() throws Exception {
        CtripLoginManager.setUser("recomm-hotel");
        CtripLoginManager.loginAction(null, null, null, null);
        while (!MyTravelListSender.getInstance().canBeCalledContinusly()) {
            Thread.sleep(50);
        }
        CtripHomeActivity home = Robolectric.buildActivity(CtripHomeActivity.class,
                new Intent().putExtra("HOME_PAGE_INDEX", CtripHomeActivity.SCHEDULE_TAB)).setup().get();
        // a hotel in 上海 (city 2) from tomorrow, added as a CRN page adds one
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        HashMap<String, Object> hotel = new HashMap<>();
        hotel.put("sbtype", 3);
        hotel.put("iid", "1001");
        hotel.put("iname", "湖畔酒店");
        hotel.put("acid", 2);
        hotel.put("days", 2);
        hotel.put("date", tomorrow.getTimeInMillis());
        crn(home, "sendAddCardService", hotel);
        // back to the tab, as a user back from the add page
        while (!MyTravelListSender.getInstance().canBeCalledContinusly()) {
            Thread.sleep(50);
        }
        shownText(home.getWindow().getDecorView(), "首页").performClick();
        shownText(home.getWindow().getDecorView(), "行程").performClick();

        // the banner under the hotel: the recommendation's title, and its page with the module's title and POIs
        View page = null;
        for (int i = 0; i < 100 && page == null; i++) {
            idle();
            Thread.sleep(20);
            page = shownText(home.getWindow().getDecorView(), "当地玩乐  外滩  豫园");
        }
        assertNotNull(page);
        assertNotNull(shownText(home.getWindow().getDecorView(), "上海玩乐推荐"));

        HashMap<String, Object> ask = new HashMap<>();
        ask.put("recommendType", 2);
        WritableNativeMap answer = (WritableNativeMap) crn(home, "timelineRecommendData", ask);
        JSONObject module = JSON.parseObject((String) answer.toHashMap().get("data"));
        assertEquals("上海", answer.toHashMap().get("cityName"));
        assertEquals("当地玩乐", module.getString("title"));
        JSONObject poi = module.getJSONArray("recommendPoiList").getJSONObject(0).getJSONObject("recommendPoiModel");
        assertEquals(201, poi.getIntValue("poiId"));
        assertEquals("外滩", poi.getString("poiName"));
        assertTrue(module.getJSONArray("recommendPoiList").getJSONObject(1).toJSONString().contains("豫园"));
    }
}
