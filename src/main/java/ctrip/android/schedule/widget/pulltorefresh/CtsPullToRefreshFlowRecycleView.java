/*
 * Wraps a CtsFlowRecyclerView as the refreshable child of the pull-to-refresh base and decides
 * when a pull from the top may begin. createRefreshableView supplies that child, and
 * isReadyForPullStart delegates to isFirstItemVisible, which reads the first visible position from
 * a VirtualLayoutManager. The other public methods pass adapter, layout manager, scroll listener,
 * view pool and scroll-end calls straight through to the child.
 */
package ctrip.android.schedule.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

import ctrip.android.schedule.module.test.CtsTestDebugMgr;
import ctrip.android.schedule.util.CtsLog;
import ctrip.base.ui.flowview.view.nested.CTFlowRecyclerNestedScrollChild;
import ctrip.base.ui.vlayout.VirtualLayoutManager;

public class CtsPullToRefreshFlowRecycleView extends CtsPullToRefreshBase<CtsFlowRecyclerView> implements
        View.OnScrollChangeListener {

    public CtsPullToRefreshFlowRecycleView(Context context) {
        super(context);
        init();
    }

    public CtsPullToRefreshFlowRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {

    }

    @Override
    protected CtsFlowRecyclerView createRefreshableView(Context context, AttributeSet attrs) {
        return new CtsFlowRecyclerView(context);

    }

    @Override
    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

    }


    /**
     * The cast needs a VirtualLayoutManager; another manager passed to setLayoutManager throws
     * ClassCastException, and that or a null manager or child is caught, handed to
     * CtsTestDebugMgr.testForceCrash and reported as false.
     */
    private boolean isFirstItemVisible() {
        try {
            if (((VirtualLayoutManager) mRefreshableView.getLayoutManager()).findFirstVisibleItemPosition() == 0) {
                // Position 0 may be only partly scrolled away, so its top must be exactly 0: a top
                // of -12 px still blocks the pull.
                boolean firstItemAtTop = mRefreshableView.getChildAt(0).getTop() == 0;
                CtsLog.d("isFirstItemVisible", "isFirstItemVisible-->" + firstItemAtTop);
                return firstItemAtTop;
            }
            return false;
        } catch (Exception e) {
            CtsTestDebugMgr.testForceCrash(e);
            return false;
        }

    }

    @Override
    protected View createTripTimeTopView() {
        // Returning null gives the base no top view to show.
        return null;
    }

    @Override
    protected boolean isReadyForPullStart() {
        boolean result = isFirstItemVisible();
        CtsLog.d("isReadyForPullStart", "isReadyForPullStart-->" + result);
        return result;
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        mRefreshableView.setLayoutManager(layoutManager);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        mRefreshableView.setAdapter(adapter);
    }

    public CTFlowRecyclerNestedScrollChild findNestedScrollingChild() {
        return mRefreshableView.findNestedScrollingChild();
    }

    public void addOnScrollListener(RecyclerView.OnScrollListener listener) {
        mRefreshableView.addOnScrollListener(listener);
    }

    public boolean isScrollEnd() {
        return mRefreshableView.isScrollEnd();
    }

    public void setRecycledViewPool(@Nullable RecyclerView.RecycledViewPool pool) {
        mRefreshableView.setRecycledViewPool(pool);
    }

    public void smoothScrollToTop() {
    }
}
