/*
 * Tests four schedule singletons through their INSTANCE objects: the smart-space head request, the
 * travel-plan info request, travel-plan updates and the wish card's visibility. Each request test
 * records callbacks into a list, idles the main looper so the answer can be delivered, then checks
 * how many answers arrived and what state the manager kept. The plan-update test seeds the
 * manager's private planList by reflection instead of by a request, so it can check how update
 * codes change the shown path.
 */
package ctrip.android.schedule.module.dailypath;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ctrip.android.location.CTCoordinate2D;
import ctrip.android.schedule.business.generatesoa.GetTravelPlanInfoResponse;
import ctrip.android.schedule.business.generatesoa.model.CityModel;
import ctrip.android.schedule.business.generatesoa.model.TravelPlanInfoModel;
import ctrip.android.schedule.business.soa.ApiError;
import ctrip.android.schedule.business.soa.ResponseCallback2;
import ctrip.android.schedule.module.mainlist.smartspace.CtsSmartSpaceV2HeadMgr;
import ctrip.android.schedule.module.mainlist.smartspace.FilterCallback;
import ctrip.android.schedule.module.wish.CtsWishMgr;
import ctrip.android.schedule.module.wish.CtsWishView;

@RunWith(RobolectricTestRunner.class)
public class CtsNextViewsTest {

    @Test
    public void smartSpaceHeadRequestGoesThroughSoaAndItsAnswerReachesTheFilterCallback() {
        // Every callback result is appended, so the size proves exactly one delivery.
        final List<Boolean> filterResults = new ArrayList<>();
        CtsSmartSpaceV2HeadMgr.INSTANCE.doHeadSmartRecommendCardGetRequest(2, new CTCoordinate2D(121.4, 31.2),
                new FilterCallback() {
                    @Override
                    public void onFilterResult(boolean isSuccess) {
                        filterResults.add(isSuccess);
                    }
                }, null, 0L);
        // Still empty right after the call: the result is only delivered once the main looper
        // runs.
        assertTrue(filterResults.isEmpty());

        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, filterResults.size());
        // The request reports failure, and no recommend model is kept on the manager.
        assertEquals(Boolean.FALSE, filterResults.get(0));
        assertNull(CtsSmartSpaceV2HeadMgr.INSTANCE.getRecommendInfoModel());
    }

    @Test
    public void dailyPathEntranceFollowsTheServersPlanList() {
        // Holds either the response or the error, so one list shows which path ran.
        final List<Object> answers = new ArrayList<>();
        CtsMyPathMgr.INSTANCE.sendTravelPlanInfo(new ResponseCallback2<GetTravelPlanInfoResponse>() {
            @Override
            public void onSuccess(GetTravelPlanInfoResponse response) {
                answers.add(response);
            }

            @Override
            public void onError(ApiError error) {
                answers.add(error);
            }
        });

        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, answers.size());
        assertTrue(answers.get(0) instanceof GetTravelPlanInfoResponse);
        // An empty plan list from the server leaves no path to show.
        assertTrue(((GetTravelPlanInfoResponse) answers.get(0)).travelPlanList.isEmpty());
        assertNull(CtsMyPathMgr.INSTANCE.getShowMyPath());
    }

    /** Setting a plan's start date keeps the plan; only a delete takes it off the entrance. */
    @Test
    @SuppressWarnings("unchecked")
    public void datingAPlanKeepsItOnTheEntrance() throws Exception {
        TravelPlanInfoModel plan = new TravelPlanInfoModel();
        plan.travelPlanId = 7;
        // planList is private, so reflection adds the plan directly without a server round trip.
        Field planList = CtsMyPathMgr.class.getDeclaredField("planList");
        planList.setAccessible(true);
        ((List<TravelPlanInfoModel>) planList.get(CtsMyPathMgr.INSTANCE)).add(plan);
        // The date is set after adding, on the same object the list holds, so the manager sees it.
        plan.startDate = "20270105000000";

        // After update code 3 the plan is still the shown path. After code 4, getShowMyPath
        // returns null.
        CtsMyPathMgr.INSTANCE.sendUpdateTravelPlan(3, plan, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(plan, CtsMyPathMgr.INSTANCE.getShowMyPath());

        CtsMyPathMgr.INSTANCE.sendUpdateTravelPlan(4, plan, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(CtsMyPathMgr.INSTANCE.getShowMyPath());
    }

    @Test
    public void wishCardStaysHiddenWhileLoggedOutEvenWithCities() {
        // A non-empty city list is set first, so the GONE result comes from the logged-out flag
        // passed to setWishData and not from missing data.
        ArrayList<CityModel> cities = new ArrayList<>();
        cities.add(new CityModel());
        CtsWishMgr.INSTANCE.setWishCityList(cities);
        CtsWishView view = new CtsWishView(RuntimeEnvironment.getApplication());

        view.setWishData(false);

        assertEquals(View.GONE, view.getVisibility());
    }
}
