/*
 * Exercises the discovery pages on a CtripBaseActivityV2 that setUp builds fresh for each test.
 * The topic and weekend pages are opened through their static launch methods into
 * android.R.id.content. titleOnceAnswered polls until the title turns visible, and listedTexts
 * then walks the first ListView under the content view, collecting every TextView's text from each
 * adapter row. The no-trip test renders rows straight from ScheduleDiscoveryNoTripAdapter into a
 * detached parent. The last test reads the static ScheduleScrollHelper.scrollListenEnabled while
 * the page is shown and again after the activity is destroyed.
 */
package ctrip.android.schedule.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.bus.Bus;
import ctrip.android.schedule.R;
import ctrip.android.schedule.ScheduleBusObject;
import ctrip.android.schedule.business.generate.model.DestinationTopicSummaryModel;
import ctrip.android.schedule.business.generate.model.WeekendTravelSummaryModel;
import ctrip.android.schedule.module.discovery.ScheduleDiscoveryNoTripAdapter;
import ctrip.android.schedule.util.ScheduleScrollHelper;

/**
 * The older slide-in discover pages (topic, weekend list) opened by their own launch methods: the
 * title they are given shows, and their list holds the server stand-in's items, once it answers;
 * the shared page without arguments loads nothing and gives the calendar's scroll listening back
 * when it goes.
 * The no-trip list's entrance row keeps its refresh hint hidden until a pull shows it.
 */
@RunWith(RobolectricTestRunner.class)
public class ScheduleDiscoveryPagesTest {

    /**
     * Kept so the last test can drive the activity through pause, stop and destroy.
     */
    private ActivityController<CtripBaseActivityV2> controller;
    private CtripBaseActivityV2 activity;

    @Before
    public void setUp() {
        Bus.register(new ScheduleBusObject("schedule"));
        controller = Robolectric.buildActivity(CtripBaseActivityV2.class).setup();
        activity = controller.get();
    }

