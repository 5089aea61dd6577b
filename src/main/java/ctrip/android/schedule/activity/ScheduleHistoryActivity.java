/*
 * Shows a list of past travel orders, first from whatever HistoryDataCenter already holds and
 * then, if that is stale or empty, from a server request. onCreate shows a lone header row, reads
 * the cached list on a worker thread and posts to the handler, which adds an end-of-list marker,
 * decides whether to request fresh data and pushes orderList to the adapter. Server results come
 * back through requestCallback into onHistoryLoaded or onHistoryLoadFailed, which rebuild
 * orderList from the data center plus marker rows. Scrolling to the bottom pages either from the
 * local database list or from the server, and requestHistory uses the loading flag to skip a
 * request while one is pending.
 */
package ctrip.android.schedule.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.activity.interfaces.BaseServerInterface;
import ctrip.android.activity.manager.CtripServerManager;
import ctrip.android.schedule.R;
import ctrip.android.schedule.adapter.TravelOrderAdapter;
import ctrip.android.schedule.business.generate.model.TravelOrderInformationModel;
import ctrip.android.schedule.business.sender.HistorySender;
import ctrip.android.schedule.business.sender.cachebean.HistoryDataCenter;
import ctrip.android.schedule.widget.dialog.calendar.ScheduleCalendarViewBase;
import ctrip.android.schedule.history.HistoryCallback;
import ctrip.android.schedule.util.AnimHelper;
import ctrip.android.schedule.util.ErrorUtil;
import ctrip.android.schedule.util.CtsLog;
import ctrip.android.schedule.widget.flexview.DragBackLayout;
import ctrip.base.core.util.CommonUtil;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.sender.SenderResultModel;

import java.util.ArrayList;
import java.util.List;

public class ScheduleHistoryActivity extends CtripBaseActivityV2 {

    HistoryDataCenter historyDataCenter;

    ListView listView;

    TravelOrderAdapter adapter;

    /**
     * Static, so the timestamp outlives a single instance of this activity within the process; the
     * starting zero makes the first shouldRefreshHistory check true.
     */
    static long lastRequestTime = 0;

