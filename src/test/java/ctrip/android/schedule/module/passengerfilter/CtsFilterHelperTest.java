/*
 * Exercises the module's CRN data bridge over the bus. call sends a method name and a
 * filterCondition JSON string to schedule/call_native_data_from_crn and collects the
 * WritableNativeMap answer as a plain map. Cards come from the CtsCardsListShowDataMgr singleton,
 * so each filtering test clears and refills its list first. Filter results are read from hasCard,
 * and a save is checked through the intent it starts and a following fetchFilterCondition.
 */
package ctrip.android.schedule.module.passengerfilter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.facebook.react.bridge.WritableNativeMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

import ctrip.android.basebusiness.activity.CtripBaseActivity;
import ctrip.android.bus.Bus;
import ctrip.android.bus.BusObject;
import ctrip.android.schedule.business.generate.model.ScheduleCardInformationModel;
import ctrip.android.schedule.common.CtsCardsListShowDataMgr;

/**
 * The passenger filter page (CRN) asks the module through the CRN bridge whether a condition
 * leaves any card, then saves it and goes back to the home tab.
 */
@RunWith(RobolectricTestRunner.class)
public class CtsFilterHelperTest {

    /**
     * One activity per test instance; it is the bus caller's context, and in the save test it is
     * the activity whose started intent is read.
     */
    private final CtripBaseActivity activity = Robolectric.buildActivity(CtripBaseActivity.class).setup().get();

    /**
     * The condition goes under filterCondition even when it is null, as the fetch call passes it.
     */
    private HashMap<String, Object> call(String method, String condition) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("filterCondition", condition);
        final HashMap<String, Object> answer = new HashMap<>();
        // The listener copies the first result into answer; it casts that result to
        // WritableNativeMap, so a result of another type throws inside the callback.
        Bus.asyncCallData(activity, "schedule/call_native_data_from_crn", new BusObject.AsyncCallResultListener() {
            @Override
            public void asyncCallResult(String status, Object... objects) {
                answer.putAll(((WritableNativeMap) objects[0]).toHashMap());
            }
        }, method, params);
        // Idling the main looper runs any pending tasks that deliver the answer; returning without
        // it could hand back an empty map.
        shadowOf(Looper.getMainLooper()).idle();
        return answer;
    }

    /**
     * Start and end city are both set to the one city, so the card's only city is that one.
     */
    private static ScheduleCardInformationModel card(long id, int type, String city) {
        ScheduleCardInformationModel card = new ScheduleCardInformationModel();
        card.smartTripId = id;
        card.cardType = type;
        card.startCityName = city;
        card.endCityName = city;
        return card;
    }

    @Test
    public void aConditionThatHidesEveryCardLeavesNoCard() {
        CtsCardsListShowDataMgr data = CtsCardsListShowDataMgr.getInstance();
        // The singleton keeps cards left by earlier tests, so the list is cleared before these two
        // are added.
        data.mCardList.clear();
        data.mCardList.add(card(1, 9, "上海"));
        data.mCardList.add(card(2, 3, "北京"));

        // Unselecting both cities hides both cards, so hasCard is false; unselecting only type 9
        // leaves the type-3 card in 北京, so hasCard is true.
        assertEquals(false, call("filterCard", "{\"unselectedCityList\":[\"上海\",\"北京\"]}").get("hasCard"));
        assertEquals(true, call("filterCard", "{\"unselectedCardTypeList\":[9]}").get("hasCard"));
    }

    @Test
    public void aSavedConditionIsHeldAndTheHomeTabOpens() {
        call("saveFilterCondition", "{\"unselectedCityList\":[\"上海\"]}");
        Intent home = shadowOf(activity).getNextStartedActivity();
        // The extra is read with a default of 0, so an intent without HOME_PAGE_INDEX fails the
        // check; 1 is the index the save leads to.
        assertEquals(1, home.getIntExtra("HOME_PAGE_INDEX", 0));

        // Fetch passes a null condition. The held string is used as the assertion message, so a
        // failure shows what was kept.
        String held = (String) call("fetchFilterCondition", null).get("filterCondition");
        assertTrue(held, held.contains("上海"));
    }

    @Test
    public void aCardStaysWhileOneOfItsTravellersIsStillSelected() {
        CtsCardsListShowDataMgr data = CtsCardsListShowDataMgr.getInstance();
        data.mCardList.clear();
        ScheduleCardInformationModel tour = card(3, 19, "上海");
        // tourists is one comma-separated string holding both names.
        tour.teamTourCardModel.tourists = "张三,李四";
        data.mCardList.add(tour);

        // 张三 is unselected twice (with and without an English name); 李四 is still selected.
        assertEquals(true, call("filterCard", "{\"unselectedPassengerList\":[{\"nameCN\":\"张三\",\"nameEN\":\"ZHANG/SAN\"},{\"nameCN\":\"张三\"}]}").get("hasCard"));
    }
}
