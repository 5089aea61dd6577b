/*
 * Starts CtsCalendarWishToast from an explicit Intent after wishes are queued in CtsWishMgr. Once
 * the main looper has run, the tip text must be hidden and the success panel and go-home view
 * shown.
 */
package ctrip.android.schedule.widget.dialog.calendar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ctrip.android.schedule.R;
import ctrip.android.schedule.module.wish.CtsWishMgr;

@RunWith(RobolectricTestRunner.class)
public class CtsCalendarWishToastTest {

    @Test
    public void startsFromAnIntentSendsThePendingWishesAndShowsThemAdded() {
        // The wishes are queued before the activity is built, because setup() runs its create and
        // resume steps right away.
        CtsWishMgr.INSTANCE.setWishs("12,34", 1, 0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CtsCalendarWishToast.class);
        CtsCalendarWishToast screen = Robolectric.buildActivity(CtsCalendarWishToast.class, intent).setup().get();
        // Idling lets the batch send and its answer be handled before any view is checked.
        shadowOf(Looper.getMainLooper()).idle();

        // The server stand-in answers BatchAddWishes with result 0: the screen shows "added".
        assertEquals(View.GONE, screen.findViewById(R.id.tv_wish_toast_tip).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layout_wish_toast_success_container).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.view_wish_toast_go_home).getVisibility());
    }
}
