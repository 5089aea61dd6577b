package ctrip.android.schedule.module.mainlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import ctrip.android.schedule.common.ScheduleWrapperActivity;
import ctrip.android.view.home.CtripHomeActivity;

/**
 * The new-user guide: the first start after install opens the home on the schedule tab, whose
 * fragment opens the guide half a second later.
 */
@RunWith(RobolectricTestRunner.class)
public class ScheduleMainFragmentGuideTest {

    @Test
    public void aFirstStartOnTheScheduleTabShowsTheNewUserGuide() {
        // as in a new process, no tab of the home is current before it starts (other tests' homes
        // leave the schedule tab current)
        CtripHomeActivity.inTraveller = false;
        Intent intent = new Intent().putExtra("HOME_PAGE_INDEX", CtripHomeActivity.SCHEDULE_TAB);
        Robolectric.buildActivity(CtripHomeActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        Intent guide = null;
        for (Intent started; (started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            boolean wrapper = started.getComponent() != null
                    && ScheduleWrapperActivity.class.getName().equals(started.getComponent().getClassName());
            guide = wrapper ? started : guide;
        }
        assertNotNull(guide);
        assertEquals("CTS_SHOW_GUIDE", guide.getStringExtra("key_command"));
    }
}
