/*
 * Shows a discovery list for users with no trip, loaded after an optional location step. onCreate
 * wires the pull-to-refresh list, the drag-to-close layout and the header animation, then asks for
 * fine location permission. If permission is granted the device is located; the located city id,
 * or -1 on denial, error or a failed location, goes into a single server request. The response
 * fills a fresh cache bean, which showDiscoveryData turns into list items, while the shared items
 * list and the adapter's process type track the loading, failed, filled and empty states. Back
 * first closes any open calendar, topic or weekend fragment before the animated exit.
 */
package ctrip.android.schedule.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.activity.interfaces.BaseServerInterface;
import ctrip.android.activity.manager.CtripServerManager;
import ctrip.android.location.CTCtripCity;
import ctrip.android.location.CTLocation;
import ctrip.android.location.CTLocationListener;
import ctrip.android.location.CTLocationManager;
import ctrip.android.schedule.R;
import ctrip.android.schedule.adapter.ScheduleNoTripDiscoveryAdapter;
import ctrip.android.schedule.business.generate.model.ActionCodeInformationModel;
import ctrip.android.schedule.business.generate.model.NoTravelScheduleDiscoveryItemModel;
import ctrip.android.schedule.business.sender.NoTravelScheduleDiscoverySender;
import ctrip.android.schedule.business.sender.cachebean.NoTravelScheduleDiscoveryCacheBean;
import ctrip.android.schedule.widget.dialog.calendar.ScheduleCalendarViewBase;
import ctrip.android.schedule.fragment.ScheduleTopicFragment;
import ctrip.android.schedule.fragment.ScheduleWeekendListFragment;
import ctrip.android.schedule.model.ScheduleDiscoveryItem;
import ctrip.android.schedule.util.AnimHelper;
import ctrip.android.schedule.util.CTSPermissionsDispatcher;
import ctrip.android.schedule.util.CheckFastClick;
import ctrip.android.schedule.util.NoTripViewHelper;
import ctrip.android.schedule.util.RedPointManager;
import ctrip.android.schedule.util.ScheduleWrapperApi;
import ctrip.android.schedule.util.preference.DiscoveryRedPointPreference;
import ctrip.android.schedule.widget.flexview.DragBackLayout;
import ctrip.android.schedule.widget.pulltorefresh.CtsPullToRefreshListView;
import ctrip.base.core.util.permission.PermissionListener;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel;
import ctrip.base.logical.util.CtripActionLogUtil;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.sender.SenderResultModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ScheduleNoTripDiscoveryActivity extends CtripBaseActivityV2 implements View.OnClickListener {

    private LayoutInflater layoutInflater;
    private CtripBaseActivityV2 activity;
    private DragBackLayout dragBackLayout;
    private AnimHelper animHelper;
    private ListView listView;
    private NoTravelScheduleDiscoveryCacheBean cacheBean;
    private long cityId;
    private String token;
    /**
     * Every setItemList call passes this same list to the adapter; each state change clears and
     * refills it rather than replacing it.
     */
    private final List items = new ArrayList();
    /**
     * Tags this instance's permission request; the listener ignores callbacks carrying any other
     * code.
     */
    private final int requestCode = hashCode();
    private ScheduleNoTripDiscoveryAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // These fields are assigned before super.onCreate, so they are already set when it runs.
        PageCode = "schedule_topbar_weekend";
        activity = this;
        layoutInflater = LayoutInflater.from(this);
        animHelper = new AnimHelper();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cts_no_trip_discovery_layout);

        // The pull-to-refresh widget wraps the ListView; the adapter and click listener go on the
        // inner view it returns.
        listView = ((CtsPullToRefreshListView) findViewById(R.id.schedule_no_trip_listview)).getRefreshableView();
        adapter = new ScheduleNoTripDiscoveryAdapter(layoutInflater);
        adapter.setOnClickListener(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(itemClickListener);

        dragBackLayout = (DragBackLayout) findViewById(R.id.dragback_layout);
        // Registers the list id and header view with the drag layout; a completed drag back closes
        // the page with no transition animation.
        dragBackLayout.setViews(R.id.schedule_no_trip_listview, findViewById(R.id.cts_no_trip_discovery_header));
        dragBackLayout.setOnDragBackListener(dragBackListener);
        // The header slides in while permission and loading start; the list container slides in
        // later, once data arrives.
        animHelper.startAnimInDown(findViewById(R.id.cts_no_trip_discovery_header));
        findViewById(R.id.schedule_nav_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitWithAnimation();
            }
        });
        checkLocationPermission();
    }

    private void checkLocationPermission() {
        // Granted means locate and then request. Denied or an error means request with no city
        // (-1). The rationale callback does nothing.
        CTSPermissionsDispatcher.checkPermissionsAccessFineLocation(this, requestCode, new PermissionListener() {
            @Override
            public void onPermissionsGranted(int requestCode, int[] grantedPermissions, String... permissions) {
                if (requestCode == ScheduleNoTripDiscoveryActivity.this.requestCode) {
                    loadDiscoveryList();
                }
            }

            @Override
            public void onPermissionsDenied(int requestCode, int[] requestPermissions, String... permissions) {
                if (requestCode == ScheduleNoTripDiscoveryActivity.this.requestCode) {
                    requestDiscovery(-1);
                }
            }

            @Override
            public void onShowRequestPermissionRationale(int requestCode, boolean shouldShow, String... permissions) {
            }

            @Override
            public void onPermissionsError(int requestCode, int[] requestPermissions, String errorMessage, String... permissions) {
                if (requestCode == ScheduleNoTripDiscoveryActivity.this.requestCode) {
                    requestDiscovery(-1);
                }
            }
        });
    }

    /**
     * Shows the adapter's status rows under process type 0 while locating, then starts a location
     * request whose result arrives in locationListener; the retry button also calls this.
     */
    public void loadDiscoveryList() {
        adapter.setProcessType(0);
        items.clear();
        items.addAll(adapter.getStatusItems());
        adapter.setItemList(items);
        // Both overridden callbacks of locationListener call requestDiscovery, so a located city
        // and a failed location each lead to a request.
        CTLocationManager.getInstance(activity).startLocating(15000, locationListener, true);
    }

    DragBackLayout.OnDragBackListener dragBackListener = new DragBackLayout.OnDragBackListener() {

        @Override
        public void onBack() {
            finish();
            // Passing 0 and 0 turns off the default activity exit animation.
            overridePendingTransition(0, 0);
        }

        @Override
        public void onPreBackAnim() {
        }
    };

    private CTLocationListener locationListener = new CTLocationListener() {

        @Override
        public void onLocationCtripCity(CTCtripCity city) {
            super.onLocationCtripCity(city);
            // Reset to -1 on every result, so a missing city, an empty entity list or a
            // non-numeric id all request with no city; for example a first CityID of "2" gives 2,
            // while "abc" leaves -1.
            cityId = -1;
            if (city != null && city.CityEntities != null && city.CityEntities.size() > 0) {
                try {
                    // Only the first city entity is used.
                    cityId = Integer.valueOf(city.CityEntities.get(0).CityID);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            requestDiscovery(cityId);
        }

        @Override
        public void onLocationFail(CTLocation.CTLocationFailType failType) {
            super.onLocationFail(failType);
            requestDiscovery(-1);
        }
    };

    private void requestDiscovery(long cityId) {
        // A fresh cache bean for each request; showDiscoveryData later reads the response from
        // whichever bean this field holds.
        cacheBean = new NoTravelScheduleDiscoveryCacheBean();
        SenderResultModel requestResultMode = NoTravelScheduleDiscoverySender.getInstance().sendGetNoTravelScheduleDiscovery(cacheBean, cityId, 1);
        // A null send result means no request is made and the list stays in its current state.
        if (requestResultMode != null) {
            token = requestResultMode.getToken();
            CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(requestResultMode);
            builder.setJumpFirst(false).setViewData(cacheBean);
            CtripBussinessExchangeModel loginModel = builder.create();
            loginModel.addServerInterface(serverCallback);
            // A location or permission result arriving after onDestroy finds activity null and
            // sends nothing.
            if (activity != null) {
                CtripServerManager.getTargetNow(loginModel, null, activity);
            }
        }
    }

    private BaseServerInterface serverCallback = new BaseServerInterface() {

        @Override
        public void bussinessStar(SenderResultModel requestResultMode) {

        }

        @Override
        public void bussinessSuccess(String token, ResponseModel data, boolean mResultCached) {
            // The loaded mark is set only on success, after the list is filled.
            showDiscoveryData();
            DiscoveryRedPointPreference.getInstance().markDiscoveryLoaded();
        }

        @Override
        public void bussinessFail(String token, ResponseModel msg, boolean isTimeoutFailure) {
            showLoadFailure(msg);
        }

        @Override
        public void bussinessCancel(String token, ResponseModel msg) {
        }
    };

    /**
     * Process type 2 marks a filled list and 3 an empty one; 0 (loading) and 1 (failure) are set
     * elsewhere.
     */
    private void showDiscoveryData() {
        List<ScheduleDiscoveryItem> data = NoTripViewHelper.buildDiscoveryItems(cacheBean);
        if (data.isEmpty()) {
            adapter.setProcessType(3);
        } else {
            adapter.setProcessType(2);
        }
        items.clear();
        items.addAll(data);
        adapter.setItemList(items);
        // Red points are updated from the same bean, then the list container slides in.
        RedPointManager.getInstance().updateRedPoints(cacheBean);
        animHelper.startAnimInUp(findViewById(R.id.dragback_layout));
    }

    /**
     * Failure replaces the list contents with the adapter's status rows under process type 1.
     */
    private void showLoadFailure(ResponseModel msg) {
        items.clear();
        adapter.setProcessType(1);
        items.addAll(adapter.getStatusItems());
        adapter.setItemList(items);
    }

    List<String> stringItems = new ArrayList<>();

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Clicks within the global fast-click window are dropped before any logging or
            // navigation.
            if (CheckFastClick.isFastDoubleClickGlobal()) {
                return;
            }
            // The pull-to-refresh list puts a header row first: the parent maps the position past it.
            Object item = parent.getItemAtPosition(position);
            // Status rows and other non-discovery items only trigger the redraw below.
            if (item instanceof ScheduleDiscoveryItem) {
                NoTravelScheduleDiscoveryItemModel product = ((ScheduleDiscoveryItem) item).itemModel;
                logActionCodes(product.actionCodeList);
                // Records the click by item id and timestamp before following jumpUrl.
                DiscoveryRedPointPreference.getInstance().markItemClicked(String.valueOf(product.discoveryItemId), product.timestamp);
                ScheduleWrapperApi.isJumpByUrl(product.jumpUrl);
            }
            // Redraws every row after any accepted click.
            adapter.notifyDataSetChanged();
        }

    };

    /**
     * Animates the header and drag layout out and finishes only when the animation ends; the back
     * button and the back key both use this.
     */
    private void exitWithAnimation() {
        animHelper.startAnimaOut(findViewById(R.id.cts_no_trip_discovery_header), dragBackLayout, new AnimHelper.OnAnimEndListener() {
            @Override
            public void onEnd() {
                finish();
                overridePendingTransition(0, 0);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the key-down event is handled here; with no overlay open, back plays the exit
        // animation instead of finishing at once.
        if (event.getAction() == KeyEvent.ACTION_DOWN && KeyEvent.KEYCODE_BACK == keyCode) {
            if (getSupportFragmentManager() != null) {
                Fragment calendarView = getSupportFragmentManager().findFragmentByTag("ScheduleCalendarViewBase");
                if (calendarView != null && calendarView instanceof ScheduleCalendarViewBase) {
                    ((ScheduleCalendarViewBase) calendarView).dismissSelfAnim();
                    return true;
                }
            }
            if (getSupportFragmentManager() != null) {
                Fragment topicFragment = getSupportFragmentManager().findFragmentByTag(ScheduleTopicFragment.TAG);
                if (topicFragment != null && topicFragment instanceof ScheduleTopicFragment) {
                    ((ScheduleTopicFragment) topicFragment).dismissSelfAnim();
                    return true;
                }
            }
            if (getSupportFragmentManager() != null) {
                Fragment weekendFragment = getSupportFragmentManager().findFragmentByTag(ScheduleWeekendListFragment.TAG);
                if (weekendFragment != null && weekendFragment instanceof ScheduleWeekendListFragment) {
                    ((ScheduleWeekendListFragment) weekendFragment).dismissSelfAnim();
                    return true;
                }
            }
            exitWithAnimation();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Retry restarts the whole flow from locating, without asking for permission again.
        if (id == R.id.discovery_loading_retry) {
            loadDiscoveryList();
        }
    }

    /**
     * 记录日志（只记录第一个 pageCode 为 1 的埋点）
     *
     * @param actionList
     */
    private void logActionCodes(ArrayList<ActionCodeInformationModel> actionList) {
        // For pageCodes [2, 1, 1] only the second entry's actionCode is logged; a null or empty
        // list logs nothing.
        if (actionList == null || actionList.size() <= 0) {
            return;
        }
        Iterator<ActionCodeInformationModel> iterator = actionList.iterator();
        while (iterator.hasNext()) {
            ActionCodeInformationModel action = iterator.next();
            if (action.pageCode == 1) {
                CtripActionLogUtil.logCode(action.actionCode);
                return;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Once this is null, requestDiscovery still builds the request model but no longer hands
        // it to the server manager.
        activity = null;
        super.onDestroy();
    }
}
