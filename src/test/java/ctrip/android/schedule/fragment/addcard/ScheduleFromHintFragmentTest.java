/*
 * Builds ScheduleAddCardFlightInquireActivity from a plain intent with no extras, after
 * registering the schedule bus module. It then recreates the activity as a rotation would and
 * checks that the rebuilt activity is not finishing.
 */
package ctrip.android.schedule.fragment.addcard;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import ctrip.android.bus.Bus;
import ctrip.android.schedule.ScheduleBusObject;
import ctrip.android.schedule.activity.addcard.ScheduleAddCardFlightInquireActivity;

/**
 * The city hint under the old flight inquiry's search fields.
 */
@RunWith(RobolectricTestRunner.class)
public class ScheduleFromHintFragmentTest {

    @Test
    public void inquiryRecreatedAfterARotationOpensAgain() {
        Bus.register(new ScheduleBusObject("schedule"));
        ActivityController<ScheduleAddCardFlightInquireActivity> controller = Robolectric.buildActivity(
                ScheduleAddCardFlightInquireActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ScheduleAddCardFlightInquireActivity.class)).setup();
        // Runs the work posted during the first start-up before the activity is recreated.
        shadowOf(Looper.getMainLooper()).idle();

        // Destroys the activity and builds it again from its saved state.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();

        // isFinishing stays false only if nothing in the recreated activity's start-up called
        // finish().
        assertFalse(controller.get().isFinishing());
    }
}
