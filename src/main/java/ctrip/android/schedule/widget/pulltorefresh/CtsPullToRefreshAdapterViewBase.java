/*
 * Base pull-to-refresh wrapper around an AbsListView. It registers itself as the list's scroll
 * listener and forwards each event to the one listener given through setOnScrollListener, so
 * callers never displace it. setEmptyView moves the empty view into the refreshable view's
 * FrameLayout wrapper and then hands it to the list. isAtTop tells the base class when a pull may
 * start. setAdapter, addHeaderView and addFooterView cast to ExpandableListView, so they need that
 * list type unless a subclass overrides them.
 */
package ctrip.android.schedule.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import ctrip.android.schedule.widget.pulltorefresh.internal.ViewAction;

/**
 * 该类支持ExpandableListView
 */
public abstract class CtsPullToRefreshAdapterViewBase<T extends AbsListView>
        extends CtsPullToRefreshBase<T> implements AbsListView.OnScrollListener {
    private View emptyView;
    private AbsListView.OnScrollListener scrollListener;
    private boolean scrollEmptyView = true;

    /**
     * Returns null for null input. The ViewGroup.LayoutParams copy constructor keeps only width
     * and height, so margins are dropped. Gravity is carried over from LinearLayout params and is
     * CENTER for any other kind.
     */
    private static FrameLayout.LayoutParams toFrameLayoutParams(ViewGroup.LayoutParams lp) {
        if (lp == null) {
            return null;
        }

        FrameLayout.LayoutParams newLp = new FrameLayout.LayoutParams(lp);
        if (lp instanceof LinearLayout.LayoutParams) {
            newLp.gravity = ((LinearLayout.LayoutParams) lp).gravity;
        } else {
            newLp.gravity = Gravity.CENTER;
        }
        return newLp;
    }

    public CtsPullToRefreshAdapterViewBase(Context context) {
        super(context);
        ((AbsListView) mRefreshableView).setOnScrollListener(this);
    }

    public CtsPullToRefreshAdapterViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        ((AbsListView) mRefreshableView).setOnScrollListener(this);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        if (scrollListener != null) {
            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    public void setAdapter(BaseExpandableListAdapter adapter) {
        ((ExpandableListView) mRefreshableView).setAdapter(adapter);
    }

    public void addHeaderView(View view) {
        ((ExpandableListView) mRefreshableView).addHeaderView(view);
    }

    public void addFooterView(View view) {
        ((ExpandableListView) mRefreshableView).addFooterView(view);
    }

    /**
     * A null view skips the wrapper step but still clears the list's empty view and the stored
     * field.
     */
    public final void setEmptyView(View newEmptyView) {
        FrameLayout refreshableViewWrapper = getRefreshableViewWrapper();

        if (null != newEmptyView) {
            newEmptyView.setClickable(true);

            // A view can have only one parent, so it is removed from its old one first; otherwise
            // addView would throw IllegalStateException.
            ViewParent newEmptyViewParent = newEmptyView.getParent();
            if (null != newEmptyViewParent && newEmptyViewParent instanceof ViewGroup) {
                ((ViewGroup) newEmptyViewParent).removeView(newEmptyView);
            }

            FrameLayout.LayoutParams lp = toFrameLayoutParams(newEmptyView.getLayoutParams());
            if (lp != null) {
                refreshableViewWrapper.addView(newEmptyView, lp);
            } else {
                refreshableViewWrapper.addView(newEmptyView);
            }
        }

        // ViewAction lists get the view through apply, which calls the plain ListView setter.
        // Their own setEmptyView leads back to this method, so calling it here would loop.
        if (mRefreshableView instanceof ViewAction) {
            final ViewAction viewAction = (ViewAction) mRefreshableView;
            viewAction.apply(newEmptyView);
        } else {
            ((AbsListView) mRefreshableView).setEmptyView(newEmptyView);
        }
        emptyView = newEmptyView;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        ((AbsListView) mRefreshableView).setOnItemClickListener(listener);
    }

    /**
     * Replaces any earlier listener; null stops forwarding.
     */
    public void setOnScrollListener(AbsListView.OnScrollListener l) {
        scrollListener = l;
    }

    public final void setScrollEmptyView(boolean doScroll) {
        scrollEmptyView = doScroll;
    }

    @Override
    protected void onPullToRefresh() {
        super.onPullToRefresh();
    }

    @Override
    protected void onRefreshing(boolean doScroll) {
        super.onRefreshing(doScroll);
    }

    @Override
    protected void onReleaseToRefresh() {
        super.onReleaseToRefresh();
    }

    @Override
    protected void onReset() {
        super.onReset();
    }

    @Override
    protected boolean isReadyForPullStart() {
        return isAtTop();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        // The empty view counter-scrolls when it should not move. For example, with the wrapper at
        // t = -120 the empty view scrolls to 120, so it stays in place while the header is pulled.
        if (null != emptyView && !scrollEmptyView) {
            emptyView.scrollTo(-l, -t);
        }
    }

    /**
     * 判断列表是否在顶部
     */
    private boolean isAtTop() {

        // A missing or empty adapter counts as at the top. Otherwise the first visible position
        // must be 0 or 1, and the first child's top must not be above the list's top.
        boolean result = true;

        Adapter adapter = ((AbsListView) mRefreshableView).getAdapter();
        if (null != adapter && !adapter.isEmpty()) {
            result = false;
            if (((AbsListView) mRefreshableView).getFirstVisiblePosition() <= 1) {
                View firstVisibleChild = ((AbsListView) mRefreshableView).getChildAt(0);
                if (null != firstVisibleChild) {
                    result = (firstVisibleChild.getTop() >= ((AbsListView) mRefreshableView).getTop());
                }
            }
        }

        return result;
    }
}
