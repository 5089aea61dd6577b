/*
 * ListView pull-to-refresh that can show a second loading header inside the list itself. When this
 * is enabled, the default, handleStyledAttributes adds a hidden loading layout as a non-selectable
 * list header. onRefreshing hides the outer header, shows the in-list one and can scroll back to
 * the top, and onReset undoes that before the base reset. createRefreshableView builds a ListView
 * subclass that routes setEmptyView through the wrapper. On GINGERBREAD and later it also reports
 * over-scroll to OverScrollHelper. The remaining public methods pass straight through to the inner
 * ListView.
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
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import ctrip.android.schedule.module.test.CtsTestDebugMgr;
import ctrip.android.schedule.widget.pulltorefresh.internal.CtsLoadingLayout;
import ctrip.android.schedule.widget.pulltorefresh.internal.ViewAction;

/**
 * 带列表内头部加载视图的下拉刷新ListView
 */
public class CtsPullToRefreshListView extends CtsPullToRefreshAdapterViewBase<ListView> {
    public static final String CTS_REFRESH = "cts_refresh";

    /**
     * Does nothing when the in-list loading header was never created.
     */
    public void setForceDay(boolean force) {
        if (mListHeaderLoadingView != null) {
            mListHeaderLoadingView.setForceDay(force);
        }
    }

    /**
     * Set in handleStyledAttributes; onRefreshing and onReset fall back to the base behavior when
     * it is false.
     */
    private boolean loadingHeaderEnabled;

    public CtsPullToRefreshListView(Context context) {
        super(context);
        initView();
    }

    public CtsPullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    @Override
    protected void onRefreshing(boolean doScroll) {

        final ListAdapter adapter = mRefreshableView.getAdapter();

        // Falls back to the base refresh when the in-list header is off or no adapter is set yet.
        if (!this.loadingHeaderEnabled || adapter == null) {
            super.onRefreshing(doScroll);
            return;
        }

        // The base is told not to scroll, because the scrolling is done below.
        super.onRefreshing(false);

        final CtsLoadingLayout origLoadingView = getHeaderLayout();
        final CtsLoadingLayout listViewLoadingView = this.mListHeaderLoadingView;
        // 头部滚动目标位置
        final int scrollToY;
        // Taken before any reset. For example, with scrollY = -200 and a header size of 150 the
        // target is -50.
        scrollToY = getScrollY() + getHeaderSize();
        // The outer header is reset and hidden so only the in-list header shows the refresh.
        origLoadingView.reset();
        origLoadingView.hideAllViews();
        if (listViewLoadingView.getVisibility() == View.GONE) {// 自定义的loading gone
            listViewLoadingView.setVisibility(View.VISIBLE);
            // Measured right after it becomes visible, so its size is known before the scroll.
            listViewLoadingView.measure(getMeasuredWidth(), getMeasuredHeight());
        }
        listViewLoadingView.refreshing();
        if (doScroll) {
            // Loading layout visibility changes are turned off before the header scroll is moved.
            disableLoadingLayoutVisibilityChanges();
            setHeaderScroll(scrollToY);
            // The list jumps to position 0, where the in-list header sits, and then the wrapper
            // scroll animates back to 0.
            mRefreshableView.setSelection(0); // 让ListView定位到头部的位置
            smoothScrollTo(0);
        }
    }

    @Override
    protected void onReset() {
        if (!this.loadingHeaderEnabled) {
            super.onReset();
            return;
        }

        final CtsLoadingLayout origLoadingView = getHeaderLayout();
        final CtsLoadingLayout listViewLoadingView = this.mListHeaderLoadingView;

        // 获取原始的值和scrollTo目的地的值
        final int selection, scrollToY;
        // The negative header size becomes the wrapper offset if the list is restored to its top.
        scrollToY = -getHeaderSize();
        selection = mRefreshableView.getFirstVisiblePosition() - 0;
        // True when the first visible position is 0 (the loading header row) or 1.
        final boolean headOnScreen = Math.abs(selection) <= 1;
        // Undoes the refresh only when the in-list header is showing, then always runs the base
        // reset.
        if (listViewLoadingView.getVisibility() == View.VISIBLE) {
            origLoadingView.showInvisibleViews();
            listViewLoadingView.setVisibility(View.GONE);
            if (this.mListHeaderLoadingView.getVisibility() == View.GONE) {
                this.mListHeaderLoadingView.measure(getMeasuredWidth(), getMeasuredHeight());
            }
            // Near the top and not in a manual refresh, the list jumps to its top and the wrapper
            // moves to -headerSize before the base reset runs.
            if (headOnScreen && getState() != State.MANUAL_REFRESHING) {
                mRefreshableView.setSelection(0);
                setHeaderScroll(scrollToY);
            }
        }
        super.onReset();
    }

