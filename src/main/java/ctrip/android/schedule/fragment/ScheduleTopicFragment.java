/*
 * Shows the points of interest of one topic in a list below a header, and lets a logged-in user
 * add one of them to a trip on a chosen date. launch() keeps a single static instance, stores the
 * topic summary in its arguments and shows it. onCreateView reads that summary and requests the
 * topic detail; the success callback then fills the header and adapter from the cache bean.
 * Tapping a row's add button opens a calendar, and picking a date sends an add request; on success
 * the calendar closes and a confirmation shows for two seconds. The static needCalcuTrip flag, set
 * by launch, decides the calendar's flags, and onDestroy asks the main list fragment to locate a
 * card.
 */
package ctrip.android.schedule.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.activity.interfaces.BaseServerInterface;
import ctrip.android.activity.manager.CtripLoginManager;
import ctrip.android.activity.manager.CtripServerManager;
import ctrip.android.fragment.helper.CtripFragmentExchangeController;
import ctrip.android.schedule.R;
import ctrip.android.schedule.module.mainlist.CtsCardLocationMgr;
import ctrip.android.schedule.module.mainlist.ScheduleMainFragment;
import ctrip.android.schedule.widget.dialog.ScheduleCardAddCompleteFragment;
import ctrip.android.schedule.widget.dialog.calendar.ScheduleCalendarViewBase;
import ctrip.android.schedule.base.AbsBaseAdapter;
import ctrip.android.schedule.business.generate.model.DestinationTopicModel;
import ctrip.android.schedule.business.generate.model.DestinationTopicPoiModel;
import ctrip.android.schedule.business.generate.model.DestinationTopicSummaryModel;
import ctrip.android.schedule.business.sender.DiscoverySender;
import ctrip.android.schedule.business.sender.MyTravelListSender;
import ctrip.android.schedule.business.sender.cachebean.DestinationTopicModelCacheBean;
import ctrip.android.schedule.business.sender.cachebean.MyTravelListCacheBean;
import ctrip.android.schedule.business.generate.AddSmartTripCoreRequest;
import ctrip.android.schedule.util.AnimHelper;
import ctrip.android.schedule.common.CtsAppMgr;
import ctrip.android.schedule.util.ScheduleDateUtil;
import ctrip.android.schedule.util.ScheduleFragmentManager;
import ctrip.android.schedule.util.ScheduleUtil;
import ctrip.android.schedule.util.ScheduleWrapperApi;
import ctrip.android.schedule.util.TLog;
import ctrip.android.schedule.util.preference.SchedulePreference;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel;
import ctrip.base.logical.util.CtripActionLogUtil;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.sender.SenderResultModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class ScheduleTopicFragment extends ScheduleDiscoverFragment implements AdapterView.OnItemClickListener {

    /**
     * Holds the one instance that launch reuses or creates; only the animated exit in
     * dismissSelfAnim sets it back to null.
     */
    protected static ScheduleTopicFragment topicFragment;

    public static final String TAG = ScheduleTopicFragment.class.getName();

    /**
     * Argument key under which launch stores the topic summary and initFromArguments reads it
     * back.
     */
    public static String ID = "ID";

    /**
     * Set from isFristShow each time the view is created; when true, the first row shows its pop
     * view.
     */
    boolean isFirstShow = false;

    /**
     * Kept so the add-card success callback can dismiss the calendar that started the request.
     */
    ScheduleCalendarViewBase calendarView;

    private TopicPoiAdapter topicAdapter;

    /**
     * Replaced by each requestTopicDetail and filled by the sender; refreshHeader and onItemClick
     * both see null until a request has been sent.
     */
    private DestinationTopicModelCacheBean topicCacheBean;

    private DestinationTopicSummaryModel topicSummary;

    /**
     * Static, so launch sets it for whichever instance is shown next; goToCheckInCalendar maps it
     * to both calendar flags.
     */
    private static boolean needCalcuTrip = true;

    /**
     * Receives the topic detail result. After an earlier failure, success first puts the real
     * adapter back and refreshes; otherwise it refreshes and slides the panel in, and isAnimIn
     * clears when that animation ends. Exceptions raised on the success path are swallowed.
     */
    private BaseServerInterface serverInterface = new BaseServerInterface() {

        @Override
        public void bussinessSuccess(String businessCode, ResponseModel responseModel, boolean isAyscRequest) {
            // initFromArguments hid the title while the request was running.
            textTitle.setVisibility(View.VISIBLE);
            try {
                if (!ScheduleTopicFragment.this.isFailure) {
                    refreshHeader();
                    new AnimHelper().startAnimInUp(mDragBackLayout, new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            isAnimIn = false;
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                } else {
                    flexListView.setAdapter(topicAdapter);
                    refreshHeader();
                }
                ScheduleTopicFragment.this.isFailure = false;
            } catch (Exception e) {
            }
        }

        @Override
        public void bussinessStar(SenderResultModel senderResultModel) {
        }

        @Override
        public void bussinessFail(String businessCode, ResponseModel responseModel, boolean isAyscRequest) {
            // Clearing isAnimIn here lets dismissSelfAnim close the panel, because no slide-in
            // will ever end and clear it.
            isAnimIn = false;
            ScheduleTopicFragment.this.isFailure = true;
            // A fresh empty adapter empties the list; the next success swaps topicAdapter back in,
            // guided by isFailure.
            flexListView.setAdapter(new TopicPoiAdapter(getActivity(), null));
        }

        @Override
        public void bussinessCancel(String businessCode, ResponseModel responseModel) {
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        PageCode = "schedule_theme_list";
        // Clicks arrive in onItemClick, which offsets the position for the list header.
        flexListView.setOnItemClickListener(this);
        initFromArguments();
        return rootView;
    }


    private void initFromArguments() {
        // Reading the preference also clears it, so only the first creation ever stored sees true.
        isFirstShow = isFristShow();
        Bundle bundle = getArguments();
        if (bundle != null) {
            // No request is sent when the bundle or the summary is missing, so the list stays
            // empty.
            topicSummary = (DestinationTopicSummaryModel) bundle.getSerializable(ID);
            if (topicSummary != null) {
                textTitle.setVisibility(View.INVISIBLE);
                requestTopicDetail(topicSummary.id);
            }
        }
    }


    @Override
    protected BaseAdapter getAdapter() {
        // Starts with no data; refreshHeader later passes the POI list in. The field is kept so
        // the success callback can reattach this same adapter.
        topicAdapter = new TopicPoiAdapter(getActivity(), null);
        return topicAdapter;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // Position 0 is the header and is ignored. For example, a tap at position 3 opens poiList
        // index 2, and positions beyond the list end do nothing.
        if (position > 0) {
            CtripActionLogUtil.logCode("c_theme_poi_click");
            // the list header takes position 0
            int adapterPosition = position - 1;
            ArrayList<DestinationTopicPoiModel> poiList = null;
            if (topicCacheBean != null && topicCacheBean.destinationTopicModel != null) {
                poiList = topicCacheBean.destinationTopicModel.poiList;
            }
            if (poiList != null && !poiList.isEmpty()) {
                if (adapterPosition < poiList.size()) {
                    DestinationTopicPoiModel model = poiList.get(adapterPosition);
                    // The boolean result is not used.
                    ScheduleWrapperApi.isJumpByUrl(model.url);
                }
            }
        }
    }


    @Override
    protected void configFlexView(View view) {
        super.configFlexView(rootView);
    }


    /**
     * Sets both title views and both subtitle views, passes the POI list to the adapter and loads
     * the cover image. Each part is skipped when its source is null, so a call before data arrives
     * only sets the title.
     */
    private void refreshHeader() {
        if (topicSummary != null) {
            textTitle.setText(topicSummary.title);
            textTitle2.setText(topicSummary.title);

        }
        DestinationTopicModel destinationTopicModel = null;
        if (topicCacheBean != null) {
            destinationTopicModel = topicCacheBean.destinationTopicModel;
        }
        if (destinationTopicModel != null) {
            textSubTitle.setText(destinationTopicModel.subtitle);
            textSubTitle2.setText(destinationTopicModel.subtitle);
            topicAdapter.notifyDataSetChanged(destinationTopicModel.poiList);
            ScheduleUtil.loadImage(destinationTopicModel.coverImage, textImage, ScheduleUtil.getFadeInDisplayImageOption());
        }
    }


    /**
     * Adapter over the topic's POIs. It keeps its own data reference, which getCount and getData
     * read, and notifyDataSetChanged(List) replaces that reference wholesale.
     */
    class TopicPoiAdapter extends AbsBaseAdapter<DestinationTopicPoiModel> {

        Context context;
        List<DestinationTopicPoiModel> data;

        /**
         * The list may be null; getCount then reports 0 rows.
         */
        public TopicPoiAdapter(Context context, List list) {
            super(list);
            this.context = context;
            this.data = list;
        }

        /** Shows the given POIs in place of the current ones. */
        public void notifyDataSetChanged(List<DestinationTopicPoiModel> list) {
            data = list;
            notifyDataSetChanged();
        }

        /**
         * No bounds check here; callers pass positions below getCount.
         */
        public DestinationTopicPoiModel getData(int position) {
            return data.get(position);
        }

        @Override
        public int getCount() {
            return data == null ? 0 : data.size();
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Each recycled row is inflated and has its children looked up only once; the holder
            // stored in the tag carries them to later binds.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.cts_topic_listview_item, parent, false);
                ViewHolder holder = new ViewHolder();
                holder.titleView = (TextView) convertView.findViewById(R.id.topic_tilte_tv);
                holder.subtitleView = (TextView) convertView.findViewById(R.id.topic_subtilte_tv);
                holder.coverView = (ImageView) convertView.findViewById(R.id.topic_cover_iv);
                holder.addressIconView = (ImageView) convertView.findViewById(R.id.topic_address_icon_iv);
                holder.addressView = (TextView) convertView.findViewById(R.id.topic_address_tv);
                holder.addButton = (TextView) convertView.findViewById(R.id.topic_add_tv);
                holder.popView = (TextView) convertView.findViewById(R.id.topic_pop_tv);
                convertView.setTag(holder);
            }
            final ViewHolder holder = (ViewHolder) convertView.getTag();
            final DestinationTopicPoiModel model = getData(position);

            // Title, subtitle and district text hide when empty; the address icon follows the
            // district, so it never shows without an address.
            ScheduleUtil.setGoneIfTextNone(holder.titleView, model.title);
            ScheduleUtil.setGoneIfTextNone(holder.subtitleView, model.subtitle);
            ScheduleUtil.setGoneIfTextNone(holder.addressView, model.districtName);
            if (TextUtils.isEmpty(model.districtName)) {
                holder.addressIconView.setVisibility(View.GONE);
            } else {
                holder.addressIconView.setVisibility(View.VISIBLE);
            }
            ScheduleUtil.loadImage(model.coverImage, ScheduleUtil.setBitmap(holder.coverView, R.drawable.cts_image_load_failure), ScheduleUtil.getFadeInDisplayImageOption());

            TLog.dlog("position-->" + position + "  model.tilte-->" + model.title + "isFristShow-->" + isFirstShow);
            // Only row 0 shows the pop view, and only while isFirstShow is true.
            if (position == 0 && isFirstShow) {
                holder.popView.setVisibility(View.VISIBLE);
            } else {
                holder.popView.setVisibility(View.GONE);
            }
            // Each bind sets a new listener that captures this row's model, so a recycled view
            // always adds the POI it currently shows.
            holder.addButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CtripActionLogUtil.logCode("c_theme_list");
                    // When not logged in, the login flow runs with an empty finish callback, so
                    // the user has to tap add again afterwards.
                    if (ScheduleWrapperApi.isLogin()) {
                        goToCheckInCalendar(model);
                    } else {
                        CtripLoginManager.loginAction((CtripBaseActivityV2) getActivity(), ScheduleTopicFragment.this, "just_login",
                                new CtripLoginManager.OnLoginSucess() {
                                    @Override
                                    public void onLoginFinished() {
                                    }
                                });
                    }
                }
            });
            return convertView;
        }

        class ViewHolder {
            TextView titleView, subtitleView, addressView, addButton, popView;
            ImageView coverView, addressIconView;
        }

    }


    /**
     * Replaces the cache bean and asks the discovery sender for the topic. If a sender result
     * comes back, it is sent with a non-cancelable progress cover, and its result reaches
     * serverInterface. A null result means nothing is sent and no callback runs.
     */
    private void requestTopicDetail(long topicId) {
        topicCacheBean = new DestinationTopicModelCacheBean();
        SenderResultModel resultModel = DiscoverySender.getInstance().sendDestinationTopicSearch(topicCacheBean, topicId);
        if (resultModel != null) {
            CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(resultModel);
            CtripBussinessExchangeModel exchangeModel =
                    builder.setbIsCancleable(false)
                            .setbIsShowErrorInfo(true)
                            .setJumpFirst(false).
                                    setProcessText("查询中，请稍候...").
                                    setbShowCover(true).
                                    setbShowProcess(true).
                                    setViewData(topicCacheBean)
                            .create();
            exchangeModel.addServerInterface(serverInterface);
            CtripServerManager.getTargetNow(exchangeModel, null, (CtripBaseActivityV2) getActivity());
        }
    }

    /**
     * Returns the stored flag, which defaults to true, and writes false the first time it reads
     * true. So the first call ever returns true and every later call returns false.
     */
    public boolean isFristShow() {

        boolean isTopicFirstShow = SchedulePreference.getInstance().getBoolean("isTopicFirstShow", true);
        if (isTopicFirstShow) {
            SchedulePreference.getInstance().setBoolean("isTopicFirstShow", false);
        }
        return isTopicFirstShow;
    }


    @Override
    protected void onRetry() {
        // Re-sends the request for the same summary; with no summary, only the base retry runs.
        super.onRetry();
        if (topicSummary != null) {
            requestTopicDetail(topicSummary.id);
        }
    }

    @Override
    public void dismissSelfAnim() {
        // Does nothing while the slide-in is still running. Without animHelper the fragment leaves
        // at once and topicFragment keeps its value; only the animated path clears it.
        if (!isAnimIn) {
            if (animHelper == null) {
                dismissSelf();
            } else {
                animHelper.startAnimaOut(flexview, mDragBackLayout, new AnimHelper.OnAnimEndListener() {
                    @Override
                    public void onEnd() {
                        dismissSelf();
                        topicFragment = null;
                    }
                });
            }
        }
    }

    public static ScheduleTopicFragment returnInstance() {
        return topicFragment;
    }


    public static void launch(DestinationTopicSummaryModel topicSummaryModel, FragmentActivity fragmentActivity, int anim) {

        // isCalcuTrip defaults to true.
        launch(topicSummaryModel, fragmentActivity, anim, true);
    }

    public static void launch(DestinationTopicSummaryModel topicSummaryModel, FragmentActivity fragmentActivity, int anim, boolean isCalcuTrip) {

        // Written before any instance check, so it also affects a panel that is already open.
        needCalcuTrip = isCalcuTrip;

        // The static field is checked again after dismissSelf. A new instance is created only if
        // the field is null at that point; otherwise the same object is shown again with updated
        // arguments.
        if (returnInstance() != null) {
            returnInstance().dismissSelf();
        }

        if (returnInstance() == null) {
            topicFragment = new ScheduleTopicFragment();
        }

        // A bundle is created only when none exists; otherwise the existing bundle is changed in
        // place, because a fragment's arguments cannot be replaced once it is active.
        Bundle bundle = topicFragment.getArguments();
        if (bundle == null) {
            bundle = new Bundle();
            topicFragment.setArguments(bundle);
        }
        bundle.putSerializable(ID, topicSummaryModel);

        try {
            FragmentManager fragmentManager = fragmentActivity.getSupportFragmentManager();
            ScheduleFragmentManager.showFragment(fragmentManager, topicFragment, TAG, anim);
            // Runs the show transaction at once; any exception is swallowed, so a failed show
            // gives no sign.
            fragmentManager.executePendingTransactions();
        } catch (Exception e) {
        }
    }

    protected void goToCheckInCalendar(final DestinationTopicPoiModel poi) {
        // Both flags follow needCalcuTrip: true gives true/true, false gives false/false.
        boolean needCalcuTripTemp = true;
        boolean needShowBluePoint = false;
        if (needCalcuTrip) {
            needCalcuTripTemp = true;
            needShowBluePoint = true;
        } else {
            needCalcuTripTemp = false;
            needShowBluePoint = false;

        }
        Bundle bundle = new Bundle();
        bundle.putBoolean("NEED_CALCU_TRIP", needCalcuTripTemp);
        bundle.putBoolean("NEED_SHOW_BULE_POINT", needShowBluePoint);
        bundle.putString("ARRIVE_CITY", poi.districtName);
        calendarView = ScheduleCalendarViewBase.newInstance(bundle);
        // The calendar stays open after OK; only the add-card success callback dismisses it.
        calendarView.setPressOkAutoCancel(false);
        calendarView.setOnCalendarSelectListener(new ScheduleCalendarViewBase.OnCalendarSelectListener() {
            @Override
            public void onCalendarSelected(Calendar calendar, int arriveHoliday) {
                addPoiCard(calendar, poi);
            }
        });
        // The prompt is built from the start date; the toast is always the fixed POI prompt
        // string.
        calendarView.setPromptMSg(new ScheduleCalendarViewBase.PromptMsg() {
            @Override
            public String getPrompt(Calendar start, Calendar end) {
                return getPromptText(start);
            }

            @Override
            public String getToast(Calendar start, Calendar end) {
                return ScheduleUtil.getApp().getString(R.string.cts_calendar_prompt_poi);
            }
        });
        try {
            ScheduleCalendarViewBase.showFragmentAnim(getActivity().getSupportFragmentManager(), calendarView, "ScheduleCalendarViewBase", R.id.rootlayout);
        } catch (Exception e) {
        }
    }

    private String getPromptText(Calendar checkIn) {
        if (checkIn != null) {
            // Calendar months start at zero, hence the +1. For example, a check-in on 5 March
            // gives month 2+1=3 and day 5. A null date falls back to the resource string.
            int month = checkIn.get(Calendar.MONTH) + 1;
            int day = checkIn.get(Calendar.DAY_OF_MONTH);
            return String.format("%d月%d日 出游", month, day);
        }
        return ScheduleUtil.getApp().getString(R.string.cts_calendar_prompt_poi);
    }


    /**
     * Builds an add request of type 1 for the POI, formats the selected date as yyyyMMddHHmmss in
     * the default time zone, and sends it through the trip list sender. A null calendar leaves the
     * date null when it is formatted.
     */
    private void addPoiCard(final Calendar calendar, DestinationTopicPoiModel poi) {

        TimeZone timeZone = TimeZone.getDefault();
        Date date = null;
        if (calendar != null) {
            date = calendar.getTime();
        }
        // The trip list sender adds the POI (addType 1).
        AddSmartTripCoreRequest request = new AddSmartTripCoreRequest();
        request.generalAddInfoModel.addType = 1;
        request.generalAddInfoModel.poiModel.poiId = poi.id;
        request.generalAddInfoModel.poiModel.usingDate = ScheduleDateUtil.getCalendarStrBySimpleDateFormat(timeZone, date, "yyyyMMddHHmmss");
        SenderResultModel resultModel = MyTravelListSender.getInstance().sendAddMyTravelCard(request, null, null);

        CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(resultModel);
        CtripBussinessExchangeModel exchangeModel =
                builder.setbIsCancleable(false)
                        .setbIsShowErrorInfo(true)
                        .setJumpFirst(false).
                                setProcessText("添加中").
                                setbShowCover(true).
                                setbShowProcess(true).
                                create();
        exchangeModel.addServerInterface(new BaseServerInterface() {
            @Override
            public void bussinessSuccess(String businessCode, ResponseModel responseModel, boolean isAyscRequest) {
                // The confirmation appears only after the calendar's exit animation ends; if
                // calendarView is null, the request succeeds without any confirmation.
                if (ScheduleTopicFragment.this.calendarView != null) {
                    ScheduleTopicFragment.this.calendarView.dismissSelfAnim(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            showAddCardSuccess(calendar);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }
                    });

                }
            }

            @Override
            public void bussinessStar(SenderResultModel senderResultModel) {
            }

            @Override
            public void bussinessFail(String businessCode, ResponseModel responseModel, boolean isAyscRequest) {
                // The error tip is shown only while the fragment is attached.
                if (getActivity() != null) {
                    ScheduleUtil.showAddCardErrorInfoTip(getActivity(), responseModel);
                }
            }

            @Override
            public void bussinessCancel(String businessCode, ResponseModel responseModel) {
            }
        });
        // The request is sent only when the host activity is of this type; otherwise nothing
        // happens.
        if (getActivity() instanceof CtripBaseActivityV2) {
            CtripServerManager.getTargetNow(exchangeModel, null, (CtripBaseActivityV2) getActivity());
        }
    }

    /**
     * Shows a confirmation carrying the date, for example "3月5日" for 5 March, and hides it after
     * 2000 ms through handler. Its go-to-look callback cancels the pending hide, removes the
     * confirmation and opens the home activity with the locate action and the id of the last added
     * trip.
     */
    private void showAddCardSuccess(final Calendar calendar) {
        final Runnable hideRunnable = new Runnable() {
            @Override
            public void run() {
                if (getSupportFragmentManagerSafe() != null) {
                    ScheduleCardAddCompleteFragment.hideAnim(getSupportFragmentManagerSafe(), ScheduleCardAddCompleteFragment.TAG);
                }
            }
        };

        // calendar comes from the calendar selection and is dereferenced here without a null
        // check.
        String desc = ScheduleDateUtil.getCalendarStrBySimpleDateFormat(calendar.getTimeZone(), calendar, "M月d日");
        ScheduleCardAddCompleteFragment addCompleteFragment = new ScheduleCardAddCompleteFragment();
        Bundle addTime = new Bundle();
        addTime.putString(ScheduleCardAddCompleteFragment.ADD_TIME, desc);
        addCompleteFragment.setArguments(addTime);
        addCompleteFragment.setGotoLook(new ScheduleCardAddCompleteFragment.GotoLookCallback() {
            @Override
            public void gotoLook() {
                handler.removeCallbacks(hideRunnable);
                if (getSupportFragmentManagerSafe() != null) {
                    CtripFragmentExchangeController.removeFragment(getSupportFragmentManagerSafe(), ScheduleCardAddCompleteFragment.TAG);
                }

                Intent intent = new Intent(getActivity(), CtsAppMgr.getCtripHomeActivityClass());
                intent.setAction("ctrip.android.schedule.action.locateCard");
                long recentId = MyTravelListCacheBean.getInstance().getLastAddSmartTripId();
                intent.putExtra("smartTripID", recentId);
                startActivity(intent);
            }
        });
        if (getSupportFragmentManagerSafe() != null) {
            ScheduleCardAddCompleteFragment.showAnim(getSupportFragmentManagerSafe(), addCompleteFragment, R.id.rootlayout, ScheduleCardAddCompleteFragment.TAG);
        }
        // Posted even when no fragment manager is available; hideRunnable checks again before
        // hiding.
        handler.postDelayed(hideRunnable, 2000);
    }

    /**
     * Returns null once the fragment is detached; every caller checks for that.
     */
    private FragmentManager getSupportFragmentManagerSafe() {
        FragmentManager supportFragmentManager = null;
        if (getActivity() != null) {
            supportFragmentManager = getActivity().getSupportFragmentManager();
        }
        return supportFragmentManager;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After destruction, finds the main list fragment by its tag, asks it to locate the card
        // id held by CtsCardLocationMgr and logs that fragment's page code.
        if (getFragmentManager() != null) {
            Fragment fragment = getFragmentManager().findFragmentByTag("TravelScheduleFragment");
            if (fragment != null && fragment instanceof ScheduleMainFragment) {
                ScheduleMainFragment mainFragment = (ScheduleMainFragment) fragment;
                mainFragment.postLocateCard(CtsCardLocationMgr.INSTANCE.locateCardId);
                mainFragment.logPage(mainFragment.PageCode);
            }
        }
    }

    /**
     * Bound to the looper of the thread that creates the fragment, so the delayed hide runs on
     * that thread.
     */
    private Handler handler = new Handler();
}
