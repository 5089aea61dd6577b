/*
 * Base for a city-list screen that hands host city rows to a ScheduleHotelCityView and returns the
 * picked city to the calling activity. onCreate reads the list type, the current city and a side
 * flag from the arguments, then lets the subclass build its initial data. onCreateView wires the
 * view. While the entity has no service data, onResume reloads on a worker thread through
 * reloadData and redraws on the UI thread through refreshLayout. When a matching background city
 * update is running, the fragment registers for incremental-update events, shows an ongoing
 * notification, and later asks through a dialog whether to apply the new cities; a refusal is
 * applied anyway in onDestroy. Host rows are copied to the view's own row type and mapped back by
 * identity when clicked.
 */
package ctrip.android.schedule.fragment;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.activity.interfaces.BaseServerInterface;
import ctrip.android.activity.manager.CtripDialogManager;
import ctrip.android.activity.model.CtripDialogType;
import ctrip.android.fragment.CtripServiceFragment;
import ctrip.android.fragment.dialog.CtripExcuteDialogFragmentCallBack;
import ctrip.android.schedule.R;
import ctrip.android.schedule.module.addcard.model.citylist.CtsCityListEntity;
import ctrip.android.schedule.module.addcard.model.citylist.CtsCityModel;
import ctrip.android.schedule.module.addcard.model.citylist.CtsCityModelForCityList;
import ctrip.android.schedule.widget.ScheduleHotelCityView;
import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.base.logical.component.commonview.citylist.util.CityActionListener;
import ctrip.base.logical.component.controler.CitySelectController;
import ctrip.base.logical.component.controler.CtripAppController;
import ctrip.base.logical.component.widget.loadinglayout.CtripLoadingLayout;
import ctrip.base.logical.model.exchangeModel.CtripDialogExchangeModel;
import ctrip.business.database.OtherDBUtil;
import ctrip.business.viewmodel.CityModel;
import ctrip.business.viewmodel.CityModelForCityList;
import ctrip.viewcache.system.LoadCacheBean;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * 城市页面Fragment
 */
