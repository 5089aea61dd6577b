/*
 * Shows a one-day tour line as a list, with a header row for the tour title followed by one row
 * per point of interest carrying travel, action and card links, and lets the user add the tour to
 * the schedule on a chosen date, remove it again, or share it. The intent picks the mode: an order
 * model in the extras is shown at once, otherwise the line id is fetched through
 * DayTourDetailSender into dayTourCache. Both paths fill the shared items list, which the
 * anonymous CityPickerAdapter reads by position, then slide the content in and reveal the
 * add/delete bar. Adding runs calendar pick, then server request, then calendar dismissal, then a
 * confirmation that swaps the add button for delete. Leaving runs an out-animation or the
 * drag-back gesture, and finish always suppresses the window transition.
 */
package ctrip.android.schedule.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ListView;
import android.widget.TextView;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.activity.interfaces.BaseServerInterface;
import ctrip.android.activity.manager.CtripServerManager;
import ctrip.android.fragment.helper.CtripFragmentExchangeController;
import ctrip.android.schedule.R;
import ctrip.android.schedule.adapter.CityPickerAdapter;
import ctrip.android.schedule.business.generate.model.DayTourDetailInformationModel;
import ctrip.android.schedule.business.generate.model.TravelDayTourInfoModel;
import ctrip.android.schedule.business.generate.model.TravelDayTourPOIInfoModel;
import ctrip.android.schedule.business.generate.model.TravelOrderInformationModel;
import ctrip.android.schedule.business.sender.DayTourDetailSender;
import ctrip.android.schedule.business.sender.MyTravelListSender;
import ctrip.android.schedule.business.sender.cachebean.DayTourDetailCacheBean;
import ctrip.android.schedule.business.sender.cachebean.MyTravelListCacheBean;
import ctrip.android.schedule.business.viewmodel.AnalysisTravelViewModel;
import ctrip.android.schedule.module.share.CardShareModel;
import ctrip.android.schedule.widget.dialog.calendar.ScheduleCalendarViewBase;
import ctrip.android.schedule.widget.dialog.ScheduleCardAddCompleteFragment;
import ctrip.android.schedule.model.RetryModel;
import ctrip.android.schedule.common.model.ScheduleShareModel;
import ctrip.android.schedule.util.AnimHelper;
import ctrip.android.schedule.util.CalendarUtil;
import ctrip.android.schedule.util.CheckFastClick;
import ctrip.android.schedule.util.ErrorUtil;
import ctrip.android.schedule.widget.flexview.DragBackLayout;
import ctrip.android.view.home.CtripHomeActivity;
import ctrip.android.view.svg.SVGImageView;
import ctrip.android.view.urihandle.IntentHandlerUtil;
import ctrip.base.core.util.CommonUtil;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel;
import ctrip.base.logical.util.CtripActionLogUtil;
import ctrip.business.share.CTShare;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.sender.SenderResultModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * POI一日游线路详情页
 */
public class SchedulePoiLineDetailActivity extends CtripBaseActivityV2 {

    /**
     * Self reference set in onCreate and used as the context for server calls, the fragment
     * manager, sharing and intents started from inner listeners.
     */
    CtripBaseActivityV2 activity;

    /**
     * Created in onCreate before the list exists, so every adapter row can be inflated with it.
     */
    LayoutInflater inflater;

    /**
     * Line fetched in line mode; -1 when the intent has no "line_id" extra.
     */
    long lineId;
    /**
     * Defaults to true; read only in initViews, where it must be true together with isOrderMode
     * for the delete button to show.
     */
    private boolean enableAddBar;
    private DragBackLayout dragBackLayout;
    // DayTour
    DayTourDetailInformationModel dayTourInfo;
    // Order
    TravelOrderInformationModel orderInfo;

    /**
     * A new bean is made on every loadPoiList call; being non-null is also what lets the error
     * row's retry reload.
     */
    DayTourDetailCacheBean dayTourCache;

    private View backView;
    private TextView titleView;
    private View shareView;
    View addPoiBtn;
    View deletePoiBtn;

    private ListView listView;
    View addPoiBtnLayout;

