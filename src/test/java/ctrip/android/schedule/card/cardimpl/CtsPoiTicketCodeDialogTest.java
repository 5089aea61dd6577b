package ctrip.android.schedule.card.cardimpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.schedule.R;
import ctrip.android.schedule.card.cardimpl.CtsPoi.CtsPoiTicketCodeDialog;

/**
 * The ticket code dialog, opened through returnInstance in a host activity: the screen goes to full
 * brightness for the codes, and a tap outside the card closes it, finishing the host once the exit
 * animation ends and turning the brightness back down.
 */
@RunWith(RobolectricTestRunner.class)
public class CtsPoiTicketCodeDialogTest {

    @Test
    public void aTapOutsideTheCardClosesItAndFinishesTheHost() {
        CtripBaseActivityV2 activity = Robolectric.buildActivity(CtripBaseActivityV2.class).setup().get();
        CtsPoiTicketCodeDialog dialog = CtsPoiTicketCodeDialog.returnInstance(new Bundle());
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, dialog, CtsPoiTicketCodeDialog.TAG).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1.0F, activity.getWindow().getAttributes().screenBrightness, 0F);
        assertFalse(activity.isFinishing());

        dialog.getView().findViewById(R.id.cts_schedule_card_poi_layout_dialog_contentview).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(activity.isFinishing());
        assertEquals(0.0F, activity.getWindow().getAttributes().screenBrightness, 0F);
    }
}
