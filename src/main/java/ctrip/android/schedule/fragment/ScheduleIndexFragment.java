/*
 * Shows a three-page intro over a mask, inside a root view that can be dragged vertically: a view
 * pager of item fragments, a page indicator, and left, right and confirm arrows. Titles and
 * subtitles come from string arrays loaded in onCreate. createItemArguments packs each page's
 * icon, title and subtitle into a Bundle for its child fragment. Page changes flow through
 * pageListener, which keeps the indicator and arrow visibility in step with the pager. Tapping the
 * root, tapping the confirm arrow or dragging the content away all run the same guarded dismiss
 * animation, which closes the dialog when it ends.
 */
package ctrip.android.schedule.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import ctrip.android.schedule.R;
import ctrip.android.schedule.base.ScheduleDialogFragment;
import ctrip.android.schedule.util.AnimHelper;
import ctrip.android.schedule.widget.CtsOuterVerticalDragView;
import ctrip.base.logical.component.widget.CtripPageIndicator;

public class ScheduleIndexFragment extends ScheduleDialogFragment {

    public static final String TAG = "ScheduleIndexFragment";
    private CtsOuterVerticalDragView dragView;
    private View maskView, needDragView;

    private CtripPageIndicator indicator;
    private ViewPager pager;
    private View leftArrow, rightArrow, okArrow;


    /**
     * Filled from resources in onCreate only when an activity is attached, and null otherwise.
     * Both are indexed by page number in createItemArguments.
     */
    private String[] titles, subtitles;

    /**
     * Set and read only in onPageSelected; the pager itself remains the source of the current
     * item.
     */
    private int currentPage = 0;
    /**
     * Sizes the adapter and the indicator and bounds the arrow states and createItemArguments, so
     * iconIds and both string arrays need at least this many entries.
     */
    private int pageCount = 3;
    /**
     * Indexed by page position, so page 0 shows the first icon listed here.
     */
    private int[] iconIds = new int[]{
            R.drawable.cts_index_icon3,
            R.drawable.cts_index_icon1,
            R.drawable.cts_index_icon2};

    public static ScheduleIndexFragment newInstance(Bundle bundle) {
        ScheduleIndexFragment fragment = new ScheduleIndexFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getActivity() != null) {
            titles = getActivity().getResources().getStringArray(R.array.cts_index_title_array);
            subtitles = getActivity().getResources().getStringArray(R.array.cts_index_subtitle_array);
        }

