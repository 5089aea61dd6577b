/*
 * Attaches ScheduleIndexFragment to a plain FragmentActivity and checks its ViewPager. show
 * commits the fragment under TAG, idles the looper so the pager lays out its pages, and returns
 * the pager by id. The tests compare the first page's title with entry 0 of cts_index_title_array.
 * They then follow the current item and the arrow visibilities as the left and right arrows are
 * clicked.
 */
package ctrip.android.schedule.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ctrip.android.schedule.R;

/**
 * The older index (guide) pages: three pages of titles from the module's arrays, paged by arrows.
 */
@RunWith(RobolectricTestRunner.class)
public class ScheduleIndexFragmentTest {

    private ViewPager show(FragmentActivity activity) {
        // An empty Bundle is all newInstance gets here.
        ScheduleIndexFragment fragment = ScheduleIndexFragment.newInstance(new Bundle());
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment, ScheduleIndexFragment.TAG).commitNow();
        // Idling lets the pager lay out its pages, so getChildAt(0) below has a page to read.
        shadowOf(Looper.getMainLooper()).idle();
        return (ViewPager) fragment.getView().findViewById(R.id.cts_index_content);
    }

    @Test
    public void pagesShowTheIndexTitlesAndTheArrowTurnsThePage() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ViewPager pager = show(activity);
        String[] titles = activity.getResources().getStringArray(R.array.cts_index_title_array);

        // With the pager at item 0, child 0 holds the first page and its title.
        TextView first = (TextView) pager.getChildAt(0).findViewById(R.id.cts_index_item_title);
        assertEquals(titles[0], first.getText().toString());

        // One click moves the pager from item 0 to item 1.
        activity.findViewById(R.id.cts_index_right_arrow).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void theLastPageSwapsTheRightArrowForOkAndTheLeftArrowTurnsBack() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ViewPager pager = show(activity);
        View left = activity.findViewById(R.id.cts_index_left_arrow);
        View right = activity.findViewById(R.id.cts_index_right_arrow);
        View ok = activity.findViewById(R.id.cts_index_ok_arrow);

        right.performClick();
        // Two clicks from item 0 reach item 2, the last of the three pages.
        right.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, pager.getCurrentItem());
        assertEquals(View.VISIBLE, left.getVisibility());
        // INVISIBLE rather than GONE: the right arrow keeps its space while the ok arrow shows in
        // its place.
        assertEquals(View.INVISIBLE, right.getVisibility());
        assertEquals(View.VISIBLE, ok.getVisibility());

        // Turning back from the last page brings the right arrow back and hides ok again.
        left.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pager.getCurrentItem());
        assertEquals(View.VISIBLE, right.getVisibility());
        assertEquals(View.INVISIBLE, ok.getVisibility());
    }
}
