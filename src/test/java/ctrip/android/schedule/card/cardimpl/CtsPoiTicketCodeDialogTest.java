package ctrip.android.schedule.card.cardimpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.schedule.R;
import ctrip.android.schedule.card.cardimpl.CtsPoi.CtsPoiCarouselView;
import ctrip.android.schedule.card.cardimpl.CtsPoi.CtsPoiTicketCodeDialog;

/**
 * The ticket code dialog, opened through returnInstance in a host activity: it shows its ticket
 * code pages in the carousel, and closing it finishes the host once the exit animation ends.
 */
@RunWith(RobolectricTestRunner.class)
public class CtsPoiTicketCodeDialogTest {

    @Test
    public void showsTicketCodesAndClosingFinishesTheHost() {
        CtripBaseActivityV2 activity = Robolectric.buildActivity(CtripBaseActivityV2.class).setup().get();
        CtsPoiTicketCodeDialog dialog = CtsPoiTicketCodeDialog.returnInstance(new Bundle());
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, dialog, CtsPoiTicketCodeDialog.TAG).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        CtsPoiCarouselView carousel = (CtsPoiCarouselView) dialog.getView().findViewById(R.id.cts_schedule_card_poi_layout_dialog_carouselview);
        assertEquals(3, carousel.getAdapter().getCount());
        TextView code = (TextView) carousel.getChildAt(0).findViewById(R.id.cts_schedule_card_poi_dialog_carousel_item_text);
        assertEquals("testtest", code.getText().toString());

        dialog.getView().findViewById(R.id.cts_schedule_card_poi_layout_dialog_close_button).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(activity.isFinishing());
    }
}