    @Override
    protected void handleStyledAttributes(TypedArray a) {
        super.handleStyledAttributes(a);
        // Defaults to true, so the in-list header exists unless the attribute turns it off.
        this.loadingHeaderEnabled = a.getBoolean(14, true);
        if (this.loadingHeaderEnabled) {
            final FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL);
            FrameLayout frameLayout = new FrameLayout(getContext());
            this.mListHeaderLoadingView = createLoadingLayout(getContext(), a);
            this.mListHeaderLoadingView.setVisibility(View.GONE);
            frameLayout.addView(this.mListHeaderLoadingView, lp);
            // Wrapped in a FrameLayout so it fills the width and stays centered horizontally. The
            // null data and false flag make the header row unselectable. ListView before API level
            // 19 requires headers to be added before setAdapter.
            mRefreshableView.addHeaderView(frameLayout, null, false);
        }
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        ListView lv;
        // Both subclasses implement ViewAction. The list gets the android.R.id.list id, has its
        // scrolling cache turned off and has no divider.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            lv = new OverScrollListView(context, attrs);
        } else {
            lv = new EmptyViewListView(context, attrs);
        }
        lv.setId(android.R.id.list);
        lv.setScrollingCacheEnabled(false);
        lv.setDivider(null);
        return lv;
    }

    /**
     * 担任顶部行程日期
     */
    @Override
    protected View createTripTimeTopView() {
        // Inflated with a null root, so the root's layout attributes are not applied here.
        final LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        return layoutInflater.inflate(R.layout.cts_trip_time_header_view, null);
    }

    private void initView() {
        setFadingEdgeLength(0);
    }

    /**
     * Its setEmptyView calls the wrapper, and the wrapper calls apply, which reaches
     * ListView.setEmptyView. Either way the empty view ends up inside the wrapper.
     */
    class EmptyViewListView extends ListView implements ViewAction {

        public EmptyViewListView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            super.onLayout(changed, left, top, right, bottom);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }

        @Override
        protected void dispatchDraw(Canvas canvas) {
            // An IndexOutOfBoundsException during child drawing is caught and passed to
            // testForceCrash instead of escaping the draw pass.
            try {
                super.dispatchDraw(canvas);
            } catch (IndexOutOfBoundsException e) {
                CtsTestDebugMgr.testForceCrash(e);
            }
        }

        @Override
        public void setEmptyView(View emptyView) {
            CtsPullToRefreshListView.this.setEmptyView(emptyView);
        }

        @Override
        public void apply(View emptyView) {
            super.setEmptyView(emptyView);
        }
    }

    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    final class OverScrollListView extends EmptyViewListView {

        public OverScrollListView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
            // The platform over-scroll runs first and its result is returned unchanged. The helper
            // is only told the deltas, scroll positions and touch flag.
            final boolean returnValue = super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);

            OverScrollHelper.handleOverScroll(CtsPullToRefreshListView.this, deltaX, scrollX, deltaY, scrollY, isTouchEvent);

            return returnValue;
        }
    }

    public void setAdapter(BaseAdapter adapter) {
        mRefreshableView.setAdapter(adapter);
    }

    @Override
    public void addHeaderView(View view) {
        mRefreshableView.addHeaderView(view);
    }

    @Override
    public void addFooterView(View view) {
        mRefreshableView.addFooterView(view);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        super.onScrollStateChanged(view, scrollState);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        super.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
    }

    /**
     * 获取第一条可以显示的 Item 的索引
     */
    public int getFirstVisiblePosition() {
        // Positions count header views, so with the in-list loading header, position 0 is that
        // header.
        return mRefreshableView.getFirstVisiblePosition();
    }

    /***
     * 隐藏listview刷新headerview
     */
    public void hideRefreshHeader() {
        // Needs the in-list header, so loadingHeaderEnabled must be true.
        getHeaderLayout().hideAllViews();
        mListHeaderLoadingView.hideAllViews();

    }

    /**
     * 平滑滚动到对应的位置
     */
    public void smoothScrollToPositionFromTop(final int position, int boundPosition, int duration) {
        mRefreshableView.smoothScrollToPositionFromTop(position, boundPosition, duration);
    }

    public void setSelection(int index) {
        // The index also counts header views, so 0 selects the first header rather than the first
        // adapter item.
        mRefreshableView.setSelection(index);
    }
}
