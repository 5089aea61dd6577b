/*
 * Opens the debug settings screen and clicks its row at position 3 twice, checking that the
 * CtsTestDebugMgr native test data flag turns on and then off. While the flag is on, a
 * UserTravelSearchV2 request run through the schedule/execBusinessCommand bus call gets back a
 * response carrying the fixed test token.
 */
package ctrip.android.schedule.module.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ctrip.android.bus.Bus;
import ctrip.android.schedule.R;
import ctrip.android.schedule.ScheduleBusObject;
import ctrip.android.schedule.business.generate.UserTravelSearchV2Request;
import ctrip.android.schedule.business.generate.UserTravelSearchV2Response;
import ctrip.business.BusinessRequestEntity;
import ctrip.business.BusinessResponseEntity;

/**
 * The debug settings screen (schedule/cts_setting_entrance): its "native test data" switch puts the
 * request dispatcher into test-data mode.
 */
@RunWith(RobolectricTestRunner.class)
public class ScheduleDebugSettingActivityTest {

    @Test
    public void testDataSwitchMakesTheDispatcherAnswerWithTestData() {
        // The schedule bus object is registered first so schedule/ bus calls reach the module.
        Bus.register(new ScheduleBusObject("schedule"));
        ScheduleDebugSettingActivity activity = Robolectric.buildActivity(ScheduleDebugSettingActivity.class).setup().get();
        ListView rows = (ListView) activity.findViewById(R.id.ctsScheduleLv);
        // The flag must start off; a state left on by another test would fail here.
        assertFalse(CtsTestDebugMgr.isTestNativeDataOn());

        // performItemClick needs a row view, so one is built from the adapter for position 3 and
        // clicked with id 3.
        rows.performItemClick(rows.getAdapter().getView(3, null, rows), 3, 3);
        assertTrue(CtsTestDebugMgr.isTestNativeDataOn());

        BusinessRequestEntity request = BusinessRequestEntity.getInstance();
        request.setRequestBean(new UserTravelSearchV2Request());
        BusinessResponseEntity answer = (BusinessResponseEntity) Bus.callData(RuntimeEnvironment.getApplication(),
            "schedule/execBusinessCommand", request);
        // The token comes from the test data answer, not from a network call.
        assertEquals("123456", ((UserTravelSearchV2Response) answer.getResponseBean()).token);

        // A second click turns the flag off again, leaving it as it was found for other tests.
        rows.performItemClick(rows.getAdapter().getView(3, null, rows), 3, 3);
        assertFalse(CtsTestDebugMgr.isTestNativeDataOn());
    }
}