    /**
     * Backing list read by the adapter by position: index 0 is the tour header, the rest are POI
     * rows, or a single RetryModel after a failed load. It is cleared and refilled in place, never
     * reassigned.
     */
    final List<Object> items = new ArrayList<>();
    private AnimHelper animationUtil;
    /**
     * Bound to the thread that builds the activity; used for the delayed first load and for
     * auto-hiding the add confirmation.
     */
    Handler handler = new Handler();
    Runnable runnable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        activity = this;
        inflater = LayoutInflater.from(this);
        // Extras are read before the base onCreate and before any view is set up, so mode, line id
        // and order are known when initViews runs.
        readIntent();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cts_schedule_poi_line_detail_layout);
        initViews();
    }

    /**
     * True only when the "schedule_model" extra is a TravelOrderInformationModel; it stays fixed
     * for the activity's life, even after orderInfo is later filled by an add in line mode.
     */
    private boolean isOrderMode = false;

    private void readIntent() {
        Intent intent = getIntent();
        lineId = intent.getLongExtra("line_id", -1);
        enableAddBar = intent.getBooleanExtra("KEY_ENABLE_ADDBAR_SCHEDULE", true);
        isOrderMode = false;
        // Any other serializable type, or none, leaves the page in line mode with orderInfo null.
        Serializable order = intent.getSerializableExtra("schedule_model");
        if (order instanceof TravelOrderInformationModel) {
            isOrderMode = true;
            orderInfo = (TravelOrderInformationModel) order;
        }
    }

    private void loadData() {
        // Order mode already holds its data, so it renders synchronously; line mode goes to the
        // network.
        if (isOrderMode) {
            showOrderData();
        } else {
            // The line fetch is posted 100 ms later instead of running inside onCreate.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadPoiList(lineId);
                }
            }, 100);
        }
    }

    /**
     * Rebuilds items from the order's day tour: the header row first, then that tour's POIs. A
     * null orderInfo leaves the page untouched, and a null day tour gives an empty list with no
     * header.
     */
    private void showOrderData() {
        if (orderInfo != null) {
            items.clear();
            TravelDayTourInfoModel dayTour = orderInfo.dayTourInfoModel;
            if (dayTour != null) {
                titleView.setText(dayTour.title);
                // The header is a clone, so later edits to the row object don't touch the order
                // model.
                items.add(dayTour.clone());
                if (dayTour.poiList != null)
                    items.addAll(dayTour.poiList);
            }
            adapter.setData(items);
            // The add/delete bar stays invisible until the content finishes sliding in, so the
            // button can't be tapped during the animation.
            if (animationUtil != null)
                animationUtil.startAnimInUp(findViewById(R.id.schedule_poi_line_content),
                        new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {
                            }
                            @Override
                            public void onAnimationRepeat(Animation animation) {
                            }
                            @Override
                            public void onAnimationEnd(Animation animation) {
                                addPoiBtnLayout.setVisibility(View.VISIBLE);
                            }
                        });
        }
    }

    /**
     * Binds every view, hooks shared listeners, sets the initial button state, starts the top bar
     * animation and then loads data, so loadData can rely on titleView and the adapter already
     * existing.
     */
    private void initViews() {
        backView = findViewById(R.id.schedule_poi_line_back);
        backView.setOnClickListener(clickListener);
        titleView = (TextView) findViewById(R.id.schedule_poi_line_title);
        shareView = findViewById(R.id.schedule_poi_line_share);
        addPoiBtnLayout = findViewById(R.id.schedule_add_poi_btn_layout);
        shareView.setOnClickListener(clickListener);

        addPoiBtn = findViewById(R.id.schedule_add_poi_btn);
        addPoiBtn.setOnClickListener(clickListener);

        deletePoiBtn = findViewById(R.id.schedule_delete_poi_btn);
        deletePoiBtn.setOnClickListener(clickListener);

        listView = (ListView) findViewById(R.id.schedule_poi_line_list);
        listView.setAdapter(adapter);

        dragBackLayout = (DragBackLayout) findViewById(R.id.dragback_layout);
        dragBackLayout.setViews(R.id.schedule_poi_line_list,
                findViewById(R.id.schedule_poi_line_top_layout));
        dragBackLayout.setOnDragBackListener(dragBackListener);

        // Example: order mode with KEY_ENABLE_ADDBAR_SCHEDULE false falls to the else branch and
        // shows the add button, the same as line mode.
        if (isOrderMode && enableAddBar) {
            addPoiBtn.setVisibility(View.GONE);
            deletePoiBtn.setVisibility(View.VISIBLE);
        } else {
            addPoiBtn.setVisibility(View.VISIBLE);
            deletePoiBtn.setVisibility(View.GONE);
        }
        // INVISIBLE rather than GONE keeps the bar's space in the layout while it is hidden.
        addPoiBtnLayout.setVisibility(View.INVISIBLE);
        animationUtil = new AnimHelper();
        animationUtil.startAnimInDown(findViewById(R.id.schedule_poi_line_top_layout));
        loadData();
    }

    /**
     * Removes the tour card only when an order exists, either from the intent or from a successful
     * add; without one the delete tap does nothing.
     */
    final void deleteCard() {
        if (orderInfo != null) {
            // Only success has an effect; cancel, fail and start callbacks leave the buttons as
            // they are.
            ErrorUtil.handleOrder(this, orderInfo, new BaseServerInterface() {

                @Override
                public void bussinessCancel(String eventType, ResponseModel jsonData) {
                }

                @Override
                public void bussinessFail(String eventType, ResponseModel jsonData,
                        boolean bNeedClear) {
                }

                @Override
                public void bussinessStar(SenderResultModel senderResultModel) {
                }

                @Override
                public void bussinessSuccess(String eventType, ResponseModel jsonData,
                        boolean bNeedClear) {
                    // After deletion the page returns to the add state; orderInfo is kept, so a
                    // later add updates its smartTripID instead of replacing it.
                    addPoiBtn.setVisibility(View.VISIBLE);
                    deletePoiBtn.setVisibility(View.GONE);
                    CommonUtil.showToast(getString(R.string.schedule_delete_success));
                }
            });
        }
    }

    /**
     * Builds a fresh calendar fragment on each call and stores it in calendarView, which the back
     * key and the add flow both check.
     */
    final void showCalendar() {
        calendarView = ScheduleCalendarViewBase.newInstance((Bundle) null);
        calendarView.setOnCalendarSelectListener(new ScheduleCalendarViewBase.OnCalendarSelectListener() {
            @Override
            public void onCalendarSelected(Calendar calendar, int position) {
                addPoiToSchedule(calendar);
            }
        });
        // The prompt shows the last picked start day when there is one, otherwise the default
        // text; the toast always uses the default text.
        calendarView.setPromptMSg(new ScheduleCalendarViewBase.PromptMsg() {
            @Override
            public String getPrompt(Calendar lastBeginCalendar, Calendar currentCalendar) {
                return getPoiToastText(lastBeginCalendar);
            }

            @Override
            public String getToast(Calendar beginCalendar, Calendar endCalendar) {
                return getDefaultPoiToastText();
            }
        });
        // Any exception while attaching the fragment is swallowed, so the calendar just doesn't
        // appear and no add starts.
        try {
            ScheduleCalendarViewBase.showFragmentAnim(activity.getSupportFragmentManager(),
                    calendarView, "ScheduleCalendarViewBase",
                    R.id.schedule_poi_line_detail_layout);
        } catch (Exception e) {
        }
    }

    /**
     * Last calendar shown; null until the first add tap.
     */
    ScheduleCalendarViewBase calendarView;

    /**
     * Formats the day in the calendar's own time zone as month and day without zero padding and
     * puts it into the POI toast string; a null calendar falls back to the default prompt.
     */
    private String getPoiToastText(Calendar currentCalendar) {
        return (currentCalendar != null) ? getString(R.string.schedule_calendar_poi_toast, CalendarUtil.formatCalendar(
                currentCalendar.getTimeZone(), currentCalendar, "M月d日"))
                : getDefaultPoiToastText();
    }

    final String getDefaultPoiToastText() {
        return getString(R.string.schedule_calendar_prompt_poi);
    }

    /**
     * Sends an add-card request for the current tour on the picked day, and on success dismisses
     * the calendar and then shows the confirmation.
     */
    final void addPoiToSchedule(Calendar calendar) {
        TimeZone timeZone = TimeZone.getDefault();
        Date departDate = (calendar != null) ? calendar.getTime() : null;
        AnalysisTravelViewModel vm = new AnalysisTravelViewModel();
        vm.bizType = 9;
        vm.subBizType = 901;
        // The depart date is rendered in the device's default zone as a 14-digit yyyyMMddHHmmss
        // string.
        vm.departDate = CalendarUtil.formatDate(timeZone, departDate, "yyyyMMddHHmmss");
        // Sent as text, so a page with no tour data sends "-1".
        vm.itemIdentity = "" + this.getDayTourId();
        String sessionId = CalendarUtil.getSessionId();
        SenderResultModel sender = MyTravelListSender.getInstance()
                .sendAddMyTravelCard(sessionId, vm);
        CtripBussinessExchangeModel.BussinessSendModelBuilder builder =
                new CtripBussinessExchangeModel.BussinessSendModelBuilder(sender);
        // The request can't be cancelled, and the base layer shows errors and a blocking "添加中"
        // progress cover while it runs.
        builder.setbIsCancleable(false).setbIsShowErrorInfo(true).setJumpFirst(false)
                .setProcessText("添加中").setbShowCover(true).setbShowProcess(true)
                .setbGoBack(true);
        CtripBussinessExchangeModel bussinessModel = builder.create();
        bussinessModel.addServerInterface(new BaseServerInterface() {
            @Override
            public void bussinessCancel(String token, ResponseModel responseModel) {
            }
            @Override
            public void bussinessFail(String token, ResponseModel responseModel, boolean isFromCache) {
                ErrorUtil.showError(activity, responseModel);
            }
            @Override
            public void bussinessStar(SenderResultModel senderResultModel) {
            }
            @Override
            public void bussinessSuccess(String token, ResponseModel responseModel, boolean isFromCache) {
                // All follow-up work waits for the calendar's exit animation; if calendarView were
                // null, a success would change nothing on screen.
                if (calendarView != null) {
                    calendarView.dismissSelfAnim(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            // In line mode the freshly added order becomes orderInfo, which is
                            // what later lets deleteCard and order-based checks work on this page.
                            if (orderInfo == null) {
                                orderInfo = MyTravelListCacheBean.getInstance()
                                        .getLastAddSmartTripTravelOrderInformation();
                            } else {
                                orderInfo.smartTripID = MyTravelListCacheBean
                                        .getInstance().getLastAddSmartTripId();
                            }
                            // Runs only after the order state above is updated, so the
                            // confirmation and its "go look" jump use the new trip id.
                            showAddComplete(calendar);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }
                    });
                }
            }
        });
        CtripServerManager.getTargetNow(bussinessModel, null, activity);
    }

    int limit = 1000;

    /**
     * Switches the bar to delete, shows a confirmation fragment with the chosen day, and hides it
     * automatically after 2000 ms unless the user taps through first. The calendar must be
     * non-null because its time zone is read directly.
     */
    final void showAddComplete(Calendar calendar) {
        addPoiBtn.setVisibility(View.GONE);
        deletePoiBtn.setVisibility(View.VISIBLE);
        // Kept in a final local so the "go look" callback can cancel this exact pending hide.
        final Runnable addCompleteRunnable = new Runnable() {
            @Override
            public void run() {
                if (getSupportFragmentManager() != null) {
                    ScheduleCardAddCompleteFragment.hideAnim(getSupportFragmentManager(), ScheduleCardAddCompleteFragment.TAG);
                }
            }
        };
        String date = CalendarUtil.formatCalendar(calendar.getTimeZone(), calendar, "M月d日");
        ScheduleCardAddCompleteFragment addCompleteFragment = new ScheduleCardAddCompleteFragment();
        Bundle addTime = new Bundle();
        addTime.putString(ScheduleCardAddCompleteFragment.ADD_TIME, date);
        addCompleteFragment.setArguments(addTime);
        addCompleteFragment.setGotoLook(new ScheduleCardAddCompleteFragment.GotoLookCallback() {
            @Override
            public void gotoLook() {
                // Cancelling the timer first stops a later hide from running against a fragment
                // that is about to be removed.
                handler.removeCallbacks(addCompleteRunnable);
                if (getSupportFragmentManager() != null) {
                    CtripFragmentExchangeController.removeFragment(
                            getSupportFragmentManager(),
                            ScheduleCardAddCompleteFragment.TAG);
                }
                Intent intent = new Intent(activity, CtripHomeActivity.class);
                intent.setAction("ctrip.android.schedule.action.locateCard");
                // The home screen receives the id of the most recently added trip so it can locate
                // that card.
                intent.putExtra("smartTripID", MyTravelListCacheBean.getInstance().getLastAddSmartTripId());
                startActivity(intent);
            }
        });
        if (getSupportFragmentManager() != null) {
            ScheduleCardAddCompleteFragment.showAnim(getSupportFragmentManager(), addCompleteFragment,
                    R.id.schedule_poi_line_detail_layout, ScheduleCardAddCompleteFragment.TAG);
        }
        // Auto-hide delay; the confirmation stays up for two seconds.
        handler.postDelayed(addCompleteRunnable, 2000);
    }

    /**
     * Picks the id from the source that matches the mode: the order's day tour, or the first tour
     * loaded for the line. Returns -1 when that source isn't available yet.
     */
    private long getDayTourId() {
        if (isOrderMode) {
            if (orderInfo != null && orderInfo.dayTourInfoModel != null) {
                return orderInfo.dayTourInfoModel.id;
            }
        } else {
            if (dayTourInfo != null) {
                return dayTourInfo.id;
            }
        }
        return -1;
    }

    // 网络
    void loadPoiList(long poiListId) {
        // Each load gets a fresh bean, so results from an earlier request don't mix into this one.
        dayTourCache = new DayTourDetailCacheBean();
        SenderResultModel sender = DayTourDetailSender.getInstance().sendGetPoiList(
                dayTourCache, poiListId);
        // A null sender means nothing is sent, and the page keeps its current rows with no error
        // row.
        if (sender != null) {
            CtripBussinessExchangeModel.BussinessSendModelBuilder builder =
                    new CtripBussinessExchangeModel.BussinessSendModelBuilder(sender);
            // The cache bean is passed as view data so the response fills dayTourCache; the
            // request is cancellable and shows a "加载中" cover.
            builder.setJumpFirst(false).setViewData(dayTourCache);
            builder.setbIsCancleable(true).setbIsShowErrorInfo(true).setJumpFirst(false)
                    .setProcessText("加载中").setbShowCover(true).setbShowProcess(true);
            CtripBussinessExchangeModel bussinessModel = builder.create();
            bussinessModel.addServerInterface(poiListCallback);
            CtripServerManager.getTargetNow(bussinessModel, null, activity);
        }
    }

    /**
     * Shared handler for every line fetch, including retries: failure turns the list into a single
     * retry row, and success builds the rows from dayTourCache.
     */
    private BaseServerInterface poiListCallback = new BaseServerInterface() {
        public void bussinessCancel(String eventType, ResponseModel jsonData) {
        }
        public void bussinessFail(String eventType, ResponseModel jsonData, boolean bNeedClear) {
            showLoadError(jsonData);
        }
        @Override
        public void bussinessStar(SenderResultModel senderResultModel) {
        }
        @Override
        public void bussinessSuccess(String eventType, ResponseModel jsonData, boolean bNeedClear) {
            // dayTourCache is set before the request is sent, so this check only fails if the
            // field was cleared meanwhile.
            if (dayTourCache != null) {
                onPoiListLoaded();
            } else {
                showLoadError(null);
            }
        }
    };

    /**
     * Rebuilds items from the loaded tours: a header row from the first tour, then the POIs of
     * every tour in order, including the first. Example: two tours with 3 and 2 POIs give items of
     * size 6, with index 0 the header and indexes 1 to 5 the POIs. A null or empty tour list
     * yields no rows at all.
     */
    final void onPoiListLoaded() {
        items.clear();
        if (dayTourCache.dayTourList != null) {
            if (!dayTourCache.dayTourList.isEmpty()) {
                DayTourDetailInformationModel dayTour = dayTourCache.dayTourList.get(0);
                DayTourDetailInformationModel dt = dayTour.clone();
                // A separate clone of the first tour is kept as dayTourInfo; it feeds the tour id,
                // the share model and the add-button guard.
                dayTourInfo = dayTour.clone();
                titleView.setText(dt.title);
                items.add(dt);
            }

            // Tours without a POI list add no rows but are still walked.
            for (DayTourDetailInformationModel dayTour : dayTourCache.dayTourList) {
                DayTourDetailInformationModel dt = dayTour.clone();
                if (dt.poiList != null)
                    items.addAll(dt.poiList);
            }
        }
        // The content slides in and the add bar appears only after this, even when the list came
        // back empty.
        adapter.setData(items);
        if (animationUtil != null)
            animationUtil.startAnimInUp(findViewById(R.id.schedule_poi_line_content), new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }
                @Override
                public void onAnimationRepeat(Animation animation) {
                }
                @Override
                public void onAnimationEnd(Animation animation) {
                    addPoiBtnLayout.setVisibility(View.VISIBLE);
                }
            });
    }

    /**
     * Replaces all rows with one RetryModel, which getType maps to the error cell; the response
     * argument isn't read.
     */
    private void showLoadError(ResponseModel jsonData) {
        items.clear();
        items.add(new RetryModel());
        adapter.setState(1);
        adapter.setData(items);
    }

    /**
     * Back closes an open calendar first; otherwise it runs the animated exit. In both cases the
     * key is consumed, so the default finish never runs directly.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            if (calendarView != null && calendarView.isVisible()) {
                calendarView.dismissSelfAnim();
            } else {
                onBack();
            }
            handled = true;
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    /**
     * One listener serves the header buttons and the per-row action views, telling them apart by
     * view id.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Taps that CheckFastClick reports as too quick are dropped for every button on the page.
            if (CheckFastClick.isFastDoubleClickGlobal()) {
                return;
            }

            if (v.getId() == R.id.schedule_poi_line_back) {
                onBack();
            } else if (v.getId() == R.id.schedule_add_poi_btn) {
                // Adding needs tour data from either mode; before a line load succeeds the tap
                // does nothing.
                if (dayTourInfo != null || orderInfo != null) {
                    CtripActionLogUtil.logCode("c_click_poisearch_add_ttdcard");
                    showCalendar();
                }
            } else if (v.getId() == R.id.schedule_delete_poi_btn) {
                CtripActionLogUtil.logCode("c_click_ttdcard_cancel");
                deleteCard();
            } else if (v.getId() == R.id.schedule_poi_line_share) {
                onShareClick();
            } else if (v.getId() == R.id.schedule_poi_line_detail_action) {
                // Action views carry their target URL as the tag, set by bindActionView.
                Object o = v.getTag();
                if (o instanceof String) {
                    IntentHandlerUtil.isJumpByUrl((String) o);
                }
            } else if (v.getId() == R.id.schedule_poi_line_card) {
                // A card view whose tag is another view forwards the tap to that view.
                Object o = v.getTag();
                if (o instanceof View) {
                    View maskView = (View) o;
                    maskView.performClick();
                }
            }
        }
    };

    /**
     * Adapter over items: position 0 is the header, a RetryModel at any position is the error
     * cell, and every other position is a POI row.
     */
    private CityPickerAdapter adapter = new CityPickerAdapter() {

        // Shows the error row again and refetches only when a line load was attempted before; in
        // order mode dayTourCache is null, so retry only redraws the error row.
        private View.OnClickListener errorRetryListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                items.clear();
                items.add(new RetryModel());
                adapter.setState(1);
                adapter.setData(items);
                // 重新获取数据
                if (dayTourCache != null) {
                    loadPoiList(lineId);
                }
            }
        };

        // RetryModel is checked first, so a lone retry row at position 0 gets type 1, not the
        // header type 0.
        @Override
        protected int getType(int position) {
            Object data = items.get(position);
            if (data instanceof RetryModel) {
                return 1;
            } else if (position == 0) {
                return 0;
            } else {
                return 2;
            }
        }

        // Builds each row from items[position]. Header and POI rows are inflated anew on every
        // call, and only the error row reuses convertView.
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Object data = items.get(position);
            if (getCellItemViewType(position) == 0) {
                // The header accepts either model type because line mode stores a
                // DayTourDetailInformationModel and order mode a TravelDayTourInfoModel.
                View view = inflater.inflate(R.layout.cts_schedule_poi_line_detail_header, null);
                TextView titleView = (TextView) view.findViewById(R.id.schedule_poi_line_title);
                if (data instanceof DayTourDetailInformationModel) {
                    titleView.setText(((DayTourDetailInformationModel) data).title);
                } else if (data instanceof TravelDayTourInfoModel) {
                    titleView.setText(((TravelDayTourInfoModel) data).title);
                }
                return view;
            } else {
                if (data instanceof RetryModel) {
                    // A recycled view is rebound with the retry listener, while a new view returns
                    // whatever bindErrorView gives back.
                    if (convertView == null) {
                        View view = inflater.inflate(R.layout.cts_schedule_empty_layout, null);
                        return ErrorUtil.bindErrorView(view, errorRetryListener, R.string.schedule_load_poi_error);
                    } else {
                        ErrorUtil.bindErrorView(convertView, errorRetryListener, R.string.schedule_load_poi_error);
                        return convertView;
                    }
                }
                View view = inflater.inflate(R.layout.cts_schedule_poi_line_detail_cell, null);
                // The row's raw data is kept as its tag.
                view.setTag(data);
                // Every row after the header that is not a retry row is a POI of the order's day
                // tour or of the line's tours, read as a TravelDayTourPOIInfoModel.
                TravelDayTourPOIInfoModel dayTourPoi = TravelDayTourPOIInfoModel.from(data);
                TextView tipTextView = ((TextView) view.findViewById(R.id.schedule_poi_line_detail_tip));
                // In both branches the tip line is shown only when the POI has non-empty lineInfo.
                if (position == 1) {
                    if (TextUtils.isEmpty(dayTourPoi.lineInfo)) {
                        tipTextView.setVisibility(View.GONE);
                    } else {
                        tipTextView.setVisibility(View.VISIBLE);
                        tipTextView.setText(dayTourPoi.lineInfo);
                    }
                } else {
                    if (TextUtils.isEmpty(dayTourPoi.lineInfo)) {
                        tipTextView.setVisibility(View.GONE);
                    } else {
                        tipTextView.setVisibility(View.VISIBLE);
                        tipTextView.setText(dayTourPoi.lineInfo);
                    }
                }
                TextView nameView = (TextView) view.findViewById(R.id.schedule_poi_line_detail_name);
                nameView.setText(dayTourPoi.poiName);
                int trafficType = dayTourPoi.trafficType;
                String traffic = dayTourPoi.trafficInfo;
                int driveType = dayTourPoi.driveType;
                String drive = dayTourPoi.driveInfo;
                int walkType = dayTourPoi.walkType;
                String walk = dayTourPoi.walkInfo;
                TextView distanceView = ((TextView) view
                        .findViewById(R.id.schedule_poi_line_detail_distance));
                // The distance text is the same trafficInfo string that the traffic view shows,
                // and it is hidden when that string is empty.
                if (!TextUtils.isEmpty(traffic)) {
                	distanceView.setVisibility(View.VISIBLE);
                    distanceView.setText(traffic);
                } else {
                	distanceView.setVisibility(View.GONE);
                }

                View trafficView = view
                        .findViewById(R.id.schedule_poi_line_detail_traffic);
                // The traffic block is forced visible before binding; the drive and walk blocks
                // keep their layout visibility and only their inner icon and text change.
                trafficView.setVisibility(View.VISIBLE);
                bindTrafficView(trafficView, trafficType, traffic);

                View driveView = view.findViewById(R.id.schedule_poi_line_detail_drive);
                bindTrafficView(driveView, driveType, drive);

                View walkView = view.findViewById(R.id.schedule_poi_line_detail_walk);
                bindTrafficView(walkView, walkType, walk);

                View actionView = view.findViewById(R.id.schedule_poi_line_detail_action);
                // Only actionType 1 makes the action button visible and clickable.
                bindActionView(actionView, dayTourPoi.actionType, dayTourPoi.actionUrl);

                View cardView = view.findViewById(R.id.schedule_poi_line_detail_card);
                // The card and "more" blocks share one binder and differ only in which URL they
                // open.
                bindCardView(cardView, dayTourPoi.cardUrl);

                View detailView = view.findViewById(R.id.schedule_poi_line_detail_more);
                bindCardView(detailView, dayTourPoi.detailUrl);

                return view;
            }
        }
    };

    /**
     * Wires a card block so a tap opens the URL and briefly shows the mask as pressed. An empty or
     * null URL leaves the tap with no effect, but the listener is still attached.
     */
    void bindCardView(View view, String url) {
        View cardView = view.findViewById(R.id.schedule_poi_line_card);
        View mask = view.findViewById(R.id.schedule_poi_line_detail_mask);
        // The URL is also stored on the mask as its tag.
        mask.setTag(url);
        cardView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(url)) {
                    mask.setPressed(true);
                    mask.invalidate();

                    IntentHandlerUtil.isJumpByUrl(url);
                }
            }
        });
    }

    /**
     * Action type 1 shows the view with its URL as the tag and routes the tap through
     * clickListener. Any other type hides it and clears the listener so a recycled view can't keep
     * an old target.
     */
    final void bindActionView(View view, int actionType, String actionUrl) {
        if (actionType == 1) {
            view.setVisibility(View.VISIBLE);
            view.setTag(actionUrl);
            view.setOnClickListener(clickListener);
        } else {
            view.setVisibility(View.GONE);
            view.setOnClickListener(null);
        }
    }

    /**
     * Fills a travel block: the text shows only when non-empty, and the icon is picked from the
     * type (1 car, 2 walk, 3 bus). Any other type hides the icon. The icon follows the type, not
     * the block, so bindTrafficView(walkView, 1, info) shows the car icon.
     */
    final void bindTrafficView(View view, int trafficType, String trafficInfo) {
        view.findViewById(R.id.schedule_poi_line_traffic_view);
        SVGImageView trafficImageView = (SVGImageView) view
                .findViewById(R.id.schedule_poi_line_traffic_image);
        TextView trafficTextView = (TextView) view.findViewById(R.id.schedule_poi_line_traffic);
        if (!TextUtils.isEmpty(trafficInfo)) {
            trafficTextView.setVisibility(View.VISIBLE);
            trafficTextView.setText(trafficInfo);
        } else {
            trafficTextView.setVisibility(View.GONE);
        }
        trafficImageView.setVisibility(View.VISIBLE);
        if (trafficType == 1) {
            trafficImageView.setSvgSrc(R.raw.cts_schedule_traffic_car_svg, view.getContext());
        } else if (trafficType == 2) {
            trafficImageView.setSvgSrc(R.raw.cts_schedule_traffic_walk_svg, view.getContext());
        } else if (trafficType == 3) {
            trafficImageView.setSvgSrc(R.raw.cts_schedule_traffic_bus_svg, view.getContext());
        } else {
            trafficImageView.setVisibility(View.GONE);
        }

    }

    /**
     * Builds the share payload from whichever source the mode uses; with no data yet, nothing is
     * logged or shared.
     */
    final void onShareClick() {
        ScheduleShareModel shareModel = null;
        if (isOrderMode) {
            if (orderInfo != null) {
                shareModel = PoiLineShareHelper.buildShareModel(orderInfo);
            }
        } else {
            if (dayTourInfo != null) {
                shareModel = buildShareModel(dayTourInfo);
            }
        }


        if (shareModel != null) {
            CtripActionLogUtil.logCode("c_click_ttd_detail_share");
            // The share model acts as both data source and result listener.
            doShare(shareModel, shareModel);
        }
    }

    /**
     * Starts a custom share under the "schedule_share_card" key, with the given listener providing
     * content and receiving the result.
     */
    private void doShare(CTShare.CTShareDataSourceListener shareDataSourceListener,
            CTShare.CTShareResultListener shareResultListener) {
        CTShare ctShare = new CTShare(activity, "schedule_share_card");
        ctShare.doCustomShare(shareDataSourceListener, shareResultListener);
    }

    /**
     * Fills a card share model field by field from the tour through PoiLineShareHelper.
     */
    private ScheduleShareModel buildShareModel(DayTourDetailInformationModel tour) {
        CardShareModel shareModel = new CardShareModel();
        shareModel.shareContent = PoiLineShareHelper.getShareContent(tour);
        shareModel.title = PoiLineShareHelper.getTitle(tour);
        shareModel.content = PoiLineShareHelper.getContent(tour);
        shareModel.url = PoiLineShareHelper.getUrl(tour);
        shareModel.bitmap = PoiLineShareHelper.getBitmap(tour);
        return shareModel;
    }

    /**
     * Animates the top bar and content out and finishes only when the animation ends. It relies on
     * animationUtil from initViews, so it must not run before initViews.
     */
    public void onBack() {
        animationUtil.startAnimaOut(findViewById(R.id.schedule_poi_line_top_layout),
                findViewById(R.id.schedule_poi_line_content),
                new AnimHelper.OnAnimEndListener() {
                    @Override
                    public void onEnd() {
                        finish();
                    }
                });
    }

    /**
     * Links the drag gesture to the header buttons: they are disabled while the drag-back
     * animation runs and enabled again when a drag enters.
     */
    DragBackLayout.OnDragBackListener dragBackListener = new DragBackLayout.OnDragBackListener() {
        @Override
        public void onPreBackAnim() {
            backView.setEnabled(false);
            shareView.setEnabled(false);
        }

        public void onDragEnter() {
            backView.setEnabled(true);
            shareView.setEnabled(true);
        }

        @Override
        public void onBack() {
            // The drag already animates the page away, so no window transition is played.
            finish();
            overridePendingTransition(0, 0);
        }

    };

    /**
     * Every finish path, including the animated back and drag-back, closes the page without a
     * system transition.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    /**
     * Static listener that finishes the given activity when an AnimHelper animation ends, holding
     * the activity in a field instead of through an anonymous inner class.
     */
    static class FinishOnAnimEnd implements AnimHelper.OnAnimEndListener {
        final SchedulePoiLineDetailActivity activity;

        FinishOnAnimEnd(SchedulePoiLineDetailActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onEnd() {
            this.activity.finish();
        }
    }

    /**
     * Static drag-back listener that finishes the held activity on back and does nothing before
     * the back animation.
     */
    static class FinishOnDragBack implements DragBackLayout.OnDragBackListener {
        final SchedulePoiLineDetailActivity activity;

        FinishOnDragBack(SchedulePoiLineDetailActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onBack() {
            this.activity.finish();
        }

        @Override
        public void onPreBackAnim() {}
    }
}