    /**
     * Bound to the looper of the thread that constructs the activity, so handleMessage runs there
     * after the worker thread in onCreate sends message 0.
     */
    Handler handler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {

            // Adds the no-more marker only when some rows were loaded and the current source,
            // database or server, reports no further pages.
            if (!orderList.isEmpty() && ((historyDataCenter.isListFromDB() && !historyDataCenter.isDBListHasMore())
                    || (!historyDataCenter.isListFromDB() && !historyDataCenter.hasMore()))) {
                orderList.add(createNoMoreModel());
            }

            // Requests fresh data when the last success is over two minutes old or nothing was
            // cached. The header goes to index 0 ahead of cached rows, and the paging model is
            // cleared, which onHistoryLoadFailed later reads to choose between a loading row at
            // the top and a paging row at the end.
            if (shouldRefreshHistory() || orderList.isEmpty()) {
                orderList.add(0, createHeaderModel());
                historyDataCenter.setPagingModel(null);
                requestHistory();
            }

            adapter.setData(orderList);
        }
    };

    /**
     * One list shared by every path that rebuilds the display; each path clears or appends to it
     * and then hands it to adapter.setData.
     */
    final List<TravelOrderInformationModel> orderList = new ArrayList<>();

    /**
     * Set when a request starts and cleared by each requestCallback outcome; requestHistory reads
     * it to drop overlapping requests.
     */
    volatile boolean loading = false;

    private BaseServerInterface requestCallback = new BaseServerInterface() {

        @Override
        public void bussinessStar(SenderResultModel senderResultModel) {

        }

        @Override
        public void bussinessSuccess(String tag, ResponseModel responseModel, boolean isFromCache) {
            // Cleared before rebuilding so a later scroll can start another request; the timestamp
            // moves only on success, so a failure does not push back the two-minute refresh
            // window.
            loading = false;
            onHistoryLoaded();
            lastRequestTime = System.currentTimeMillis();
        }

        @Override
        public void bussinessFail(String tag, ResponseModel responseModel, boolean isFromCache) {
            loading = false;
            onHistoryLoadFailed();
        }

        @Override
        public void bussinessCancel(String tag, ResponseModel responseModel) {
            // A cancelled request only releases the flag; the list is left as it was.
            loading = false;
        }
    };

    private String token;

    private DragBackLayout dragBackLayout;

    private AnimHelper headerHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.PageCode = "schedule_history";
        historyDataCenter = HistoryDataCenter.getSoftReferInstance();
        headerHelper = new AnimHelper();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cts_history_card_layout);
        listView = (ListView) findViewById(R.id.schedule_history_listview);
        listView.setOnScrollListener(scrollListener);
        adapter = new TravelOrderAdapter(this, historyListener);
        dragBackLayout = (DragBackLayout) findViewById(R.id.dragback_layout);
        dragBackLayout.setViews(R.id.schedule_history_listview, findViewById(R.id.cts_history_header));
        dragBackLayout.setOnDragBackListener(dragBackListener);

        headerHelper.startAnimInDown(findViewById(R.id.cts_history_header));
        findViewById(R.id.cts_history_back_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeWithAnimation();
            }
        });

        listView.setAdapter(adapter);
        // The header is shown at once, before the cached list is read off the main thread.
        orderList.clear();
        orderList.add(createHeaderModel());
        adapter.setData(orderList);
        // Swaps the cached history into orderList on a worker thread, then lets the handler finish
        // and display it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                orderList.clear();
                orderList.addAll(historyDataCenter.getHistoryList());
                handler.sendEmptyMessage(0);
            }
        }).start();
    }

    final boolean shouldRefreshHistory() {
        // Two minutes in milliseconds: 2 * 60 * 1000 = 120000; a last success 180000 ms ago gives
        // true.
        boolean shouldRefresh = System.currentTimeMillis() - lastRequestTime > 2 * 60 * 1000; // greater than 2 min
        CtsLog.d("lastRequestTime-->" + lastRequestTime + "   b-->" + shouldRefresh);
        return shouldRefresh;
    }

    /**
     * Used on retry: puts the header back on top, followed by whatever the data center currently
     * holds, with no marker row.
     */
    final void refreshList() {
        orderList.clear();
        orderList.add(createHeaderModel());
        orderList.addAll(historyDataCenter.getHistoryList());
        adapter.setData(orderList);
    }

    /**
     * Marker rows are plain models told apart only by their businessType and subBizType pair,
     * passed to the adapter in the same list as real orders.
     */
    final TravelOrderInformationModel createHeaderModel() {
        TravelOrderInformationModel orderInformationModel = new TravelOrderInformationModel();
        orderInformationModel.businessType = 1110;
        orderInformationModel.subBizType = 1110;
        return orderInformationModel;
    }

    private TravelOrderInformationModel createLoadingModel() {
        TravelOrderInformationModel orderInformationModel = new TravelOrderInformationModel();
        orderInformationModel.businessType = 1110;
        orderInformationModel.subBizType = 1111;
        return orderInformationModel;
    }

    private TravelOrderInformationModel createEmptyModel() {
        TravelOrderInformationModel orderInformationModel = new TravelOrderInformationModel();
        orderInformationModel.businessType = 1110;
        orderInformationModel.subBizType = 1112;
        return orderInformationModel;
    }

    private TravelOrderInformationModel createMoreModel() {
        TravelOrderInformationModel orderInformationModel = new TravelOrderInformationModel();
        orderInformationModel.businessType = 8880;
        orderInformationModel.subBizType = 8880;
        return orderInformationModel;
    }

    private TravelOrderInformationModel createPagingModel() {
        TravelOrderInformationModel orderInformationModel = new TravelOrderInformationModel();
        orderInformationModel.businessType = 8880;
        orderInformationModel.subBizType = 8881;
        return orderInformationModel;
    }

    final TravelOrderInformationModel createNoMoreModel() {
        TravelOrderInformationModel orderInformationModel = new TravelOrderInformationModel();
        orderInformationModel.businessType = 8880;
        orderInformationModel.subBizType = 8882;
        return orderInformationModel;
    }

    /**
     * Gate for every history request made through this class; a call while loading is true is
     * dropped, not queued.
     */
    final void requestHistory() {
        if (!loading) {
            loading = true;
            sendHistoryRequest();
        }
    }

    /**
     * Builds the exchange model from HistorySender's result, keeps its token, attaches
     * requestCallback so the outcome clears loading, and starts it with this activity.
     */
    final void sendHistoryRequest() {
        SenderResultModel serverModel = HistorySender.getInstance().sendHistorySender();
        token = serverModel.getToken();
        CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(serverModel);
        builder.setJumpFirst(false);

        CtripBussinessExchangeModel bussinessExchangeModel = builder.create();
        bussinessExchangeModel.addServerInterface(requestCallback);
        CtripServerManager.getTargetNow(bussinessExchangeModel, null, ScheduleHistoryActivity.this);
    }

    /**
     * With no data the list becomes a single empty-state row; otherwise all rows plus a more
     * marker when the server has further pages, or a no-more marker when not. No header row is
     * added here.
     */
    final void onHistoryLoaded() {
        orderList.clear();
        if (historyDataCenter.isEmpty()) {
            orderList.add(createEmptyModel());
        } else {
            orderList.addAll(historyDataCenter.getHistoryList());
            if (historyDataCenter.hasMore()) {
                orderList.add(createMoreModel());
            } else {
                orderList.add(createNoMoreModel());
            }
        }
        adapter.setData(orderList);
    }

    /**
     * Keeps existing rows visible on failure. With no data only a loading row shows; with data, a
     * null paging model puts a loading row first, otherwise a paging row goes at the end. For
     * example, a database list with no more pages and a paging model set ends with the paging row
     * and then the no-more row.
     */
    final void onHistoryLoadFailed() {
        orderList.clear();
        if (historyDataCenter.isEmpty()) {
            orderList.add(createLoadingModel());
        } else {
            orderList.addAll(historyDataCenter.getHistoryList());
            if (historyDataCenter.getPagingModel() == null) {
                orderList.add(0, createLoadingModel());
            } else {
                orderList.add(createPagingModel());
            }

            if ((historyDataCenter.isListFromDB() && !historyDataCenter.isDBListHasMore())
                    || (!historyDataCenter.isListFromDB() && !historyDataCenter.hasMore())) {
                orderList.add(createNoMoreModel());
            }
        }
        adapter.setData(orderList);
    }

    final void closeWithAnimation() {
        // finish runs only after the header's exit animation ends; overridePendingTransition(0, 0)
        // turns off the window transition.
        headerHelper.startAnimaOut(findViewById(R.id.cts_history_header), dragBackLayout, new AnimHelper.OnAnimEndListener() {
            @Override
            public void onEnd() {
                ScheduleHistoryActivity.this.finish();
                ScheduleHistoryActivity.this.overridePendingTransition(0, 0);
            }
        });
    }

    AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // Acts only when scrolling stops with the last item visible, e.g. 20 items and last
            // visible position 19 gives 19 >= 19.
            int last = listView.getLastVisiblePosition();
            if ((scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) && last >= view.getCount() - 1) {
                // Database pages are read synchronously here and appended; server pages go through
                // requestHistory, whose result rebuilds the whole list.
                if (historyDataCenter.isListFromDB() && historyDataCenter.isDBListHasMore()) {
                    List<TravelOrderInformationModel> models = historyDataCenter.getListFromDBByOffset();
                    if (null != models && models.size() > 0) {
                        orderList.addAll(models);
                    }
                    // The no-more row is appended only after the read that exhausted the database
                    // list.
                    if (!historyDataCenter.isDBListHasMore()) {
                        orderList.add(createNoMoreModel());
                    }
                    adapter.setData(orderList);
                } else if (!historyDataCenter.isListFromDB() && historyDataCenter.hasMore()) {
                    requestHistory();
                }
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        }
    };

    /**
     * A completed drag-back finishes directly, without the header exit animation used by
     * closeWithAnimation.
     */
    DragBackLayout.OnDragBackListener dragBackListener = new DragBackLayout.OnDragBackListener() {
        @Override
        public void onBack() {
            ScheduleHistoryActivity.this.finish();
            ScheduleHistoryActivity.this.overridePendingTransition(0, 0);
        }

        @Override
        public void onPreBackAnim() {

        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first dismisses a calendar fragment found by its class's simple name and consumes
        // the key; without one, back runs the animated close. Other keys go to the base class.
        boolean handled = false;
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            if (getSupportFragmentManager() != null) {
                Fragment f = getSupportFragmentManager().findFragmentByTag(ScheduleCalendarViewBase.class.getSimpleName());
                if (f != null && f instanceof ScheduleCalendarViewBase) {
                    ScheduleCalendarViewBase calendarViewBase = (ScheduleCalendarViewBase) f;
                    calendarViewBase.dismissSelfAnim();
                    return true;
                }
            }
            closeWithAnimation();
            handled = true;
        } else {
            handled = super.onKeyDown(keyCode, event);
        }

        return handled;
    }

    /**
     * On retry the paging model is cleared, the header and current rows are shown, and a request
     * is made unless one is already pending.
     */
    private HistoryCallback historyListener = new HistoryCallback() {
        @Override
        public void onRetry() {
            historyDataCenter.setPagingModel(null);
            refreshList();
            requestHistory();
        }

        @Override
        public void onOrderAction(TravelOrderInformationModel model) {
            // Order actions go through ErrorUtil with loadCallback, so a success rebuilds the list
            // from the data center.
            ErrorUtil.handleOrder(ScheduleHistoryActivity.this, model, loadCallback);
        }

        @Override
        public FragmentActivity getActivity() {
            return ScheduleHistoryActivity.this;
        }
    };

    /**
     * Unlike requestCallback, touches neither loading nor lastRequestTime; a failure only shows a
     * retry toast and leaves the list unchanged.
     */
    BaseServerInterface loadCallback = new BaseServerInterface() {

        @Override
        public void bussinessStar(SenderResultModel senderResultModel) {

        }

        @Override
        public void bussinessSuccess(String tag, ResponseModel responseModel, boolean isFromCache) {
            onHistoryLoaded();
        }

        @Override
        public void bussinessFail(String tag, ResponseModel responseModel, boolean isFromCache) {
            CommonUtil.showToast(getString(R.string.travel_schedule_load_failed_please_retry));
        }

        @Override
        public void bussinessCancel(String tag, ResponseModel responseModel) {

        }
    };
}
