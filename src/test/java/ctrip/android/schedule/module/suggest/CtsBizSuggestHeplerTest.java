package ctrip.android.schedule.module.suggest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;


import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.facebook.react.bridge.WritableNativeMap;

import java.util.Calendar;
import java.util.HashMap;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import ctrip.android.schedule.module.mainlist.ScheduleMainFragmentTest;
import ctrip.android.view.home.CtripHomeActivity;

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
        ScheduleMainFragmentTest.logOut();
    }

    @Test
    public void aHotelsDayShowsTheRecommendationOfItsCityAndCrnAnswersIt() throws Exception {
        ScheduleMainFragmentTest.signIn("recomm-hotel");
        CtripHomeActivity home = ScheduleMainFragmentTest.openScheduleTab();
        // a hotel in 上海 (city 2) from tomorrow, added as a CRN page adds one
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        ScheduleMainFragmentTest.addHotel(home, "1001", "湖畔酒店", 2, tomorrow.getTimeInMillis(), 2);
        // back to the tab, as a user back from the add page
        ScheduleMainFragmentTest.backToTheTab(home);

        // the banner under the hotel: the recommendation's title, and its page with the module's title and POIs
        assertNotNull(ScheduleMainFragmentTest.waitForText(home, "当地玩乐  外滩  豫园"));
        assertNotNull(ScheduleMainFragmentTest.findText(home.getWindow().getDecorView(), "上海玩乐推荐"));

        HashMap<String, Object> ask = new HashMap<>();
        ask.put("recommendType", 2);
        WritableNativeMap answer = (WritableNativeMap) ScheduleMainFragmentTest.crn(home, "timelineRecommendData", ask);
        JSONObject module = JSON.parseObject((String) answer.toHashMap().get("data"));
        assertEquals("上海", answer.toHashMap().get("cityName"));
        assertEquals("当地玩乐", module.getString("title"));
        JSONObject poi = module.getJSONArray("recommendPoiList").getJSONObject(0).getJSONObject("recommendPoiModel");
        assertEquals(201, poi.getIntValue("poiId"));
        assertEquals("外滩", poi.getString("poiName"));
        assertTrue(module.getJSONArray("recommendPoiList").getJSONObject(1).toJSONString().contains("豫园"));
    }
}
