/*
 * Shows a city's live weather, up to four forecast days and a list of destination suggestions
 * inside a drag-to-dismiss layout. Data arrives in one of two ways. When the launch extras carry
 * the data-tag flag, cached weather and suggestions from MyTravelListCacheBean are bound at once.
 * When the page is opened from a weather push, the content is hidden, location permission is
 * requested, and the push JSON plus a location id drive a weather detail request whose result the
 * server listener binds. bindWeatherData is the shared path that fills the header views and picks
 * the list adapter, and showEmpty turns off flexing when data is missing. Closing plays an exit
 * animation, and finish sends push-launched users on to the schedule URI.
 */
package ctrip.android.schedule.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.activity.interfaces.BaseServerInterface;
import ctrip.android.activity.manager.CtripServerManager;
import ctrip.android.location.CTLocationManager;
import ctrip.android.schedule.R;
import ctrip.android.schedule.adapter.ScheduleWeatherSuggestAdapter;
import ctrip.android.schedule.business.generate.model.CityWeatherInformationModel;
import ctrip.android.schedule.business.generate.model.DestinationSuggestInfoItemModel;
import ctrip.android.schedule.business.generate.model.DestinationSuggestInformationModel;
import ctrip.android.schedule.business.generate.model.DestinationSuggestLocationInformationModel;
import ctrip.android.schedule.business.generate.model.WeatherForecastInformationModel;
import ctrip.android.schedule.business.sender.WeatherDetailSearchSender;
import ctrip.android.schedule.business.sender.cachebean.MyTravelListCacheBean;
import ctrip.android.schedule.business.sender.cachebean.WeatherDetailSearchCacheBean;
import ctrip.android.schedule.widget.dialog.ScheduleCouponGiveDialog;
import ctrip.android.schedule.util.AnimationUtil;
import ctrip.android.schedule.util.BackListener;
import ctrip.android.schedule.util.ScheduleUtilV2;
import ctrip.android.schedule.util.CTSPermissionsDispatcher;
import ctrip.android.schedule.util.CtsLog;
import ctrip.android.schedule.widget.InterceptRelativeLayout;
import ctrip.android.schedule.widget.WeatherView;
import ctrip.android.schedule.widget.flexview.DragBackLayout;
import ctrip.android.schedule.widget.flexview.FlexIconLayout;
import ctrip.android.schedule.widget.flexview.FlexListView;
import ctrip.base.core.util.permission.PermissionListener;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel;
import ctrip.base.logical.util.CtripActionLogUtil;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.sender.SenderResultModel;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 城市天气及推荐页面
 */
public class ScheduleWeatherRecommendActivity extends CtripBaseActivityV2 {

    FlexListView listView;//列表
    TextView titleView;
    FlexIconLayout iconLayout;//图标布局
    DragBackLayout dragBackLayout;
    private InterceptRelativeLayout interceptLayout;//点击拦截

    private ImageView actionButton;//关闭按钮

    View flexTitleView;//可拖动部分
    /**
     * Counted as rows that precede the suggestion items when the layout pass compares the expected
     * row count with the number of visible list children.
     */
    int headerCount = 1;


    /**
     * Boolean extra key; when true the page binds from MyTravelListCacheBean instead of reading
     * push data.
     */
    public static String dataTagKey = "DATA_TAG";//从其他界面进入携带缓存
    /**
     * Lets the footer sizing in the global layout listener run only once; the listener is never
     * removed, so without this flag every layout pass would add another footer.
     */
    boolean firstLayout = true;

    private ScheduleWeatherSuggestAdapter suggestAdapter;

