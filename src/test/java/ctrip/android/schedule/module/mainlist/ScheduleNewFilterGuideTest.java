/*
 * Checks that the filter guide screen, started the way its static start method starts it from a
 * plain host activity, still shows its tip text after the activity is recreated as on a rotation.
 */
package ctrip.android.schedule.module.mainlist;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import ctrip.android.schedule.R;

@RunWith(RobolectricTestRunner.class)
public class ScheduleNewFilterGuideTest {

    /** A rotation recreates the guide with the same tip. */
    @Test
    public void rotatedGuideKeepsItsTip() {
        // a guide another test left open is closed first, so this one can start
        Robolectric.buildActivity(ScheduleNewFilterGuide.class).setup().pause().stop().destroy();
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        ScheduleNewFilterGuide.start(home, 2, "");
        // The guide is built from the intent that start recorded on the host, so it receives the
        // same extras it would get in the app.
        Intent started = shadowOf(home).getNextStartedActivity();
        ActivityController<ScheduleNewFilterGuide> guide = Robolectric.buildActivity(ScheduleNewFilterGuide.class, started).setup();

        // recreate tears the activity down and builds a new instance, as a rotation does; the text
        // below is read from that new instance.
        guide.recreate();

        TextView message = (TextView) guide.get().findViewById(R.id.cts_message);
        assertEquals("筛选出行人订单，让行程更直观", message.getText().toString());
        // The guide is closed at the end so a later test does not find it still open.
        guide.pause().stop().destroy();
    }
}
