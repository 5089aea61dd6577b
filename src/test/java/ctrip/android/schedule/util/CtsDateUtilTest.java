/*
 * Checks that CtsDateUtil.getTimeByTimeZoneAndFormat answers an empty time string with an empty
 * string, not a converted time.
 */
package ctrip.android.schedule.util;

import static org.junit.Assert.assertEquals;

import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CtsDateUtilTest {
    @Test
    public void anActivityWithoutAStartTimeShowsNoConvertedTime() {
        assertEquals("", CtsDateUtil.getTimeByTimeZoneAndFormat("", "Asia/Shanghai", TimeZone.getDefault(), "yyyyMMddHHmmss"));
    }
}
