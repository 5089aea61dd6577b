/*
 * Checks that CtsWishMgr's wish list request sets isLoadingWish until the main looper runs the
 * answer, calls the callback exactly once, and replaces the shown city list with the response's
 * cityList.
 */
package ctrip.android.schedule.module.wish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ctrip.android.schedule.business.generatesoa.WishCityListResponse;
import ctrip.android.schedule.business.generatesoa.model.CityModel;
import ctrip.android.schedule.business.soa.ApiError;
import ctrip.android.schedule.business.soa.ResponseCallback2;

@RunWith(RobolectricTestRunner.class)
public class CtsWishMgrTest {

    @Test
    public void wishListGoesThroughTheSoaTransportAndReplacesTheShownCities() {
        // One placeholder city is shown beforehand, so the test can see the list replaced.
        ArrayList<CityModel> shownBefore = new ArrayList<>();
        shownBefore.add(new CityModel());
        CtsWishMgr.INSTANCE.setWishCityList(shownBefore);
        final List<Object> answers = new ArrayList<>();
        // Both branches record into answers, so a count of one also catches a double call; an
        // error would fail the cast below.
        CtsWishMgr.INSTANCE.sendGetWishList(new ResponseCallback2<WishCityListResponse>() {
            @Override
            public void onSuccess(WishCityListResponse response) {
                answers.add(response);
            }

            @Override
            public void onError(ApiError error) {
                answers.add(error);
            }
        });
        // Still loading right after the call, because the answer is delivered only when the looper
        // runs.
        assertTrue(CtsWishMgr.INSTANCE.isLoadingWish);

        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(CtsWishMgr.INSTANCE.isLoadingWish);
        assertEquals(1, answers.size());
        WishCityListResponse response = (WishCityListResponse) answers.get(0);
        // The shown list must equal the response's cityList, so the placeholder city is gone.
        assertEquals(response.cityList, CtsWishMgr.INSTANCE.mWishOnShowList);
    }
}