    /**
     * Attached to the intercept layout in initViews; plays the enter animation after data binds
     * and the exit animation on close.
     */
    AnimationUtil dragScrollHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // bindViews must run before initDragBack and initViews because both dereference the bound
        // views; readIntent runs last because bindWeatherData needs suggestAdapter and
        // dragScrollHelper from initViews.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cts_discover_weather_fragment_layout);
        bindViews();
        initDragBack();
        initViews();
        readIntent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume follows onCreate, so a data-tag launch binds the cached data in readIntent and
        // then also starts a reload here.
        reloadIfNeeded();
    }

    private void reloadIfNeeded() {
        if (fromDataTag) {
            new WeatherLoadThread(this).start();
        }
    }

    private void bindViews() {
        iconLayout = (FlexIconLayout) findViewById(R.id.flexLayout);
        listView = (FlexListView) findViewById(R.id.flexListView);
        interceptLayout = (InterceptRelativeLayout) findViewById(R.id.flexview);
        flexTitleView = findViewById(R.id.flextitle);
        titleView = (TextView) findViewById(R.id.weather_tilte_tv);
        dayView = (TextView) findViewById(R.id.weather_day_tv);
        temperatureView = (TextView) findViewById(R.id.weather_temperature_tv);
        actionButton = (ImageView) findViewById(R.id.ctrl_hotelcity_nav_back);
        temperatureContainer = findViewById(R.id.weather_temperature_view);
        weatherView1 = (WeatherView) findViewById(R.id.weather_view1);
        weatherView2 = (WeatherView) findViewById(R.id.weather_view2);
        weatherView3 = (WeatherView) findViewById(R.id.weather_view3);
        weatherView4 = (WeatherView) findViewById(R.id.weather_view4);
    }

    private void readIntent() {
        // With no intent or no extras, both flags stay false, so nothing is bound and no request
        // is sent.
        if (getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                fromDataTag = bundle.getBoolean(dataTagKey, false);
                if (fromDataTag) {
                    bindWeatherData(MyTravelListCacheBean.getInstance().cityWeatherList,
                            MyTravelListCacheBean.getInstance().suggestInfoModel);
                } else {
                    // 从天气推送的push
                    fromWeatherPush = bundle.getBoolean("FromPushIntent");
                    // The WEATHER extra is a JSON string; searchWeatherFromJson later reads
                    // weatherTime and cityId from it.
                    weatherData = bundle.getString("WEATHER");
                    checkPushFlow();
                }
            }
        }
    }

    /**
     * Uses INVISIBLE rather than GONE, so the title and list area keep their layout space while a
     * push request loads.
     */
    final void setContentVisible(boolean visible) {
        flexTitleView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        interceptLayout.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    private void checkPushFlow() {
        if (fromWeatherPush) {
            // Content stays hidden until the request ends; the success, fail and cancel callbacks
            // of serverListener each make it visible again.
            setContentVisible(false);
            CtripActionLogUtil.logCode("c_jump_from_weather_push");
            requestLocation();
        }
    }

    private void requestLocation() {
        // Each callback checks the code against this activity's hashCode-based requestCode so that
        // only its own request is handled. A grant starts locating with a listener that carries
        // the push JSON; a denial or error queries at once with the location id "-1".
        CTSPermissionsDispatcher.checkPermissionsAccessFineLocation(this, requestCode, new PermissionListener() {
            @Override
            public void onPermissionsGranted(int requestCode, int[] grantResult, String... permissions) {
                if (requestCode == ScheduleWeatherRecommendActivity.this.requestCode) {
                    CTLocationManager.getInstance(ScheduleWeatherRecommendActivity.this).startLocating(2000,
                            new WeatherLocationListener(ScheduleWeatherRecommendActivity.this, weatherData),
                            true);
                }
            }

            @Override
            public void onPermissionsDenied(int requestCode, int[] grantResult, String... permissions) {
                if (requestCode == ScheduleWeatherRecommendActivity.this.requestCode) {
                    searchWeatherFromJson(String.valueOf(-1L), weatherData);
                }
            }

            @Override
            public void onPermissionsError(int requestCode, int[] grantResult, String errorCode, String... permissions) {
                if (requestCode == ScheduleWeatherRecommendActivity.this.requestCode) {
                    searchWeatherFromJson(String.valueOf(-1L), weatherData);
                }

            }

            @Override
            public void onShowRequestPermissionRationale(int requestCode, boolean requestEnable, String... permissions) {

            }
        });
    }

    /**
     * Only the first city in the weather list is used. If that item is null, the method returns
     * before the suggestions and title are touched. Forecast indexes 0 to 3 fill the four weather
     * views and later entries fall through the switch. A null forecast returns from the whole
     * method, so later days, suggestions and title stay unbound.
     */
    void bindWeatherData(ArrayList<CityWeatherInformationModel> model, DestinationSuggestInformationModel
            suggestInfoModel) {
        boolean weatherEmpty = false;
        String cityName = null;
        if (model == null || model.size() <= 0) {
            showEmpty();
            weatherEmpty = true;
        } else {
            CityWeatherInformationModel item = model.get(0);
            if (item == null) {
                return;
            }
            if (!TextUtils.isEmpty(item.cityName)) {
                cityName = item.cityName;
            }
            if (item.weatherLiveModel != null) {
                dayView.setText(item.weatherLiveModel.weatherName);
                // 适配当前没有天气的情况
                if (!TextUtils.isEmpty(item.weatherLiveModel.weatherName)) {
                    temperatureView.setText(String.valueOf(item.weatherLiveModel.temperature));
                    findViewById(R.id.weather_temperature_icon_tv).setVisibility(View.VISIBLE);
                } else {
                    temperatureView.setText("-");
                    findViewById(R.id.weather_temperature_icon_tv).setVisibility(View.INVISIBLE);
                }
            }

            if (item.weatherForecastList != null && item.weatherForecastList.size() > 0) {
                for (int i = 0; i < item.weatherForecastList.size(); i++) {
                    WeatherForecastInformationModel forecast = item.weatherForecastList.get(i);
                    if (forecast == null) {
                        return;
                    }
                    switch (i) {
                        case 0:
                            weatherView1.setVisibility(View.VISIBLE);
                            //day0
                            weatherView1.setTemper(forecast.forecastDateName, formatTemperature(forecast
                                    .dayTemperature, forecast.dayWeatherName), formatTemperature(forecast
                                    .nightTemperature, forecast.nightWeatherName));
                            ScheduleUtilV2.displayImage(forecast.dayWeatherIcon, weatherView1.getImageView(),
                                    2130837695);
                            break;
                        case 1:
                            //day1
                            weatherView2.setVisibility(View.VISIBLE);
                            weatherView2.setTemper(forecast.forecastDateName, formatTemperature(forecast
                                    .dayTemperature, forecast.dayWeatherName), formatTemperature(forecast
                                    .nightTemperature, forecast.nightWeatherName));
                            ScheduleUtilV2.displayImage(forecast.dayWeatherIcon, weatherView2.getImageView(),
                                    2130837695);
                            break;
                        case 2:
                            //day2
                            weatherView3.setVisibility(View.VISIBLE);
                            weatherView3.setTemper(forecast.forecastDateName, formatTemperature(forecast
                                    .dayTemperature, forecast.dayWeatherName), formatTemperature(forecast
                                    .nightTemperature, forecast.nightWeatherName));
                            ScheduleUtilV2.displayImage(forecast.dayWeatherIcon, weatherView3.getImageView(),
                                    2130837695);
                            break;
                        case 3:
                            //day3
                            weatherView4.setVisibility(View.VISIBLE);
                            weatherView4.setTemper(forecast.forecastDateName, formatTemperature(forecast
                                    .dayTemperature, forecast.dayWeatherName), formatTemperature(forecast
                                    .nightTemperature, forecast.nightWeatherName));
                            ScheduleUtilV2.displayImage(forecast.dayWeatherIcon, weatherView4.getImageView(),
                                    2130837695);
                            break;
                    }
                }
            } else {
                showEmpty();
            }
        }
        boolean suggestEmpty = false;
        // A city name on the suggestion model overrides the one from the weather item, so the
        // title and adapter prefer it.
        if (suggestInfoModel != null && !TextUtils.isEmpty(suggestInfoModel.cityName)) {
            cityName = suggestInfoModel.cityName;
        }
        if (suggestInfoModel != null && suggestInfoModel.suggestLocationInfoList != null
                && suggestInfoModel.suggestLocationInfoList.size() > 0) {
            DestinationSuggestLocationInformationModel listModel = suggestInfoModel
                    .suggestLocationInfoList.get(0);
            // If the first location entry is null, neither branch runs: the adapter keeps its
            // previous data and no animation plays.
            if (listModel != null) {
                suggestAdapter.setCityName(cityName);
                suggestAdapter.setSuggestInfoList(listModel.suggestInfoList);
                suggestAdapter.notifyDataSetChanged();
                dragScrollHelper.playEnterAnimation(dragBackLayout);
            }
        } else {
            // With no suggestions, the list switches to a CityListAdapter. Clearing fromDataTag
            // stops onResume from reloading.
            listView.setAdapter(new CityListAdapter(this, cityName));
            suggestEmpty = true;
            fromDataTag = false;
        }
        // Only when both parts are empty does the page get the empty state together with the city
        // list; showEmpty may already have run for the weather part.
        if (weatherEmpty && suggestEmpty) {
            showEmpty();
            listView.setAdapter(new CityListAdapter(this, cityName));
        }
        if (!TextUtils.isEmpty(cityName)) {
            // For example, a city name X gives the title "X精选"; when no name was found the title
            // keeps its layout text.
            titleView.setText(String.format("%s精选", cityName));
        }
    }

    /**
     * A parse failure is only logged. Values read before the failure are kept and the rest stay
     * null, and the request is still sent; for example, JSON holding weatherTime but no cityId
     * queries with a null cityId.
     */
    void searchWeatherFromJson(String locationId, String data) {
        String cityId = null;
        String weatherTime = null;
        try {
            JSONObject json = new JSONObject(data);
            weatherTime = json.getString("weatherTime");
            cityId = json.getString("cityId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        queryWeather(locationId, weatherTime, cityId);
    }

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Only the back icon's id is handled; clicks on any other view are ignored.
            if (view.getId() == R.id.ctrl_hotelcity_nav_back) {
                closeWithAnimation();
            }
        }
    };

    /**
     * 初始化View
     */
    void initViews() {
        actionButton.setOnClickListener(clickListener);
        // The adapter is set on the list before any data arrives, so bindWeatherData only has to
        // update and notify it.
        suggestAdapter = new ScheduleWeatherSuggestAdapter(this);
        listView.setAdapter(suggestAdapter);
        // The touch listener restores the header after a drag, and dragScrollHelper animates this
        // same layout on enter and exit.
        interceptLayout.setOnTouchListener(touchListener);
        dragScrollHelper = new AnimationUtil();
        dragScrollHelper.attachView(interceptLayout);
    }

    View temperatureContainer;
    TextView dayView;
    TextView temperatureView;
    WeatherView weatherView1;
    WeatherView weatherView2;
    WeatherView weatherView3;
    WeatherView weatherView4;

    /**
     * When a drag-back gesture completes, finish is called, which goes through the push-aware
     * override below.
     */
    DragBackLayout.OnDragBackListener flexListener = new DragBackLayout.OnDragBackListener() {
        @Override
        public void onBack() {
            ScheduleWeatherRecommendActivity.this.finish();
        }

        @Override
        public void onPreBackAnim() {
        }
    };

    private void initDragBack() {
        listView.setFlexLayout(iconLayout);
        dragBackLayout = (DragBackLayout) findViewById(R.id.dragback_layout);
        // The drag-back layout coordinates the list, the intercept layout and the title so that
        // dragging can dismiss the page.
        dragBackLayout.setViews(R.id.flexListView, interceptLayout, findViewById(R.id.flextitle));
        dragBackLayout.setOnDragBackListener(flexListener);
        listView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver
                .OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (iconLayout == null || listView == null) {
                    return;
                }
                //拿到可展示单位高度
                int windowHeight = listView.getMeasuredHeight();
                //拿到可见view的个数
                int visityViewCount = listView.getChildCount();
                //最后一个view的位置
                View lastView = listView.getChildAt(visityViewCount - 1);
                int listHeight = 0;
                if (lastView != null) {
                    listHeight = lastView.getBottom();
                } else {
                    // With no children yet, the method returns before firstLayout is cleared, so a
                    // later pass tries again.
                    return;
                }
                if (firstLayout) {
                    CtsLog.d("tag_test", "windowHeight-->" + windowHeight);
                    CtsLog.d("tag_test", "listHeight-->" + listHeight);
                    CtsLog.d("tag_test", "visityViewCount-->" + visityViewCount);
                    View footerView = new View(ScheduleWeatherRecommendActivity.this);
                    // The list is shorter than the window, so the footer fills the gap plus the
                    // icon layout distance. For example, window 1000, last bottom 700 and distance
                    // 200 give a 500-pixel footer.
                    if (listHeight < windowHeight) {
                        //不需要拖动
                        //layout 背景色地上部分全部用该颜色填充
                        int space = windowHeight - listHeight + iconLayout.getDistance();
                        footerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, space));
                        listView.addFooterView(footerView);
                    } else {
                        // The expected row count is each suggestion plus one extra row for every
                        // distinct category from 1 to 4 present. For example, 5 items in
                        // categories 1, 1, 2, 4, 4 hit 3 categories, giving 8. This reads the
                        // cached suggestion model, not searchCache.
                        int expectedChildCount = 0;
                        DestinationSuggestInformationModel informationModel =
                                MyTravelListCacheBean.getInstance().suggestInfoModel;
                        if (informationModel.suggestLocationInfoList != null && informationModel
                                .suggestLocationInfoList.size() > 0) {
                            DestinationSuggestLocationInformationModel informationSubModel =
                                    informationModel.suggestLocationInfoList.get(0);
                            if (informationSubModel != null && informationSubModel.suggestInfoList != null) {
                                ArrayList<DestinationSuggestInfoItemModel> suggestInfoList = informationSubModel
                                        .suggestInfoList;
                                int listSize = suggestInfoList.size();
                                boolean hasStep = false;
                                boolean hasShopping = false;
                                boolean hasPersons = false;
                                boolean hasEat = false;
                                for (int i = 0; i < listSize; i++) {
                                    switch (suggestInfoList.get(i).category) {
                                        case 1:
                                            hasStep = true;
                                            break;
                                        case 2:
                                            hasShopping = true;
                                            break;
                                        case 3:
                                            hasPersons = true;
                                            break;
                                        case 4:
                                            hasEat = true;
                                            break;
                                        default:
                                            break;
                                    }
                                }
                                int multi = hasEat ? 1 : 0;
                                multi += hasPersons ? 1 : 0;
                                multi += hasShopping ? 1 : 0;
                                multi += hasStep ? 1 : 0;
                                expectedChildCount = multi + listSize;
                            }
                        }

                        // When every expected row is on screen and the list overshoots the window
                        // by less than the distance, the footer tops it up to window plus
                        // distance. For example, window 1000, distance 200 and list 1100 give a
                        // 100-pixel footer.
                        if ((expectedChildCount + headerCount) == visityViewCount) {
                            if (listHeight < windowHeight + iconLayout.getDistance()
                                    && listHeight > windowHeight) {
                                //多出一部分往上屏拖动的空间
                                int footerHeight = iconLayout.getDistance() + windowHeight -
                                        listHeight;
                                footerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, footerHeight));
                                listView.addFooterView(footerView);
                            }
                        } else if ((expectedChildCount + headerCount) > visityViewCount) {

                            View viewItem = new View(ScheduleWeatherRecommendActivity.this);
                            int padding = (int) getResources()
                                    .getDimension(R.dimen.cts_weather_item_padding);
                            viewItem.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, padding));
                            listView.addFooterView(viewItem);
                        }
                    }
                    firstLayout = false;
                }
            }
        });
    }

    /**
     * On success, the sender has already filled searchCache, which is then bound, and the enter
     * animation replays. Failure calls finish, which for push launches opens the schedule page.
     * Cancel only restores visibility.
     */
    private BaseServerInterface serverListener = new BaseServerInterface() {
        @Override
        public void bussinessStar(SenderResultModel senderResultModel) {

        }

        @Override
        public void bussinessSuccess(String reqCode, ResponseModel responseModel, boolean hideProgress) {
            setContentVisible(true);
            if (searchCache != null) {
                bindWeatherData(searchCache.cityWeatherList, searchCache.suggestInfoModel);
            }
            if (dragScrollHelper != null) {
                dragScrollHelper.playEnterAnimation(dragBackLayout);
            }
        }

        @Override
        public void bussinessFail(String reqCode, ResponseModel responseModel, boolean hideProgress) {
            setContentVisible(true);
            finish();
        }

        @Override
        public void bussinessCancel(String reqCode, ResponseModel responseModel) {
            setContentVisible(true);
        }
    };
    /**
     * Set from the push extra; decides whether finish returns normally or opens the schedule page.
     */
    private boolean fromWeatherPush = false;

    String weatherData;
    /**
     * Replaced with a new instance on every query; it is passed to the sender and as view data,
     * and read back in the success callback.
     */
    WeatherDetailSearchCacheBean searchCache;
    boolean emptyState = false;

    /**
     * When the sender returns null, no request is made. Otherwise the request runs non-cancelable
     * with a cover, a progress text and error display, and reports to serverListener.
     */
    private void queryWeather(String locationId, String time, String cityId) {
        searchCache = new WeatherDetailSearchCacheBean();
        SenderResultModel result = WeatherDetailSearchSender.getInstance().sendWeatherDetailSearch(
                searchCache, locationId, time, cityId);
        if (result != null) {
            CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel
                    .BussinessSendModelBuilder(result);
            builder.setbIsCancleable(false).setbIsShowErrorInfo(true)
                    .setJumpFirst(false).setProcessText("查询中，请稍候...").setbShowCover(true)
                    .setbShowProcess(true).setViewData(searchCache);

            CtripBussinessExchangeModel exchangeModel = builder.create();
            exchangeModel.addServerInterface(serverListener);
            CtripServerManager.getTargetNow(exchangeModel, null, this);
        }
    }

    private void showEmpty() {
        // Removes the intercept layout entirely with GONE and disables list flexing, unlike the
        // INVISIBLE used while loading.
        interceptLayout.setVisibility(View.GONE);
        listView.disableFlex();
        emptyState = true;
    }

    /**
     * The bundle is copied into the intent extras. The context is cast to CtripBaseActivityV2 to
     * turn off the transition animation, so it must be one.
     */
    public static void start2(Context context, Bundle bundle) {
        Intent intent = new Intent(context, ScheduleWeatherRecommendActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
        ((CtripBaseActivityV2) context).overridePendingTransition(0, 0);
    }

    private String formatTemperature(int temperature, String weather) {
        // Prints the number only when a weather name exists: 25 with a non-empty name gives "25°",
        // and any temperature with an empty name gives "-".
        return TextUtils.isEmpty(weather) ? "-" : String.format("%s°", temperature);
    }


    public void closeWithAnimation() {
        // The title is hidden before the exit animation starts; the activity finishes only when
        // the animation reports onBackFinish.
        findViewById(R.id.flextitle).setVisibility(View.INVISIBLE);
        dragScrollHelper.playExitAnimation(interceptLayout, dragBackLayout, new BackListener() {
            @Override
            public void onBackFinish() {
                ScheduleWeatherRecommendActivity.this.finish();
            }
        });
    }

    @Override
    public void finish() {
        // Both branches clear the transition animation. A push launch goes to the schedule page
        // instead of simply returning.
        if (!fromWeatherPush) {
            super.finish();
        } else {
            jumpToSchedule();
        }
        overridePendingTransition(0, 0);
    }

    private void jumpToSchedule() {
        Intent normalIntent = new Intent();
        normalIntent.setAction(Intent.ACTION_VIEW);
        normalIntent.setData(Uri.parse("ctrip://wireless/schedule"));
        startActivity(normalIntent);
        // Calls super.finish directly; calling finish here would re-enter the override and start
        // the schedule page again.
        super.finish();
    }

    boolean fromDataTag = false;
    /**
     * Derived from this instance's hashCode, so permission results for other requests are ignored.
     */
    final int requestCode = hashCode();

    View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // On finger release, the list's drag is ended and the temperature container's alpha is
            // reset to 1 after 600 ms. Returning false leaves the event to other handlers.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                listView.releaseDrag();
                listView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        temperatureContainer.setAlpha(1.0f);
                    }
                }, 600);
            }
            return false;
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back press first dismisses an open coupon dialog fragment with its own animation;
        // otherwise the page closes with its exit animation. The key is consumed in both cases.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if ((keyCode == KeyEvent.KEYCODE_BACK)) {//判断物理返回按键
                //获取FragmentManager
                if (getSupportFragmentManager() != null) {
                    Fragment fragment = getSupportFragmentManager().findFragmentByTag
                            ("ScheduleCouponGiveDialog");
                    if (fragment != null && fragment instanceof ScheduleCouponGiveDialog) {
                        ((ScheduleCouponGiveDialog) fragment).dismissSelfAnim();
                        return true;
                    }
                }
                closeWithAnimation();
                return true;
            }
        }
        //传递给super类进行处理
        return super.onKeyDown(keyCode, event);
    }
}
