/*
 * Wraps an ExpandableListView in the pull-to-refresh base and adds a pinned header. The header is
 * drawn over the top of the list and is pushed upward when the next visible row reaches it.
 * Scrolling, layout and refreshHeader each turn the first visible flat position into a group and
 * child and pass them to configureHeaderView. That method picks a pinned state, lays the header
 * out and asks a registered listener to update it. The inner list measures the header into
 * headerWidth and headerHeight, which the offset math needs, and draws it after its rows. An
 * optional loading view inside the list replaces the base header layout during refresh.
 */
package ctrip.android.schedule.widget.pulltorefresh;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.os.Build;
import ctrip.android.schedule.R;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

import ctrip.android.schedule.module.test.CtsTestDebugMgr;
import ctrip.android.schedule.util.CtsLog;
import ctrip.android.schedule.widget.loadmore.Pullable;
import ctrip.android.schedule.widget.pulltorefresh.internal.CtsLoadingLayout;
import ctrip.android.schedule.widget.pulltorefresh.internal.ViewAction;

public class CtsScheduleMorePullToRefreshExpandableListView extends CtsPullToRefreshAdapterViewBase<ExpandableListView>
        implements Pullable {

    public static final String CTS_REFRESH = "cts_refresh";
    /**
     * Read in handleStyledAttributes; when true, onRefreshing and onReset use the loading view
     * added inside the list instead of the base header layout.
     */
    private boolean listHeaderEnabled;


    /**
     * True when the list is empty or its last item is the last visible position, so pulling up is
     * allowed only at the bottom.
     */
    @Override
    public boolean canPullUp() {
        return mRefreshableView.getCount() == 0 || mRefreshableView
                .getLastVisiblePosition() == mRefreshableView.getCount() - 1;
    }

    public CtsScheduleMorePullToRefreshExpandableListView(Context context) {
        super(context);
        initView();
    }

    public CtsScheduleMorePullToRefreshExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * Returned by getPinnedHeaderState and kept in pinnedHeaderState: GONE stops the header being
     * drawn, VISIBLE lays it at the top, and PUSHED_UP lays it above the top by a negative offset.
     */
    public static final int PINNED_HEADER_GONE = 0;
    public static final int PINNED_HEADER_VISIBLE = 1;
    public static final int PINNED_HEADER_PUSHED_UP = 2;


    /**
     * Measured size of the pinned header, set in the inner list's onMeasure; both are 0 until the
     * header has been measured once.
     */
    private int headerWidth;
    private int headerHeight;
    private boolean pinnedHeaderVisible;
    /**
     * Last state seen in onLayout; it starts at -1, which matches no state, so the first layout
     * always lays the header out again.
     */
    private int pinnedHeaderState = -1;
    private PinnedHeaderUpdateListener headerUpdateListener;

    /**
     * A negative group means the first visible position maps to no group, as with a list header,
     * so the header is hidden. If the first row is a child or has no height, the header shows, and
     * it is PUSHED_UP when the next usable row overlaps it. A first row that is a group with real
     * height hides the header.
     */
    private int getPinnedHeaderState(int firstVisiblePosition, int group, int child) {
        if (group < 0) {
            return PINNED_HEADER_GONE;
        }
        if (child >= 0 || mRefreshableView.getChildAt(0).getHeight() <= 0) {
            boolean isHeaderVisible = getPinnedHeaderOffset(firstVisiblePosition, group) < 0;
            return isHeaderVisible ? PINNED_HEADER_PUSHED_UP : PINNED_HEADER_VISIBLE;
        }

        return PINNED_HEADER_GONE;
    }

    /**
     * Returns 0 when no usable row is on screen, which makes getPinnedHeaderState choose VISIBLE.
     */
    private int getPinnedHeaderOffset(int firstVisiblePosition, int group) {
        int viewOffset = 0;
        View firstVisibleChild = findVisibleChildView(firstVisiblePosition, group);
        if (firstVisibleChild != null) {
            viewOffset = getViewOffset(firstVisibleChild);
        }
        return viewOffset;
    }

    /**
     * Returns the first row after the top one that is non-null, has height, and has either no
     * time_tip_lv view or a visible one. That row is the one allowed to push the pinned header up.
     * Returns null when no such row is on screen.
     */
    private View findVisibleChildView(int firstVisiblePosition, int group) {
        ExpandableListView list = mRefreshableView;
        // Child indices start at 0 at the first visible position, so last minus first plus one is
        // the on-screen row count. For example, positions 5 to 9 give 5 rows, and indices 1 to 4
        // are checked.
        int visibleChildCount = list.getLastVisiblePosition() - firstVisiblePosition + 1;
        // the first visible child is skipped
        for (int i = 1; i < visibleChildCount; i++) {
            View childView = list.getChildAt(i);
            if (childView == null) {
                continue;
            }
            if (childView.getHeight() == 0) {
                continue;
            }
            if (childView.findViewById(R.id.time_tip_lv) != null && childView.findViewById(R.id.time_tip_lv)
                    .getVisibility() != View.VISIBLE) {
                continue;
            }
            return childView;

        }
        return null;
    }


    /**
     * Gives the overlap between the header's bottom and the row's top as a negative offset. With
     * headerHeight 60 and the row's top at 40, the header moves to -20 so its bottom meets the
     * row; a row at 60 or lower gives 0.
     */
    private int getViewOffset(View targetView) {
        int offset = 0;
        if (targetView != null) {
            int viewdDisplayedHeight = headerHeight;
            int threshold = targetView.getTop();
            if (viewdDisplayedHeight > threshold) {
                offset = threshold - viewdDisplayedHeight;
            }
        }
        return offset;
    }

    /**
     * Does nothing until a pinned header exists. The listener gets the current group and child in
     * every state before any layout, so the header content follows the first visible group. A
     * layout call happens only when the header's top differs from the wanted one.
     */
    public void configureHeaderView(int position, int group, int child) {
        if (pinnedHeaderView == null) {
            return;
        }

        int state = getPinnedHeaderState(position, group, child);

        switch (state) {
            case PINNED_HEADER_GONE: {
                if (headerUpdateListener != null) {
                    headerUpdateListener.updatePinnedHeader(pinnedHeaderView, group, child);
                }
                // Only this flag decides whether dispatchDraw paints the header; the header's last
                // layout is left unchanged.
                pinnedHeaderVisible = false;
                break;
            }
            case PINNED_HEADER_PUSHED_UP: {
                // Recomputes the same offset getPinnedHeaderState used, so one row decides both
                // the state and the position.
                int viewOffset = 0;
                View firstVisibleChild = findVisibleChildView(position, group);
                if (firstVisibleChild != null) {
                    viewOffset = getViewOffset(firstVisibleChild);
                }

                if (headerUpdateListener != null) {
                    headerUpdateListener.updatePinnedHeader(pinnedHeaderView, group, child);
                }

                // Move the pinned header view upwards so when it's drawn
                // within PinnedHeaderListView.dispatchDraw it's in the right position
                if (pinnedHeaderView.getTop() != viewOffset) {
                    pinnedHeaderView.layout(0, viewOffset, headerWidth, viewOffset + headerHeight);
                }

                pinnedHeaderVisible = true;
                break;
            }
            case PINNED_HEADER_VISIBLE: {
                if (headerUpdateListener != null) {
                    headerUpdateListener.updatePinnedHeader(pinnedHeaderView, group, child);
                }
                // This should be invoked as minimum as possible
                if (pinnedHeaderView.getTop() != 0) {
                    pinnedHeaderView.layout(0, 0, headerWidth, headerHeight);
                }

                pinnedHeaderVisible = true;
                break;
            }
        }
    }

    /**
     * Without the in-list header or without an adapter, the base refresh runs as is. Otherwise the
     * base refresh runs with no scroll, the base header layout is reset and hidden, and the
     * in-list loading view is shown and put into refreshing.
     */
    @Override
    protected void onRefreshing(final boolean doScroll) {
        ListAdapter adapter = mRefreshableView.getAdapter();
        if (!listHeaderEnabled || adapter == null) {
            super.onRefreshing(doScroll);
        } else {
            super.onRefreshing(false);
            CtsLoadingLayout originalLoadingLayout = getHeaderLayout();
            CtsLoadingLayout listViewLoadingLayout = mListHeaderLoadingView;
            int selection;
            int scrollToY;
            selection = 0;
            // Current scroll plus header size. For example, scrollY -150 with a header size of 120
            // gives -30, which setHeaderScroll applies before smoothScrollTo(0) animates back.
            scrollToY = getScrollY() + getHeaderSize();

            originalLoadingLayout.reset();
            CtsLog.d("headLayout", "onRefreshing mHeaderLayout hideAllViews");
            originalLoadingLayout.hideAllViews();
            CtsLog.d("headLayout", "onRefreshing mListHeaderLoadingView setVisibility(View.VISIBLE)");

            // Measured right after being made visible, so it has a size before refreshing starts
            // and before the scroll below.
            if (listViewLoadingLayout.getVisibility() == View.GONE) {
                listViewLoadingLayout.setVisibility(View.VISIBLE);
                listViewLoadingLayout.measure(getMeasuredWidth(), getMeasuredHeight());
            }

            listViewLoadingLayout.refreshing();
            CtsLog.d("timeTips", "onRefreshing ");
            // Selecting position 0 brings the list's first header, the loading frame, to the top
            // while the container scroll is animated back to 0.
            if (doScroll) {
                disableLoadingLayoutVisibilityChanges();
                setHeaderScroll(scrollToY);
                mRefreshableView.setSelection(selection);
                smoothScrollTo(0);
            }
        }
    }

    /**
     * Mirrors onRefreshing. When the in-list loading view is showing, the base header views come
     * back and the in-list view is hidden before the base reset runs.
     */
    @Override
    protected void onReset() {
        if (!listHeaderEnabled) {
            super.onReset();
        } else {

            CtsLoadingLayout originalLoadingLayout = getHeaderLayout();
            CtsLoadingLayout listViewLoadingLayout = mListHeaderLoadingView;

            int scrollToHeight = -getHeaderSize();
            int selectedItemPosition = mRefreshableView.getFirstVisiblePosition();

            // The first visible position is never negative, so this is true only at position 0 or
            // 1, meaning the list is at or next to its top. Only then is the list snapped to
            // position 0 and the header scrolled to -getHeaderSize().
            boolean scrollLvToEdge = Math.abs(selectedItemPosition - 0) <= 1;

            if (listViewLoadingLayout.getVisibility() == View.VISIBLE) {

                CtsLog.d("HeadLaout", "onReset mHeaderLayout showInvisibleViews");
                originalLoadingLayout.showInvisibleViews();

                CtsLog.d("headLayout", "onReset mListHeaderLoadingView setVisibility(View.GONE)");
                listViewLoadingLayout.setVisibility(View.GONE);
                if (mListHeaderLoadingView.getVisibility() == View.GONE) {

                    mListHeaderLoadingView.measure(getMeasuredWidth(), getMeasuredHeight());
                }
                CtsLog.d("timeTips", "onReset ");
                if (scrollLvToEdge
                        && getState() != State.MANUAL_REFRESHING) {
                    mRefreshableView.setSelection(0);
                    setHeaderScroll(scrollToHeight);
                }
            }

            super.onReset();
        }


    }

    /**
     * Reads the styled attribute at index 14, which defaults to true. When it is set, a loading
     * layout is created hidden, wrapped in a FrameLayout and added as a non-selectable list
     * header, so it takes no space until onRefreshing shows it. The method adds to
     * mRefreshableView, so the list must already exist.
     */
    @Override
    protected void handleStyledAttributes(TypedArray a) {
        super.handleStyledAttributes(a);

        listHeaderEnabled = a.getBoolean(14, true);

        if (listHeaderEnabled) {

            final FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL);

            // Create Loading Views ready for use later
            FrameLayout frame = new FrameLayout(getContext());
            mListHeaderLoadingView = createLoadingLayout(getContext(), a);
            CtsLog.d("headLayout", "handleStyledAttributes mListHeaderLoadingView setVisibility(View.GONE)");
            mListHeaderLoadingView.setVisibility(View.GONE);
            frame.addView(mListHeaderLoadingView, lp);
            mRefreshableView.addHeaderView(frame, null, false);
        }
    }

    /**
     * Both branches return a PinnedHeaderListView; Gingerbread and later get the subclass that
     * forwards overscroll. The group click listener returns true, so every group click is consumed
     * and tapping a group does not expand or collapse it.
     */
    @Override
    protected ExpandableListView createRefreshableView(Context context, AttributeSet attrs) {
        final ExpandableListView lv;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            lv = new OverScrollExpandableListView(context, attrs);
        } else {

            lv = new PinnedHeaderListView(context, attrs);
        }

        lv.setId(android.R.id.list);
        lv.setGroupIndicator(null);
        lv.setScrollingCacheEnabled(false);
        lv.setDivider(null);
        lv.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition,
                    long id) {
                return true;
            }
        });
        return lv;
    }


    /**
     * Inflated with no parent, so the view has no layout params until attachTripTimeTopView sets
     * them.
     */
    @Override
    protected View createTripTimeTopView() {

        View v = LayoutInflater.from(getContext()).inflate(R.layout.cts_trip_time_header_view,
                null);

        return v;
    }


    private void initView() {
        this.setFadingEdgeLength(0);
    }

    /**
     * Inner list that measures, lays out and draws the pinned header, sharing the outer view's
     * headerWidth, headerHeight, pinnedHeaderState and pinnedHeaderVisible.
     */
    class PinnedHeaderListView extends ExpandableListView implements ViewAction {

        public PinnedHeaderListView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            super.onLayout(changed, l, t, r, b);

            // After the rows are laid out, the header state is recomputed from the first visible
            // row. On a state change the header is first put back at the top, and then
            // configureHeaderView places it.
            int firstVisiblePosition = mRefreshableView.getFirstVisiblePosition();
            long firstVisiblePackedPosition = mRefreshableView.getExpandableListPosition(
                    mRefreshableView.getFirstVisiblePosition());
            int group = ExpandableListView.getPackedPositionGroup(firstVisiblePackedPosition);
            int child = ExpandableListView.getPackedPositionChild(firstVisiblePackedPosition);

            int state = getPinnedHeaderState(firstVisiblePosition, group, child);

            if (pinnedHeaderView != null && state != pinnedHeaderState) {
                pinnedHeaderState = state;

                pinnedHeaderView.layout(0, 0, headerWidth, headerHeight);
            }

            configureHeaderView(firstVisiblePosition, group, child);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);

            // The header is measured here with the list's own specs; the stored size feeds
            // getViewOffset and every header layout call.
            if (pinnedHeaderView != null) {
                measureChild(pinnedHeaderView, widthMeasureSpec, heightMeasureSpec);
                headerWidth = pinnedHeaderView.getMeasuredWidth();
                headerHeight = pinnedHeaderView.getMeasuredHeight();
            }
        }

        @Override
        protected void dispatchDraw(Canvas canvas) {
            // The header is drawn after the rows so it sits on top. An IndexOutOfBoundsException
            // from drawing is caught and passed to CtsTestDebugMgr.testForceCrash.
            try {
                super.dispatchDraw(canvas);
                if (pinnedHeaderVisible) {
                    drawChild(canvas, pinnedHeaderView, getDrawingTime());
                }
            } catch (IndexOutOfBoundsException e) {
                CtsTestDebugMgr.testForceCrash(e);
            }
        }

        /**
         * Creates the header, gives it match-parent width and wrap-content height, and requests
         * layout so onMeasure sizes it. A null result leaves the header unset.
         */
        public void attachTripTimeTopView() {
            pinnedHeaderView = createTripTimeTopView();
            if (pinnedHeaderView != null) {
                LinearLayout.LayoutParams itemParam = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                );
                pinnedHeaderView.setLayoutParams(itemParam);
                if (pinnedHeaderView != null) {

                    setFadingEdgeLength(0);
                }
                requestLayout();
            }
        }

        /**
         * setEmptyView on the list is redirected to the outer view; apply is the path that sets
         * the empty view on the list itself.
         */
        @Override
        public void setEmptyView(View view) {
            CtsScheduleMorePullToRefreshExpandableListView.this.setEmptyView(view);
        }

        @Override
        public void apply(View view) {
            super.setEmptyView(view);
        }
    }

    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    final class OverScrollExpandableListView extends PinnedHeaderListView {

        public OverScrollExpandableListView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY,
                int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY,
                boolean isTouchEvent) {

            // The list's own overscroll result is returned unchanged; the helper only uses the
            // deltas to drive the outer view's header scroll and state.
            final boolean returnValue = super
                    .overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY,
                            maxOverScrollX, maxOverScrollY, isTouchEvent);
            OverScrollHelper.handleOverScroll(
                    CtsScheduleMorePullToRefreshExpandableListView.this, deltaX, scrollX,
                    deltaY, scrollY, isTouchEvent);

            return returnValue;
        }
    }

    public interface PinnedHeaderUpdateListener {
        void updatePinnedHeader(View v, int group, int child);
    }

    public void setOnHeaderUpdateListener(PinnedHeaderUpdateListener listener) {
        this.headerUpdateListener = listener;
    }

    /**
     * Recomputes the pinned header for the current first visible row without waiting for a scroll
     * or layout pass.
     */
    public void refreshHeader() {
        if (pinnedHeaderView == null) {
            return;
        }
        int firstVisiblePosition = mRefreshableView.getFirstVisiblePosition();
        long firstVisiblePackedPosition = mRefreshableView.getExpandableListPosition(
                firstVisiblePosition);
        int group = ExpandableListView.getPackedPositionGroup(firstVisiblePackedPosition);
        int child = ExpandableListView.getPackedPositionChild(firstVisiblePackedPosition);
        configureHeaderView(firstVisiblePosition, group, child);

    }


    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        super.onScrollStateChanged(view, scrollState);
        CtsLog.d("timeTips", "onScrollStateChanged ");
    }


    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
            int totalItemCount) {
        super.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        // Skipped on an empty list, where the first visible item has no position to unpack.
        if (totalItemCount > 0) {
            long firstVisiblePackedPosition = mRefreshableView
                    .getExpandableListPosition(firstVisibleItem);
            int group = ExpandableListView.getPackedPositionGroup(firstVisiblePackedPosition);
            int child = ExpandableListView.getPackedPositionChild(firstVisiblePackedPosition);
            configureHeaderView(firstVisibleItem, group, child);
        }
    }


    public void expandGroup(int group) {
        mRefreshableView.expandGroup(group);
    }

    public void setSelectedGroup(int group) {
        mRefreshableView.setSelectedGroup(group);
    }

    /**
     * Packs group and child, then converts them to a flat position, which counts list header views
     * such as the loading frame.
     */
    public int getFlatListPosition(int group, int child) {
        long packedPosition = ExpandableListView.getPackedPositionForChild(group, child);
        return mRefreshableView.getFlatListPosition(packedPosition);
    }

    public void setSelectionFromTop(int position, int y) {
        mRefreshableView.setSelectionFromTop(position, y);
    }

    public void setTimeTipView() {

        // Both branches of createRefreshableView build a PinnedHeaderListView, so the header is
        // attached once the list exists.
        if (mRefreshableView != null && mRefreshableView instanceof PinnedHeaderListView) {
            ((PinnedHeaderListView) mRefreshableView).attachTripTimeTopView();
        }
    }
}