    /** Waits for the server stand-in's answer, which makes the title visible again. */
    private TextView titleOnceAnswered() {
        TextView title = (TextView) activity.findViewById(R.id.textTitle);
        long end = System.currentTimeMillis() + 1500;
        // Stops as soon as the title is visible or after 1.5 s of real time. The view is returned
        // either way, so a timeout shows up as a failed visibility assertion in the caller. Each
        // pass idles the looper and then sleeps 20 ms, letting a reply posted from another thread
        // arrive.
        while (title.getVisibility() != View.VISIBLE && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                break;
            }
        }
        return title;
    }

    /** The texts of every row the page's list holds. */
    private ArrayList<String> listedTexts() {
        ArrayList<String> texts = new ArrayList<>();
        // If the content view holds no ListView, list is null and the loop guard gives an empty
        // result instead of throwing.
        ListView list = firstList(activity.findViewById(android.R.id.content));
        for (int i = 0; list != null && i < list.getAdapter().getCount(); i++) {
            // A null convertView makes the adapter build a fresh row each time, so the texts come
            // from its data and not from a recycled view.
            collectTexts(list.getAdapter().getView(i, null, list), texts);
        }
        return texts;
    }

    /**
     * Searches depth-first in child order, starting with the view itself. It returns the first
     * ListView reached, or null when none is found.
     */
    private static ListView firstList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = firstList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Adds texts in depth-first order. Leaves that are not TextViews, such as images, add nothing.
     */
    private static void collectTexts(View view, ArrayList<String> texts) {
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    @Test
    public void topicPageListsTheTopicsPoisOnceTheServerAnswers() {
        DestinationTopicSummaryModel topic = new DestinationTopicSummaryModel();
        topic.id = 5;
        topic.title = "外滩夜景";
        // The page goes into android.R.id.content, so its title views can be found through the
        // activity.
        ScheduleTopicFragment.launch(topic, activity, android.R.id.content);

        TextView title = titleOnceAnswered();
        assertEquals(View.VISIBLE, title.getVisibility());
        assertEquals("外滩夜景", title.getText().toString());
        // The same title is also set on the second title view.
        assertEquals("外滩夜景", ((TextView) activity.findViewById(R.id.textTitle2)).getText().toString());
        // the topic's sights, as the server has them
        assertTrue(listedTexts().contains("外滩"));
        assertTrue(listedTexts().contains("豫园"));
    }

    @Test
    public void weekendPageListsTheCitysWeekendOnceTheServerAnswers() {
        WeekendTravelSummaryModel weekend = new WeekendTravelSummaryModel();
        weekend.weekendType = 1;
        weekend.title = "本地周末";
        ScheduleWeekendListFragment.launch(weekend, 2, activity, android.R.id.content);

        TextView title = titleOnceAnswered();
        assertEquals(View.VISIBLE, title.getVisibility());
        assertEquals("本地周末", title.getText().toString());
        // the local weekend of city 2: its activity, day tour and hotel
        assertTrue(listedTexts().contains("外滩建筑徒步"));
        assertTrue(listedTexts().contains("上海老城厢一日游"));
        assertTrue(listedTexts().contains("老饭店住一晚"));
    }

    /** The hint's alpha as drawn: its own times its parents' within the row. */
    private static float drawnAlpha(View view, View row) {
        // Starts from the view's own alpha and multiplies in each parent's, up to and including
        // row. For example, a hint at 1 inside a container at 0 draws at 0. view must lie inside
        // row for the walk to end there.
        float alpha = view.getAlpha();
        while (view != row) {
            view = (View) view.getParent();
            alpha *= view.getAlpha();
        }
        return alpha;
    }

    @Test
    public void theNoTripEntranceShowsItsRefreshHintOnlyWhilePulled() {
        // The null and false arguments are passed through to the adapter as they stand.
        ScheduleDiscoveryNoTripAdapter adapter = new ScheduleDiscoveryNoTripAdapter(LayoutInflater.from(activity), null, false);
        FrameLayout parent = new FrameLayout(activity);
        // The plain entrance-loading list comes first; its row must draw the hint fully
        // transparent.
        adapter.setItemList(adapter.makeNoTripListWithEntranceLoading());
        View row = adapter.getView(0, null, parent);
        // A delta of 0f means the alpha must be exactly 0, not merely close to it.
        assertEquals(0f, drawnAlpha(row.findViewById(R.id.cts_pull_loading), row), 0f);

        // The pull variant, built with an empty item list, must draw the same hint at full alpha
        // with the refresh string.
        adapter.setItemList(adapter.makeNoTripPullWithEntranceLoading(ScheduleDiscoveryNoTripAdapter.SUBTYPE_ENTRANCE_CARD_LOADING, new ArrayList()));
        // Another null convertView, so nothing from the first row carries over.
        row = adapter.getView(0, null, parent);
        TextView hint = (TextView) row.findViewById(R.id.cts_pull_loading);
        assertEquals(1f, drawnAlpha(hint, row), 0f);
        assertEquals(activity.getString(R.string.cts_notrip_card_refresh_str), hint.getText().toString());
    }

    @Test
    public void aPageWithoutArgumentsLoadsNothingAndGivesScrollListeningBack() {
        // Built with the no-argument constructor, so the page has no summary model to show or to
        // load.
        ScheduleWeekendListFragment page = new ScheduleWeekendListFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page, ScheduleWeekendListFragment.TAG).commitNow();
        // Runs the work the page posted while starting, before anything is checked.
        shadowOf(Looper.getMainLooper()).idle();

        TextView title = (TextView) page.getView().findViewById(R.id.textTitle);
        assertEquals(View.VISIBLE, title.getVisibility());
        // With no arguments, the title stays visible but shows empty text.
        assertEquals("", title.getText().toString());
        // While the page is shown, the shared static flag is off.
        assertFalse(ScheduleScrollHelper.scrollListenEnabled);

        // Destroying the activity tears the page down with it; the flag must be back on by then.
        controller.pause().stop().destroy();
        assertTrue(ScheduleScrollHelper.scrollListenEnabled);
    }
}
