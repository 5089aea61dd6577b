/*
 * Hosts the no-trip discovery feed in a pull-to-refresh RecyclerView laid out by a
 * VirtualLayoutManager. A DelegateAdapter stacks a one-row header adapter above
 * DiscoveryDelegateAdapter. A pull posts a refresh event and reloads content only when logged in,
 * and otherwise just ends the refresh. Scroll callbacks drive the header animation and near-top
 * state, and tell the adapter's flowView whether the outer list has reached its end. The layout
 * manager reads the nested child's top state back to decide whether the outer list may scroll.
 */
package ctrip.android.schedule.module.discovery;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ctrip.android.basebusiness.eventbus.CtripEventBus;
import ctrip.android.schedule.R;
import ctrip.android.schedule.business.eventmodel.MainFragmentEvent;
import ctrip.android.schedule.module.mainlist.smartspace.CtsSmartSpaceV2HeadMgr;
import ctrip.android.schedule.util.CtsLog;
import ctrip.android.schedule.util.CtsStatusSysMgr;
import ctrip.android.schedule.widget.pulltorefresh.CtsFlowRecyclerView;
import ctrip.android.schedule.widget.pulltorefresh.CtsPullToRefreshBase;
import ctrip.android.schedule.widget.pulltorefresh.CtsPullToRefreshFlowRecycleView;
import ctrip.base.ui.flowview.view.nested.CTFlowRecyclerNestedScrollChild;
import ctrip.base.ui.vlayout.DelegateAdapter;
import ctrip.base.ui.vlayout.LayoutHelper;
import ctrip.base.ui.vlayout.VirtualLayoutManager;
import ctrip.base.ui.vlayout.layout.LinearLayoutHelper;

/**
 * 无行程时的发现列表（RecyclerView 实现）
 */
public class CtsNoTripHelperV2 extends CtsNoTripHelperBase {
    FrameLayout container;
    CtsPullToRefreshFlowRecycleView refreshView;
    private VirtualLayoutManager layoutManager;
    private DiscoveryDelegateAdapter discoveryAdapter;

    @Override
    protected void initViews() {
        topView.setVisibility(View.VISIBLE);
        container = rootView.findViewById(R.id.c_schedule_no_trip_list_view_container);
        refreshView = (CtsPullToRefreshFlowRecycleView) inflater.inflate(R.layout.c_schedule_common_pull_new2_recycler_view, null);
        container.addView(refreshView);
        // The outer list gives up vertical scrolling when the nested flow child is not at its top
        // and the last item is fully visible. For example, with 2 items (header and feed) and last
        // completely visible position 1, 2 == 1 + 1, so this returns false and the nested child
        // keeps scrolling.
        layoutManager = new VirtualLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                CTFlowRecyclerNestedScrollChild nestedScrollChild = refreshView.findNestedScrollingChild();
                if (nestedScrollChild != null && !nestedScrollChild.isOnTop()) {
                    int lastCompletelyVisibleItemPosition = findLastCompletelyVisibleItemPosition();
                    if (getItemCount() == (lastCompletelyVisibleItemPosition + 1)) {
                        return false;
                    }
                }
                return super.canScrollVertically();
            }
        };
        // Uses the header's top instead of a list offset: |top| < 100 counts as near top, and the
        // same header view drives the head animation.
        refreshView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                CtsLog.d("CtsNotripHelperV2" , "isScrollEnd-->" + refreshView.isScrollEnd()
                        + "   headerView.getTop()-->" + headerView.getTop()
                        + "  dy-->" + dy);
                CtsSmartSpaceV2HeadMgr.INSTANCE.doNotripTranslateAnimal(headerView,animateView);
                int currentTop = Math.abs(headerView.getTop());
                setNearTop(currentTop < 100);
                // Hands the scroll state to the nested feed: flowView is told it is on top exactly
                // when the outer list has scrolled to its end.
                if (discoveryAdapter != null && discoveryAdapter.flowView != null) {
                    boolean isScrollEnd = refreshView.isScrollEnd();
                    discoveryAdapter.flowView.setOnTop(isScrollEnd);
                }
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        // Logged-out users get the spinner ended as a success, with no event and no data request.
        refreshView.setOnRefreshListener(new CtsPullToRefreshBase.RefreshListener<CtsFlowRecyclerView>() {
            @Override
            public void onRefresh(CtsPullToRefreshBase<CtsFlowRecyclerView> refreshBase) {
                CtsLog.d("CtsNotripHelperV2" , "onRefresh");
                if (CtsStatusSysMgr.isLogin()) {
                    CtripEventBus.post(new MainFragmentEvent("REFRESH_MY_TRAVEL_LIST"));
                    requestContentData();
                } else {
                    finishRefresh(true);
                }
            }
        });

        // The layout manager is set before the DelegateAdapter built on it, and the adapters are
        // added in order, so the header is always position 0.
        refreshView.setLayoutManager(layoutManager);
        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager, false);
        refreshView.setAdapter(delegateAdapter);
        // A dedicated pool keeps up to 10 recycled views of view type 0.
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        refreshView.setRecycledViewPool(viewPool);
        viewPool.setMaxRecycledViews(0, 10);
        HeaderAdapter headerAdapter = new HeaderAdapter();
        this.discoveryAdapter = new DiscoveryDelegateAdapter();
        delegateAdapter.addAdapter(headerAdapter);
        delegateAdapter.addAdapter(this.discoveryAdapter);
        delegateAdapter.notifyDataSetChanged();
    }

    @Override
    public void requestContentData() {
        super.requestContentData();
        if (this.discoveryAdapter != null) {
            this.discoveryAdapter.loadData();
        }
    }

    @Override
    protected void onPrepareHead() {
        super.onPrepareHead();
        finishRefresh(true);
        setHeadView(true);
    }

    @Override
    protected void onRestoreHead() {
        super.onRestoreHead();
        finishRefresh(false);
        setHeadView(true);
    }

    @Override
    protected  void finishRefresh(final boolean success) {
        if(refreshView != null) {
            refreshView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(refreshView != null) {
                        refreshView.onRefreshComplete(success);
                    }
                }
            }, 10);
        }
    }

    @Override
    protected void startRefresh() {
        if (refreshView != null) {
            refreshView.setRefreshing();
        }
    }

    @Override
    public void onShowNoTrip(boolean fromRn) {
        super.onShowNoTrip(fromRn);
    }

    @Override
    public void release() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }


    private static class HeaderViewHolder extends RecyclerView.ViewHolder
    {

        public HeaderViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    @Override
    public void smoothScrollToTop() {
        super.smoothScrollToTop();
        if (refreshView != null) {
            refreshView.smoothScrollToTop();
        }
    }

    /**
     * A single-item adapter whose holder always wraps the shared headerView. Nothing is bound, and
     * a LinearLayoutHelper lays it out as one full-width row.
     */
    private class HeaderAdapter extends DelegateAdapter.Adapter<HeaderViewHolder>
    {
        @NonNull
        @Override
        public HeaderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new HeaderViewHolder(headerView);
        }

        @Override
        public void onBindViewHolder(@NonNull HeaderViewHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            return 1;
        }

        @Override
        public LayoutHelper onCreateLayoutHelper() {
            LinearLayoutHelper helper = new LinearLayoutHelper();
            return helper;
        }
    }

}
