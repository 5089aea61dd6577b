/*
 * Checks that ScheduleSuggestUtil.logClickedUV2 sends one event for a product id and skips a
 * second click on the same id.
 */
package ctrip.android.schedule.util;

import static org.junit.Assert.assertEquals;

import com.ctrip.ubt.mobile.UBTMobileAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScheduleSuggestUtilTest {
    @Test
    public void aSecondClickOnTheSameProductIsNotSentAgain() {
        // sentEvents is shared by every test, so it is emptied first for the count of 1 to hold.
        UBTMobileAgent.sentEvents.clear();
        ScheduleSuggestUtil.logClickedUV2(1001L, "SCHEDULE_RECOMMENDITEMUV");
        ScheduleSuggestUtil.logClickedUV2(1001L, "SCHEDULE_RECOMMENDITEMUV");
        assertEquals(1, UBTMobileAgent.sentEvents.size());
    }
}