        // Restored state takes precedence over the launch arguments, but the handler below is
        // empty, so neither bundle is read yet.
        if (savedInstanceState != null)
            handleInState(savedInstanceState);
        else
            handleInState(getArguments());
    }

    @Override
    protected void handleInState(Bundle savedInstanceState) {
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
    }

    @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout root must be a CtsOuterVerticalDragView, because both this cast and the
        // drag-exit listener below depend on it.
        dragView = (CtsOuterVerticalDragView) inflater.inflate(R.layout.cts_index_layout, null);
        maskView = dragView.findViewById(R.id.cts_mask_view);
        needDragView = dragView.findViewById(R.id.cts_need_drag_view);
        indicator = (CtripPageIndicator) dragView.findViewById(R.id.cts_index_indicator);
        pager = (ViewPager) dragView.findViewById(R.id.cts_index_content);
        leftArrow = dragView.findViewById(R.id.cts_index_left_arrow);
        rightArrow = dragView.findViewById(R.id.cts_index_right_arrow);
        okArrow = dragView.findViewById(R.id.cts_index_ok_arrow);

        pager.setOnPageChangeListener(pageListener);
        // The child fragment manager makes this fragment, not the activity, the owner of the page
        // fragments.
        pager.setAdapter(new ItemPagerAdapter(getChildFragmentManager()));
        pager.setCurrentItem(0, false);
        indicator.setPageCount(pageCount);
        indicator.setCurrentPage(0);

        // Any tap that reaches the root view dismisses the dialog.
        dragView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                dismissSelfAnim();
            }
        });
        okArrow.setOnClickListener(arrowListener);
        leftArrow.setOnClickListener(arrowListener);
        rightArrow.setOnClickListener(arrowListener);
        // Runs only after every view reference is set, because AnimHelper animates maskView and
        // needDragView.
        showEnterAnim();
        dragView.setOnVerticalDragListener(new CtsOuterVerticalDragView.OnVerticalDragListener() {
            @Override public void onVerticalDragExit() {
                dismissSelfAnim();
            }
        });
        return dragView;
    }

    private void showEnterAnim() {
        AnimHelper.showAnim(maskView, needDragView);
    }

    /**
     * Set when a dismiss animation starts, so repeated taps or drags during it do not start a
     * second one. Only the default listener clears it, just before dismissSelf.
     */
    private boolean dismissing = false;
    public void dismissSelfAnim() {
        dismissSelfAnim(new Animation.AnimationListener() {
            @Override public void onAnimationStart(Animation animation) {

            }

            @Override public void onAnimationEnd(Animation animation) {
                dismissing = false;
                dismissSelf();
            }

            @Override public void onAnimationRepeat(Animation animation) {

            }
        });
    }
    /**
     * A caller that passes its own listener takes over the end of the animation: dismissing is not
     * cleared and dismissSelf is not called unless that listener does so.
     */
    public void dismissSelfAnim(Animation.AnimationListener listener) {
        if (!dismissing) {
            dismissing = true;
            AnimHelper.dismissSelfAnim(maskView, needDragView, listener);
        }
    }

    private View.OnClickListener arrowListener = new View.OnClickListener() {
        @Override public void onClick(View v) {
            if (v.getId() == R.id.cts_index_left_arrow) {
                int p = pager.getCurrentItem();
                pager.setCurrentItem(p - 1, true);
            } else if (v.getId() == R.id.cts_index_right_arrow) {
                int p = pager.getCurrentItem();
                pager.setCurrentItem(p + 1, true);
            } else if (v.getId() == R.id.cts_index_ok_arrow) {
                dismissSelfAnim();
            }
        }
    };

    /**
     * Page 0 hides the left arrow. The last page (page 2 with three pages) swaps the right arrow
     * for the confirm arrow. Pages in between show both side arrows. Values out of range fall into
     * the nearest end case.
     */
    private void updateArrows(int page) {
        if (page <= 0) {
            leftArrow.setVisibility(View.INVISIBLE);
            rightArrow.setVisibility(View.VISIBLE);
            okArrow.setVisibility(View.INVISIBLE);
        } else if (page >= pageCount - 1) {
            leftArrow.setVisibility(View.VISIBLE);
            rightArrow.setVisibility(View.INVISIBLE);
            okArrow.setVisibility(View.VISIBLE);
        } else {
            leftArrow.setVisibility(View.VISIBLE);
            rightArrow.setVisibility(View.VISIBLE);
            okArrow.setVisibility(View.INVISIBLE);
        }
    }

    final class ItemPagerAdapter extends FragmentPagerAdapter {
        public ItemPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * The adapter calls this only when the child manager holds no fragment for the position
         * yet, and each new page gets its own argument Bundle.
         */
        @Override public Fragment getItem(int position) {
            return ScheduleIndexItemFragment.newInstance(createItemArguments(position));
        }

        @Override public Object instantiateItem(View container, int position) {
            ScheduleIndexItemFragment fragment = (ScheduleIndexItemFragment) super.instantiateItem(container, position);
            return fragment;
        }

        @Override public int getCount() {
            return pageCount;
        }
    }

    private Bundle createItemArguments(int page) {
        // The page is clamped into [0, pageCount - 1] first, so with three pages -1 becomes page 0
        // and 5 becomes page 2.
        if (page < 0)
            page = 0;
        if (page >= pageCount)
            page = pageCount - 1;

        Bundle result = new Bundle();
        // These keys must match the ones ScheduleIndexItemFragment reads. If titles or subtitles
        // is null or too short, the exception is swallowed and the Bundle keeps only the entries
        // put before it; for example, only iconId when titles is null.
        try {
            result.putInt("iconId", iconIds[page]);
            result.putString("title", titles[page]);
            result.putString("subtitle", subtitles[page]);
        } catch (Exception e) {
        }

        return result;
    }

    private ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
        @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override public void onPageSelected(int position) {
            currentPage = position;
            // The indicator gets the wrapped index while updateArrows gets the raw position; for
            // positions 0 to 2 the two are equal.
            indicator.setCurrentPage(wrapIndex(currentPage, pageCount));
            updateArrows(position);
        }

        @Override public void onPageScrollStateChanged(int state) {

        }
    };

    // Maps any index, negative ones included, into the range [0, max).
    private static int wrapIndex(int i, int max) {
        // Java's % keeps the sign of i, so a negative remainder is shifted up by max. With max 3,
        // -1 % 3 is -1 and the result is 2, while 4 gives 1. A max of 0 throws
        // ArithmeticException.
        int mod = i % max;
        return (mod >= 0) ? mod : (max + mod);
    }
}
