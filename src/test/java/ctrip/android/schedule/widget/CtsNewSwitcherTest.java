/*
 * Checks that CtsNewSwitcher, filled through setNewsModels and startWorks, first shows the first
 * tip in the list. That tip has a jump URL, and it must carry a click listener.
 */
package ctrip.android.schedule.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/**
 * The flight card's rotating tips, as FlightCardImpl fills them.
 */
@RunWith(RobolectricTestRunner.class)
public class CtsNewSwitcherTest {

    /**
     * Builds one tip from a title and a jump URL. The second tip in the test has an empty URL.
     */
    private static CardItemData item(String title, String url) {
        CardItemData data = new CardItemData();
        data.setTitle(title);
        data.setJumpUrl(url);
        return data;
    }

    @Test
    public void theFirstTipShowsFirstAndItsLinkCanBeTapped() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CtsNewSwitcher switcher = new CtsNewSwitcher(activity, null);
        ArrayList<CardItemData> tips = new ArrayList<>();
        tips.add(item("航班延误：预计晚到30分钟", "https://m.travel.example/webapp/hybrid/schedule/detail.html?flightNo=MU5101"));
        tips.add(item("重要公告：请提前两小时到达机场", ""));

        // setNewsModels returns the switcher, so startWorks is chained on the same object.
        switcher.setNewsModels(tips).startWorks(tips);
        // Idling the main looper runs any posted work, so the first tip is in place before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();

        TextView shown = (TextView) switcher.getCurrentView();
        assertEquals("航班延误：预计晚到30分钟", shown.getText().toString());
        assertTrue(shown.hasOnClickListeners());
    }
}