public abstract class ScheduleHotelCityListFragmentV2 extends CtripServiceFragment implements
        CtripExcuteDialogFragmentCallBack, CityActionListener, CitySelectController.CityIncrementalUpdateListener{
    protected ScheduleHotelCityView cityView;
    protected CityModel cityModel;
    protected CityModelForCityList selectedCity;
    /**
     * Shared with the view. onCreateView sets its top layout type to 4098, and its ismHasService
     * flag decides whether the view starts in loading state and whether onResume loads data.
     */
    protected CtsCityListEntity entity = new CtsCityListEntity();
    /**
     * Read from SELECT_CITY_TYPE, and -1 when absent. It selects the counts in doShow and the
     * update flag watched in waitForCityUpdate, and it is sent back to the caller and to
     * CitySelectController.
     */
    protected int cityListType;
    protected boolean selectLeft;
    protected boolean dataLoaded;
    /**
     * Rows refreshLayout shows, converted again by toShownCities on each refresh.
     */
    public ArrayList<CityModelForCityList> cityData = new ArrayList<CityModelForCityList>();
    protected ArrayList<CityModelForCityList> cityList = new ArrayList<CityModelForCityList>();
    /**
     * Index labels handed to the view unchanged in refreshLayout.
     */
    protected ArrayList<String> indexData = new ArrayList<String>();
    private AbsListView.OnScrollListener scrollListener;
    private NotificationManager notificationManager;
    /**
     * Set to false when the user declines the increment dialog; onDestroy then applies the update
     * itself and sets the flag back to true.
     */
    protected boolean shouldApplyIncrement = true;

    public void setScrollListener(AbsListView.OnScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    @Override
    public ArrayList<BaseServerInterface> getServerInterfaces(String serviceName) {
        ArrayList<BaseServerInterface> list = new ArrayList<BaseServerInterface>();
        list.add(getLoadingLayout());
        return list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // When a CtripBussinessExchangeModel parcelable is among the arguments, the three
            // values below are read from mExtraData instead of the raw arguments.
            if (bundle.getParcelable("CtripBussinessExchangeModel") != null) {
                bundle = mExtraData;
            }
            this.cityListType = bundle.getInt("SELECT_CITY_TYPE", -1);
            this.selectedCity = (CityModelForCityList) bundle
                    .getSerializable("SELECT_CITY_SINGLE");
            this.selectLeft = bundle.getBoolean("SELECT_CITY_TYPE_LEFT", false);
        }
        // Runs after the arguments are read, so subclasses can rely on cityListType and
        // selectedCity in initCityData.
        initCityData();
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.PageCode = "widget_city_list";
        View contentView = inflater.inflate(R.layout.cts_schedule_base_city_list_layout, null);
        this.cityView = (ScheduleHotelCityView) contentView.findViewById(R.id.cts_city_search_main_content_id);
        this.cityView.registerScrollListener(scrollListener);
        this.cityView.setmActionListener(viewListener);
        // The current city goes through toShownCity, which also records it for click mapping.
        this.cityView.setCurrentModel(toShownCity(selectedCity));
        this.entity.setmTopLayoutType(4098);
        this.cityView.setmEntity(entity);
        // Without service data the view starts in loading state, and onResume then starts the
        // load.
        if (!this.entity.ismHasService()) {
            this.cityView.showLoading();
        }
        // Comes after the view setup, because it may register this fragment for update events and
        // post a notification.
        waitForCityUpdate();
        return contentView;
    }

    public void setCurrentCity(CityModelForCityList currentCity) {
        this.cityView.setCurrentModel(toShownCity(currentCity));
    }

    public CtsCityListEntity getEntity() {
        return entity;
    }

    /**
     * 为true时取消通知并提示是否刷新增量城市数据，否则显示通知并在3秒后取消
     */
    public void doShow(boolean byBroadcast) {
        if (byBroadcast) {
            cancelNotification();
            LoadCacheBean cacheBean = LoadCacheBean.getInstance();
            int count;
            // A count of -1 means unset and adds nothing. For type 4113 with flightCityCount 12
            // and globalFlightCityCount -1 the count is 12; types not listed give 0.
            switch (this.cityListType) {
                case 4113:
                case 4114:
                case 4117:
                case 4118:
                    count = 0;
                    if (cacheBean.flightCityCount != -1) {
                        count += cacheBean.flightCityCount;
                    }
                    if (cacheBean.globalFlightCityCount != -1) {
                        count += cacheBean.globalFlightCityCount;
                    }
                    break;
                case 4115:
                case 4116:
                    count = cacheBean.flightCityCount != -1 ? cacheBean.flightCityCount : 0;
                    break;
                case 4120:
                case 4121:
                    count = cacheBean.railCityCount != -1 ? cacheBean.railCityCount : 0;
                    break;
                case 4128:
                    count = cacheBean.ctripCityCount != -1 ? cacheBean.ctripCityCount : 0;
                    break;
                case 4132:
                case 4133:
                    count = cacheBean.flightCityCount != -1 ? cacheBean.flightCityCount : 0;
                    break;
                case 4134:
                case 4135:
                    count = cacheBean.destCityCount != -1 ? cacheBean.destCityCount : 0;
                    break;
                default:
                    count = 0;
                    break;
            }
            // With no new cities no dialog appears. The user's answer comes back through
            // onPositiveBtnClick or onNegtiveBtnClick under TAG_DIALOG_INCREMENT.
            if (count > 0) {
                CtripDialogExchangeModel.CtripDialogExchangeModelBuilder builder = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(
                        CtripDialogType.EXCUTE, TAG_DIALOG_INCREMENT);
                // The count is passed as a string format argument to the message resource.
                builder.setDialogContext(getResources().getString(2131296582, "" + count))
                        .setPostiveText(CtripBaseApplication.getInstance().getString(2131296595))
                        .setNegativeText(CtripBaseApplication.getInstance().getString(2131296594))
                        .setBackable(false)
                        .setSpaceable(false);
                CtripDialogManager.showDialogFragment(getFragmentManager(), builder.creat(), this,
                        (CtripBaseActivityV2) getActivity());
            }
        } else {
            showUpdateNotification(CtripBaseApplication.getInstance().getString(2131296596));
            // new Handler() binds to the calling thread's looper, so doShow(false) needs a thread
            // that has one; the notification is cancelled 3000 ms later.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    cancelNotification();
                }
            }, 3000L);
        }
    }

    protected int getHotCityOffset() {
        return this.cityView.getHotCityOffsetIndex();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume while the entity still has no service data, after removeProcess
        // on the view.
        if (!this.entity.ismHasService()) {
            this.cityView.removeProcess();
            loadDataAsync();
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering first keeps update events from reaching a fragment that is being torn
        // down.
        CitySelectController.getInstance().removeCityIncrementalUpdateListener(this);
        cancelNotification();
        // A declined increment is applied here, when the screen closes, instead of under the open
        // list.
        if (!shouldApplyIncrement) {
            CitySelectController.getInstance().updateCityIncremental(cityListType);
            shouldApplyIncrement = true;
        }
        super.onDestroy();
    }

    /**
     * 请求完成时执行的callback，设置LoadingLayout的状态，并且刷新界面
     */
    public void refreshLayout() {
        // Order matters: list data, index labels and current indexes are set before
        // updateListLayout, and the top and index layouts are built last from that state.
        // toShownCities clears the click map, including the entry setCurrentCity added, so only
        // rows from this refresh map back.
        setLoadingState(false);
        this.cityView.setmListData(toShownCities(cityData));
        this.cityView.setmIndexData(indexData);
        this.cityView.setmCurrentIndexs(getCurrentIndexes());
        this.cityView.updateListLayout();
        this.cityView.initTopLayout();
        this.cityView.initIndexLayout();
    }

    /**
     * 获取Adapter
     */
    public BaseAdapter getListAdapter() {
        return this.cityView.getmAdapter();
    }

    @Override
    public void prepareDataForService() {
        this.cityView.showLoading();
        loadDataAsync();
    }

    @Override
    public void onPositiveBtnClick(String tag) {
        if (TAG_DIALOG_INCREMENT.equals(tag)) {
            // Applies the update, redraws from the current cityData and scrolls back to the first
            // row.
            shouldApplyIncrement = true;
            CitySelectController.getInstance().updateCityIncremental(cityListType);
            refreshLayout();
            if (this.cityView != null) {
                this.cityView.setSelection(0);
            }
        }
    }

    @Override
    public void onNegtiveBtnClick(String tag) {
        if (TAG_DIALOG_INCREMENT.equals(tag)) {
            shouldApplyIncrement = false;
        }
    }

    private CtripLoadingLayout getLoadingLayout() {
        return this.cityView.getmLoadingLayout();
    }

    @Override
    public int getCityIncrementalUpdateType() {
        return this.cityListType;
    }

    /**
     * 设置加载状态
     */
    protected abstract void setLoadingState(boolean isLoading);

    /**
     * 初始化数据，在onCreate中执行
     */
    protected abstract void initCityData();

    /**
     * 数据初始化，该方法应该在子线程被调用，因此不能更新UI
     */
    protected abstract void reloadData();

    /**
     * 获取当前的索引数据
     */
    protected abstract List<Integer> getCurrentIndexes();

    protected void ensureLocationReady() {
        if (CtripAppController.isBOOT_LOCATION_FINISH()) {
        } else {
        }
    }

    /**
     * 返回选中城市，注意插入查询历史的逻辑
     */
    protected void returnSelectedCity(int i, CityModelForCityList entity) {
        // History is written only for a real index i (not -1) and for a city whose cityID is not
        // 0, so header rows are never stored.
        if(i != -1 && entity != null && entity.cityModel != null && entity.cityModel.cityID != 0){
            OtherDBUtil.insertQueryHistoryOfCity(i, entity);
        }
        // The caller receives the city under key_city_data and cityListType under key_city_type,
        // with RESULT_OK; with no activity attached, nothing is returned.
        if(getActivity() != null){
            Intent data = new Intent();
            data.putExtra("key_city_data", entity);
            data.putExtra("key_city_type", this.cityListType);
            getActivity().setResult(Activity.RESULT_OK, data);
            getActivity().finish();
        }
    }

    /**
     * Each call starts its own thread. The getActivity check skips the redraw when the fragment
     * has been detached while reloadData ran.
     */
    private void loadDataAsync(){
        new Thread(new Runnable() {
            @Override
            public void run() {
                reloadData();
                if(getActivity() != null){
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            refreshLayout();
                        }
                    });

                }
            }
        }).start();
    }

    /**
     * Only list types 4120/4121, 4128 and 4134/4135 are watched, each only while its matching
     * CtripAppController update flag is set; other types neither notify nor register.
     */
    protected void waitForCityUpdate(){
        String tip = CtripBaseApplication.getInstance().getString(R.string.string_notification_tip);
        switch (this.cityListType){
            case 4120:
            case 4121:
                if(CtripAppController.isUpdatingTrainCity()){
                    showUpdateNotification(tip);
                    CitySelectController.getInstance().addCityIncrementalUpdateListener(this);
                }
                break;
            case 4128:
                if(CtripAppController.isUpdatingHotelCity()){
                    showUpdateNotification(tip);
                    CitySelectController.getInstance().addCityIncrementalUpdateListener(this);
                }
                break;
            case 4134:
            case 4135:
                if(CtripAppController.isUpdatingDestCity()){
                    showUpdateNotification(tip);
                    CitySelectController.getInstance().addCityIncrementalUpdateListener(this);
                }
                break;
        }
    }

    /**
     * 显示notification
     */
    private void showUpdateNotification(String tip){
        // The manager is fetched once and kept; cancelNotification does nothing until it exists.
        if(notificationManager == null){
            notificationManager = (NotificationManager) CtripBaseApplication.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
        }

        Intent notificationIntent = new Intent();
        PendingIntent contentIntent = PendingIntent.getActivity(CtripBaseApplication.getInstance(), 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        Notification.Builder builder = new Notification.Builder(CtripBaseApplication.getInstance())
                .setContentTitle(getResources().getString(R.string.app_name))
                .setContentText(tip)
                .setContentIntent(contentIntent)
                .setSmallIcon(R.drawable.icon_notification)
                .setTicker(tip)
                .setWhen(System.currentTimeMillis());
        Notification notification = builder.getNotification();
        // FLAG_NO_CLEAR keeps the notice from being swiped away, so only cancelNotification
        // removes it.
        notification.flags |= Notification.FLAG_NO_CLEAR; // 通知不能被清除
        notification.contentIntent = contentIntent;
        // A fixed notification id means each call replaces the previous notice, and
        // cancelNotification removes whichever one is showing.
        notificationManager.notify(90474023, notification);
    }

    /**
     * 取消notification
     */
    private void cancelNotification(){
        if(notificationManager != null){
            notificationManager.cancel(90474023);
        }
    }

    @Override
    public void processIndexActionDown(View indexView, int selectPosition) {
    }

    @Override
    public void processIndexActionUp(View indexView, int selectPosition) {
    }

    /**
     * The rows the city view shows, each with the host city row it was made from.
     */
    private final Map<CtsCityModelForCityList, CityModelForCityList> shownCities = new IdentityHashMap<>();

    /**
     * The city view works on the module's city rows: each host row is copied into one, and a row
     * the view reports is mapped back to the host row it was copied from.
     */
    protected CtsCityModelForCityList toShownCity(CityModelForCityList city) {
        // null gives null without touching the map.
        if (city == null) {
            return null;
        }
        CtsCityModelForCityList row = new CtsCityModelForCityList();
        row.isFromPositionLocation = city.isFromPositionLocation;
        row.selectTab = city.selectTab;
        if (city.cityModel != null) {
            CityModel model = city.cityModel;
            row.cityModel.cityDataID = model.cityDataID;
            row.cityModel.cityID = model.cityID;
            row.cityModel.cityName = model.cityName;
            row.cityModel.cityName_Combine = model.cityName_Combine;
            row.cityModel.cityNameEn = model.cityNameEn;
            // The enum is copied by constant name, so the host countryEnum must be non-null and
            // have a same-named constant in CtsCityModel.CountryEnum, or valueOf throws.
            row.cityModel.countryEnum = CtsCityModel.CountryEnum.valueOf(model.countryEnum.name());
            row.cityModel.cityCode = model.cityCode;
            row.cityModel.districtID = model.districtID;
            row.cityModel.stationID = model.stationID;
            row.cityModel.stationProperty = model.stationProperty;
            row.cityModel.airportCode = model.airportCode;
            row.cityModel.airportName = model.airportName;
        }
        // Every call adds an entry and only toShownCities clears the map, so calls between
        // refreshes accumulate entries.
        shownCities.put(row, city);
        return row;
    }

    protected ArrayList<CtsCityModelForCityList> toShownCities(List<CityModelForCityList> cities) {
        // Clearing first drops the rows of the previous refresh, so clicks on them no longer map
        // back.
        shownCities.clear();
        ArrayList<CtsCityModelForCityList> rows = new ArrayList<>();
        for (CityModelForCityList city : cities) {
            rows.add(toShownCity(city));
        }
        return rows;
    }

    private final ctrip.android.schedule.card.CityActionListener viewListener = new ctrip.android.schedule.card.CityActionListener() {
        @Override
        public void prepareDataForService() {
            ScheduleHotelCityListFragmentV2.this.prepareDataForService();
        }

        @Override
        public int getPosByTouchIndex(int touchIndex) {
            return ScheduleHotelCityListFragmentV2.this.getPosByTouchIndex(touchIndex);
        }

        @Override
        public String getShowTextByPos(int iPos) {
            return ScheduleHotelCityListFragmentV2.this.getShowTextByPos(iPos);
        }

        @Override
        public void refreshLayout() {
            ScheduleHotelCityListFragmentV2.this.refreshLayout();
        }

        @Override
        public BaseAdapter getListAdapter() {
            return ScheduleHotelCityListFragmentV2.this.getListAdapter();
        }

        @Override
        public void processListItemClick(CtsCityModelForCityList cityRes) {
            // A row the view did not get from toShownCity since the last clear maps to null, and
            // the click is ignored.
            CityModelForCityList city = shownCities.get(cityRes);
            if (city != null) {
                ScheduleHotelCityListFragmentV2.this.processListItemClick(city);
            }
        }

        // Clicks on search results from the view are ignored here.
        @Override
        public void processSearchItemClick(CtsCityModel cityRes) {
        }

        @Override
        public void processSearchViewClick() {
            ScheduleHotelCityListFragmentV2.this.processSearchViewClick();
        }
    };

    private static final String TAG_DIALOG_INCREMENT = "tag_dialog_increment_tip";
}
