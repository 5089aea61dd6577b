/*
 * Checks the timeline recommendation manager's requests through its shared INSTANCE. A timeline
 * request is marked as sending until the main looper runs its answer; then the flag clears, the
 * adapter refreshes once, and nothing is kept for an answer without categories. A detail request
 * answers its bus listener with a map whose data is a JSON object. A hotel ask on a cached group
 * without a hotel module still gets an answer. Because INSTANCE is shared, each test works on its
 * own group id (7 or 8).
 */
package ctrip.android.schedule.module.suggest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.facebook.react.bridge.WritableNativeMap;

import ctrip.android.bus.BusObject;
import ctrip.android.schedule.business.generatesoa.ScheduleRecommendResponse;
import ctrip.android.schedule.business.generate.model.ScheduleCardInformationModel;
import ctrip.android.schedule.business.generate.model.ScheduleGroupInformationModel;
import ctrip.android.schedule.business.viewmodel.recommend.RecommendData;
import ctrip.android.schedule.module.mainlist.CtsCardExpandableAdapter;

@RunWith(RobolectricTestRunner.class)
public class CtsTimeLineRecommendMgrTest {

    @Test
    public void recommendRequestsGoThroughTheSoaTransportAndTheAnswerIsUsed() {
        // An array so the anonymous adapter subclass can count its calls.
        final int[] refreshes = {0};
        // The adapter starts with empty group and card lists; notifyDataSetChanged is overridden
        // to count refreshes instead of redrawing.
        CtsCardExpandableAdapter adapter = new CtsCardExpandableAdapter(RuntimeEnvironment.getApplication(),
                new ArrayList<ScheduleGroupInformationModel>(), new ArrayList<List<ScheduleCardInformationModel>>()) {
            @Override
            public void notifyDataSetChanged() {
                refreshes[0]++;
            }
        };
        CtsTimeLineRecommendMgr.INSTANCE.setMapStatusSending(7, true);
        CtsTimeLineRecommendMgr.INSTANCE.sendGetTimeLineRecommend("token", false, 7, adapter, 7, 1);
        // Sending is true right after the call, so the request has not finished synchronously.
        assertTrue(CtsTimeLineRecommendMgr.INSTANCE.isSuggestSending());

        // Idling the main looper runs the posted answer.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(CtsTimeLineRecommendMgr.INSTANCE.isSuggestSending());
        // Exactly one refresh for the one answer.
        assertEquals(1, refreshes[0]);
        // the server stand-in's SOA answer holds no recommends: an answer without categories is not kept
        assertFalse(CtsTimeLineRecommendMgr.INSTANCE.isHasMapRecommend(7));

        // a detail request hands the answered module on to the bus caller under "data"
        final List<Object> answers = new ArrayList<>();
        // An empty WritableNativeMap is passed in; the listener keeps results[0] from each call.
        CtsTimeLineRecommendMgr.INSTANCE.sendGetDetailRecommend(2, 4, false, 7, new WritableNativeMap(), new BusObject.AsyncCallResultListener() {
            @Override
            public void asyncCallResult(String errorCode, Object... results) {
                answers.add(results[0]);
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        // One answer means the listener was called exactly once.
        assertEquals(1, answers.size());
        String data = (String) ((WritableNativeMap) answers.get(0)).toHashMap().get("data");
        // data must hold a JSON object string.
        assertTrue(data.startsWith("{"));
    }

    @Test
    public void aHotelAskForAGroupWhoseAnswerHasNoHotelModuleIsStillAnswered() {
        // a group's cached timeline answer without the hotel module, as the server may send it
        RecommendData data = new RecommendData();
        data.groupId = 8;
        data.response = new ScheduleRecommendResponse();
        data.response.hotelRecommendModule = null;
        // The answer is cached under group 8, the group the ask below names.
        CtsTimeLineRecommendMgr.INSTANCE.addMapRecommend(8, data);

        final List<Object> answers = new ArrayList<>();
        HashMap<String, Object> ask = new HashMap<>();
        // recommendType 4 is the hotel ask, and groupId picks the cached answer stored above.
        ask.put("recommendType", 4);
        ask.put("groupId", 8);
        CtsTimeLineRecommendMgr.INSTANCE.timelineRecommendData(new BusObject.AsyncCallResultListener() {
            @Override
            public void asyncCallResult(String errorCode, Object... results) {
                answers.add(results[0]);
            }
        }, ask);
        // Idling lets any posted answer reach the listener before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        // the hotel page's detail answer reaches the caller
        assertEquals(1, answers.size());
        // The answer reaches the caller as a map that holds a data entry.
        assertTrue(((WritableNativeMap) answers.get(0)).toHashMap().containsKey("data"));
    }
}
