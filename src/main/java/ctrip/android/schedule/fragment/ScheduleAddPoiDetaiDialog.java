/*
 * Draggable dialog that shows one point of interest (title, opening time, summary, price, cover
 * image) and lets the user add it to a trip, open its detail page, or book it. The POI arrives
 * serialized under POI_INFO_MODEL in the Bundle passed to handleInState, as one of two model
 * types, and is copied into a PoiDialogData that bindData pushes into the views. Button taps are
 * reported to the OnAddButtonClick set by the host. The host then calls handleAdd to open a
 * calendar, and picking a date sends the add-to-trip request from addPoiToTrip. On success the
 * calendar and this dialog animate out one after the other, then a completion card is shown and
 * hidden again after two seconds unless the user taps through it.
 */
package ctrip.android.schedule.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.activity.interfaces.BaseServerInterface;
import ctrip.android.activity.manager.CtripServerManager;
import ctrip.android.fragment.helper.CtripFragmentExchangeController;
import ctrip.android.schedule.R;
import ctrip.android.schedule.base.ScheduleDialogFragment;
import ctrip.android.schedule.business.generate.model.CouponArgumentsModel;
import ctrip.android.schedule.business.generate.model.CouponSummaryInformationModel;
import ctrip.android.schedule.business.generate.model.DiscoveryPoiInformationModel;
import ctrip.android.schedule.business.generate.model.DiscoveryPoiModel;
import ctrip.android.schedule.business.sender.CouponGiveSender;
import ctrip.android.schedule.business.sender.MyTravelListSender;
import ctrip.android.schedule.business.sender.cachebean.MyTravelListCacheBean;
import ctrip.android.schedule.business.viewmodel.AnalysisTravelViewModel;
import ctrip.android.schedule.constants.CardSubBizType;
import ctrip.android.schedule.util.AnimHelper;
import ctrip.android.schedule.util.ScheduleAppUtil;
import ctrip.android.schedule.util.ScheduleDateUtil;
import ctrip.android.schedule.util.ScheduleUtil;
import ctrip.android.schedule.util.ScheduleWrapperApi;
import ctrip.android.schedule.widget.CtsOuterVerticalDragView;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel;
import ctrip.base.logical.util.CtripActionLogUtil;
import ctrip.business.util.DeviceInfoUtil;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.foundation.util.LogUtil;
import ctrip.sender.SenderResultModel;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class ScheduleAddPoiDetaiDialog extends ScheduleDialogFragment implements View.OnClickListener {
    public final static String POI_INFO_MODEL = "poi_info_model";
    public final static String TAG = "ScheduleAddPoiDetailDialog";
    private CtsOuterVerticalDragView dragView;
    private View maskView;
    private View dragContentView;
    private ScrollView scrollView;
    private ImageView poiImageView;
    private TextView titleView, subtitleView, contentView, addButton, detailButton, priceView, couponView;
    private View bookingButton;
    /**
     * Null when no recognised model was supplied; in that case initViews binds nothing and
     * attaches no button listeners, and handleAdd does nothing.
     */
    private PoiDialogData poiData;
    private OnAddButtonClick addListener;
    private ScheduleCalendarViewBase calendarView;
    /**
     * Main-looper handler used only to post the completion card's delayed hide, so that gotoLook
     * can cancel the same runnable with removeCallbacks.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Empty means a tap on the root view closes the dialog without writing an action log; it is
     * set through setCloseLogAction.
     */
    private String closeLogCode = "";
    /**
     * True while an exit animation runs; dismissSelfAnim ignores further requests until the
     * animation ends and resets it.
     */
    private boolean dismissing = false;

    public static ScheduleAddPoiDetaiDialog newInstance(Bundle bundle) {
        ScheduleAddPoiDetaiDialog dialog = new ScheduleAddPoiDetaiDialog();
        // The bundle becomes the fragment's arguments.
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * onClick calls this listener on every button tap without checking it, so it has to be set
     * before the dialog can receive taps.
     */
    public void setOnButtonClick(OnAddButtonClick listener) {
        addListener = listener;
    }

    @Override
    protected void handleInState(Bundle savedInstanceState) {
        super.handleInState(savedInstanceState);
        // For DiscoveryPoiInformationModel, the summary comes from summary and the district from
        // districtName. This is the only branch that sets district, which handleAdd later sends as
        // ARRIVE_CITY.
        if (savedInstanceState != null && savedInstanceState.getSerializable(POI_INFO_MODEL) instanceof DiscoveryPoiInformationModel) {
            DiscoveryPoiInformationModel model = (DiscoveryPoiInformationModel) savedInstanceState.getSerializable(POI_INFO_MODEL);
            poiData = new PoiDialogData();
            poiData.title = model.poiName;
            poiData.openTime = model.openTime;
            poiData.summary = model.summary;
            poiData.imageUrl = model.bigCoverImage;
            poiData.poiId = model.poiID;
            poiData.poiType = model.poiType;
            poiData.poiName = model.poiName;
            poiData.district = model.districtName;
            poiData.detailUrl = model.url;
            poiData.canBooking = model.isCanBooking;
            poiData.bookingUrl = model.bookingUrl;
            poiData.minPrice = model.minPrice;
            poiData.couponModel = model.couponModel;
        }
        // For DiscoveryPoiModel, the summary comes from introduce and no district is copied. Only
        // this branch reads the optional CHECK_IN_DATE, which handleAdd passes on to preset the
        // calendar.
        if (savedInstanceState != null && savedInstanceState.getSerializable(POI_INFO_MODEL) instanceof DiscoveryPoiModel) {
            DiscoveryPoiModel model = (DiscoveryPoiModel) savedInstanceState.getSerializable(POI_INFO_MODEL);
            poiData = new PoiDialogData();
            poiData.title = model.poiName;
            poiData.openTime = model.openTime;
            poiData.summary = model.introduce;
            poiData.imageUrl = model.bigCoverImageUrl;
            poiData.poiId = model.poiID;
            poiData.poiType = model.poiType;
            poiData.poiName = model.poiName;
            poiData.detailUrl = model.detailUrl;
            poiData.canBooking = model.isCanBooking;
            poiData.bookingUrl = model.bookingUrl;
            poiData.minPrice = model.minPrice;
            poiData.couponModel = model.couponModel;
            // instanceof also rejects a missing key, so checkInDate stays null when the bundle
            // carries no Calendar.
            if (savedInstanceState.getSerializable("CHECK_IN_DATE") instanceof Calendar) {
                poiData.checkInDate = (Calendar) savedInstanceState.getSerializable("CHECK_IN_DATE");
            }

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated root is the drag view itself, attached to nothing. initViews and
        // showEnterAnim both depend on dragView being assigned first.
        dragView = (CtsOuterVerticalDragView) inflater.inflate(R.layout.cts_schedule_add_poi_detail_layout, container, false);
        initViews();
        // Must run after initViews, because the animation uses maskView and dragContentView, which
        // initViews looks up.
        showEnterAnim();
        return dragView;
    }

    private void initViews() {
        maskView = dragView.findViewById(R.id.cts_mask_view);
        dragContentView = dragView.findViewById(R.id.cts_need_drag_view);
        scrollView = (ScrollView) dragView.findViewById(R.id.cts_add_poi_scrollview);
        poiImageView = (ImageView) dragView.findViewById(R.id.schedule_add_poi_detail_image);
        titleView = (TextView) dragView.findViewById(R.id.schedule_add_poi_detail_title);
        subtitleView = (TextView) dragView.findViewById(R.id.schedule_add_poi_detail_subtitle);
        contentView = (TextView) dragView.findViewById(R.id.schedule_add_poi_detail_content);
        addButton = (TextView) dragView.findViewById(R.id.schedule_add_poi_btn);
        detailButton = (TextView) dragView.findViewById(R.id.cts_gotolook_more_detail);
        bookingButton = dragView.findViewById(R.id.cts_booking_poi_btn);
        priceView = (TextView) dragView.findViewById(R.id.cts_booking_poi_price_tv);
        couponView = (TextView) dragView.findViewById(R.id.cts_booking_poi_coupon_tv);
        // Data binding and the four button listeners happen only when a POI was restored. Without
        // one, the dialog still shows and can still be closed by tap or drag.
        if (poiData != null) {
            bindData();
            addButton.setOnClickListener(this);
            detailButton.setOnClickListener(this);
            bookingButton.setOnClickListener(this);
            poiImageView.setOnClickListener(this);
        }
        // A tap on the root view logs closeLogCode when it is non-empty, then starts the exit
        // animation.
        dragView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!TextUtils.isEmpty(closeLogCode)) {
                    CtripActionLogUtil.logCode(closeLogCode);
                }
                dismissSelfAnim();
            }
        });
        // The drag view consults these callbacks about the inner scroll view: a pull can begin
        // only when it is scrolled to the very top or has reached the bottom. A completed drag
        // runs the same exit animation as a tap.
        dragView.setOnVerticalDragListener(new CtsOuterVerticalDragView.OnVerticalDragListener() {
            @Override
            public void onVerticalDragExit() {
                dismissSelfAnim();
            }

            @Override
            public View obtainSpecialView() {
                return scrollView;
            }

            @Override
            public boolean isReadyForPullStart() {
                return scrollView.getScrollY() == 0;
            }

            @Override
            public boolean isReadyForPullEnd() {
                // Bottom test, as a worked case: with content 1200 px tall in an 800 px viewport,
                // scrollY 400 gives 400 + 800 >= 1200, so the scroll view counts as at its end.
                return (scrollView.getScrollY()
                        + scrollView.getHeight() >= scrollView
                        .getChildAt(0).getMeasuredHeight());
            }
        });
    }

    private void bindData() {

        titleView.setText(poiData.title);
        subtitleView.setText(poiData.openTime);
        contentView.setText(poiData.summary);
        priceView.setText(poiData.minPrice);

        // Each optional button is first hidden and then shown only when its condition holds, so a
        // view reused with new data never keeps an old visibility.
        detailButton.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(poiData.detailUrl)) {
            detailButton.setVisibility(View.VISIBLE);
        }
        bookingButton.setVisibility(View.GONE);
        // Booking needs both canBooking and a non-empty minPrice. The coupon label is configured
        // only in that case, so it is left untouched when booking is hidden.
        if (poiData.canBooking && !TextUtils.isEmpty(poiData.minPrice)) {
            bookingButton.setVisibility(View.VISIBLE);
            //配置卖券显示
            ScheduleUtil.configCouponStatus(couponView, poiData.couponModel);
        }
        // Fixes the image height at 210 dp converted to pixels and leaves the width from the
        // layout unchanged.
        int width = DeviceInfoUtil.getPixelFromDip(210);
        ViewGroup.LayoutParams layoutParams = poiImageView.getLayoutParams();
        layoutParams.height = width;
        poiImageView.setLayoutParams(layoutParams);
        // The image load starts only while the fragment is attached to an activity; otherwise the
        // image view keeps its layout default.
        if (getActivity() != null) {
            final String imageUrl = poiData.imageUrl;
            ScheduleUtil.loadImage(imageUrl, poiImageView,
                    new ScheduleUtil.LoadImageCallBack() {

                        @Override
                        public void startLoad(String url) {

                        }

                        @Override
                        public void loadSuccess(String url, Bitmap bitmap) {
                            // Drops the result when the bitmap is missing or recycled, or when it
                            // belongs to a different URL than the one requested here.
                            if (bitmap != null && !bitmap.isRecycled()
                                    && imageUrl.equals(url)) {
                                poiImageView.setImageBitmap(bitmap);
                            }
                        }

                        @Override
                        public void loadFail(String url) {
                        }

                    });
        }
    }


    @Override
    public void onClick(View v) {
        // Dispatches by view id. The detail and image taps open detailUrl before notifying the
        // listener, while the booking tap notifies the listener first.
        if (v.getId() == (R.id.schedule_add_poi_btn)) {
            addListener.onAddClick();
        } else if (v.getId() == (R.id.cts_gotolook_more_detail)) {
            ScheduleWrapperApi.isJumpByUrl(poiData.detailUrl);
            addListener.onDetailClick();
        } else if (v.getId() == (R.id.cts_booking_poi_btn)) {
            addListener.onBookingClick();
            // When a coupon should be given and its arguments exist, the coupon request runs
            // first, and sendCouponGive opens bookingUrl once that request succeeds or fails.
            // Otherwise bookingUrl is opened at once.
            if (poiData.couponModel != null && poiData.couponModel.couponArgumentsModel != null && poiData.couponModel.shouldGiveCoupon) {
                sendCouponGive(v.getContext(), poiData.couponModel.couponArgumentsModel);
            } else {
                ScheduleWrapperApi.isJumpByUrl(poiData.bookingUrl);
            }
        } else if (v.getId() == (R.id.schedule_add_poi_detail_image)) {
            ScheduleWrapperApi.isJumpByUrl(poiData.detailUrl);
            addListener.onDetailImageClick();
        }
    }

    private void showEnterAnim() {
        AnimHelper.showAnim(maskView, dragContentView);
    }

    /**
     * Default exit: when the animation ends, the dialog is removed with dismissSelf.
     */
    public void dismissSelfAnim() {
        dismissSelfAnim(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                dismissing = false;
                dismissSelf();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * A null listener falls back to the default exit. While an exit is already running, the call
     * is ignored, so the caller's listener never fires.
     */
    public void dismissSelfAnim(final Animation.AnimationListener listener) {
        if (listener == null) {
            dismissSelfAnim();
        } else {
            if (!dismissing) {
                dismissing = true;
                AnimHelper.dismissSelfAnim(maskView, dragContentView, new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        listener.onAnimationStart(animation);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // The caller's end callback runs before the flag is reset and the dialog
                        // is removed. This is what lets addPoiToTrip chain the completion card
                        // after this dialog's exit.
                        listener.onAnimationEnd(animation);
                        dismissing = false;
                        dismissSelf();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                        listener.onAnimationRepeat(animation);
                    }
                });
            }
        }
    }


    /**
     * Passes "" for every log code; empty codes are never logged.
     */
    public void handleAdd(final CtripBaseActivityV2 activity, final int type) {
        handleAdd(activity, type, "", "", "");
    }

    public void handleAdd(final CtripBaseActivityV2 activity, final int type, String confirmLogCode, String canceLogCode) {
        handleAdd(activity, type, confirmLogCode, canceLogCode, "");
    }

    /**
     * Opens the date picker for adding the POI. setPressOkAutoCancel(false) means this code does
     * not close the calendar on confirm; only the success callback in addPoiToTrip dismisses it.
     * NEED_CALCU_TRIP, ARRIVE_CITY and CHECK_IN_DATE configure the calendar, and a null
     * checkInDate is passed through as null.
     */
    public void handleAdd(final CtripBaseActivityV2 activity, final int type, final String confirmLogCode, final String canceLogCode, final String singleSelectLogCode) {
        if (poiData != null) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("NEED_CALCU_TRIP", true);
            bundle.putString("ARRIVE_CITY", poiData.district);
            bundle.putString("ACTION_LOG_CONFIRM", confirmLogCode);
            bundle.putString("ACTION_LOG_CANCEL", canceLogCode);
            bundle.putSerializable("CHECK_IN_DATE", poiData.checkInDate);
            calendarView = ScheduleCalendarViewBase.newInstance(bundle);
            calendarView.setPressOkAutoCancel(false);
            calendarView.setAfterSelectedListener(new ScheduleCalendarViewBase.AfterSelectedListener() {
                @Override
                public void oDoubleSelect() {

                }

                @Override
                public void onSingleSelect() {
                    // Logs singleSelectLogCode on single selection only when it is non-empty.
                    if (!TextUtils.isEmpty(singleSelectLogCode)) {
                        CtripActionLogUtil.logCode(singleSelectLogCode);
                    }
                }
            });
            calendarView.setOnCalendarSelectListener(new ScheduleCalendarViewBase.OnCalendarSelectListener() {
                @Override
                public void onCalendarSelected(Calendar checkIn, int day) {
                    // Each confirmed date sends one add request, with the type passed on for the
                    // completion card's animation.
                    addPoiToTrip(activity, checkIn, poiData, type);
                }
            });
            // The prompt reflects the chosen check-in date, and the toast always shows the default
            // prompt. checkOut is ignored in both.
            calendarView.setPromptMSg(new ScheduleCalendarViewBase.PromptMsg() {
                @Override
                public String getPrompt(Calendar checkIn, Calendar checkOut) {
                    return buildPromptText(checkIn);
                }

                @Override
                public String getToast(Calendar checkIn, Calendar checkOut) {
                    return getDefaultPrompt();
                }
            });
            // Any exception while showing the calendar is swallowed, and the add flow simply does
            // not start.
            try {
                ScheduleCalendarViewBase.showFragmentAnim(activity.getSupportFragmentManager(),
                        calendarView, "ScheduleCalendarViewBase", type);
            } catch (Exception e) {
                LogUtil.d("");
            }
        }
    }

    /**
     * Formats checkIn as month and day without leading zeros in the calendar's own time zone and
     * inserts it into schedule_calendar_poi_toast. It returns "" when the fragment has no
     * activity, and the default prompt when checkIn is null.
     */
    private String buildPromptText(Calendar checkIn) {
        String chooseTime = "";
        if (checkIn != null) {
            if (getActivity() != null) {
                String startDate = ScheduleDateUtil.getCalendarStrBySimpleDateFormat(
                        checkIn.getTimeZone(), checkIn, "M月d日");
                chooseTime = getActivity().getString(R.string.schedule_calendar_poi_toast, startDate);
            }
        } else {
            chooseTime = getDefaultPrompt();
        }
        return chooseTime;
    }

    private String getDefaultPrompt() {
        return getString(R.string.schedule_calendar_prompt_poi);
    }

    /**
     * Builds the add-card request. subBizType is derived from poiType, and departDate is checkIn
     * formatted as a 14-digit year-to-second string in the device's default zone. A null checkIn
     * passes a null date to the formatter.
     */
    private void addPoiToTrip(final CtripBaseActivityV2 activity, final Calendar checkIn, PoiDialogData poiData, int type) {
        //尝试添加入程
        TimeZone tz = TimeZone.getDefault();
        Date date = checkIn != null ? checkIn.getTime() : null;
        AnalysisTravelViewModel analysisTravelModel = new AnalysisTravelViewModel();
        Integer bizType = 9;
        analysisTravelModel.bizType = bizType;
        analysisTravelModel.subBizType = CardSubBizType.poiType2SubBizType(poiData.poiType);
        analysisTravelModel.departDate = ScheduleDateUtil.getCalendarStrBySimpleDateFormat(tz,
                date, "yyyyMMddHHmmss");
        analysisTravelModel.PoiID = poiData.poiId;
        analysisTravelModel.itemName = poiData.poiName;
        String timeZoneID = ScheduleDateUtil.getLocalTimeZoneID();
        // The local time zone ID is sent alongside the model.
        SenderResultModel sendModel = MyTravelListSender.getInstance().sendAddMyTravelCard(timeZoneID, analysisTravelModel);
        CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(sendModel);
        // The request cannot be cancelled by the user, covers the screen with a progress indicator
        // showing "添加中", and displays server errors.
        builder.setbIsCancleable(false).
                setbIsShowErrorInfo(true).
                setJumpFirst(false).setProcessText("添加中").setbShowCover(true).
                setbShowProcess(true);
        CtripBussinessExchangeModel bussinessModel = builder.create();
        bussinessModel.addServerInterface(new BaseServerInterface() {

            @Override
            public void bussinessStar(SenderResultModel e) {

            }

            @Override
            public void bussinessSuccess(String tag, ResponseModel responseModel, boolean resultOK) {
                // The steps run in sequence: the calendar exits, its end callback starts this
                // dialog's exit, and that end callback shows the completion card. If calendarView
                // is null, nothing happens on success.
                if (calendarView != null) {
                    calendarView.dismissSelfAnim(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            dismissSelfAnim(new Animation.AnimationListener() {
                                @Override
                                public void onAnimationStart(Animation animation) {

                                }

                                @Override
                                public void onAnimationEnd(Animation animation) {
                                    //添加成功弹窗
                                    showCompleteCard(activity, checkIn, type);
                                }

                                @Override
                                public void onAnimationRepeat(Animation animation) {

                                }
                            });

                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                }
            }

            @Override
            public void bussinessFail(String tag, ResponseModel responseModel, boolean logicFail) {
                // On failure only an error tip is shown; neither the calendar nor this dialog is
                // dismissed here.
                if (getActivity() != null) {
                    ScheduleUtil.showAddCardErrorInfoTip(getActivity(), responseModel);
                }
            }

            @Override
            public void bussinessCancel(String tag, ResponseModel responseModel) {

            }
        });
        // The request is sent through the fragment's current activity, and only when that is a
        // CtripBaseActivityV2. The activity argument is used only for the completion card.
        if (getActivity() instanceof CtripBaseActivityV2) {
            CtripServerManager.getTargetNow(bussinessModel, null, (CtripBaseActivityV2) getActivity());
        }

    }


    /**
     * checkIn must be non-null here, because its time zone is read to format the card's date.
     */
    private void showCompleteCard(final CtripBaseActivityV2 activity, final Calendar checkIn, final int type) {
        // Hides the completion card. It is posted two seconds after the card is shown and
        // cancelled if the user taps through first.
        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if (activity != null && activity.getSupportFragmentManager() != null) {
                    ScheduleCardAddCompleteFragment.hideAnim(activity.getSupportFragmentManager(), ScheduleCardAddCompleteFragment.TAG);
                }
            }
        };
        String startDate = ScheduleDateUtil.getCalendarStrBySimpleDateFormat(
                checkIn.getTimeZone(), checkIn, "M月d日");
        final ScheduleCardAddCompleteFragment cardAddCompleteFragment = new ScheduleCardAddCompleteFragment(startDate);
        cardAddCompleteFragment.setGotoLook(new ScheduleCardAddCompleteFragment.GotoLookCallback() {
            @Override
            public void gotoLook() {
                // Cancels the pending auto-hide. It then opens the home activity with the
                // locateCard action and the smart-trip ID recorded for the last added card, and
                // removes the card directly.
                handler.removeCallbacks(runnable);
                if (activity != null) {
                    Intent intent = new Intent(activity, ScheduleAppUtil.getCtripHomeActivityClass());
                    intent.setAction("ctrip.android.schedule.action.locateCard");
                    intent.putExtra("smartTripID", MyTravelListCacheBean.getInstance().getLastAddSmartTripId());
                    activity.startActivity(intent);
                    if (activity.getSupportFragmentManager() != null)
                        CtripFragmentExchangeController.removeFragment(activity.getSupportFragmentManager(), ScheduleCardAddCompleteFragment.TAG);
                }
            }
        });
        if (activity != null && activity.getSupportFragmentManager() != null) {
            ScheduleCardAddCompleteFragment.showAnim(activity.getSupportFragmentManager(), cardAddCompleteFragment, type, ScheduleCardAddCompleteFragment.TAG);

        }
        // 2 * 1000 ms = a 2-second delay before the card is hidden.
        handler.postDelayed(runnable, 2 * 1000);
    }

    public void setCloseLogAction(String closeLogCode) {
        this.closeLogCode = closeLogCode;
    }

    /**
     * Requests the coupon with the token and coupon type from the model. A null sender result, a
     * context that is not a CtripBaseActivityV2, or a user cancel all leave bookingUrl unopened.
     */
    private void sendCouponGive(Context context, CouponArgumentsModel model) {
        SenderResultModel sendModel = CouponGiveSender.getInstance().sendGetCouponGive(model.tokenId, model.couponType);
        if (sendModel != null) {
            CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(sendModel);
            // Unlike the add request, this one may be cancelled by the user, and it shows cover
            // and progress without custom text.
            builder.setbIsCancleable(true).
                    setJumpFirst(false).setbShowCover(true).setbShowProcess(true);
            CtripBussinessExchangeModel bussinessModel = builder.create();
            bussinessModel.addServerInterface(new BaseServerInterface() {

                @Override
                public void bussinessStar(SenderResultModel e) {

                }

                @Override
                public void bussinessSuccess(String tag, ResponseModel responseModel, boolean resultOK) {
                    ScheduleWrapperApi.isJumpByUrl(poiData.bookingUrl);
                }

                @Override
                public void bussinessFail(String tag, ResponseModel responseModel, boolean logicFail) {
                    ScheduleWrapperApi.isJumpByUrl(poiData.bookingUrl);
                }

                @Override
                public void bussinessCancel(String tag, ResponseModel responseModel) {

                }
            });
            if (context instanceof CtripBaseActivityV2) {
                CtripServerManager.getTargetNow(bussinessModel, null, (CtripBaseActivityV2) context);
            }
        }
    }

    /**
     * Flat, package-private copy of whichever POI model was restored, so bindData, onClick and
     * handleAdd read one shape. Fields not set by the chosen branch keep Java defaults: null, 0 or
     * false.
     */
    class PoiDialogData {
        String title;
        String openTime;
        String summary;
        String imageUrl;
        String district;
        long poiId;
        int poiType;
        String poiName;
        String detailUrl;
        String bookingUrl;
        boolean canBooking;//是否可预订
        Calendar checkInDate;
        String minPrice;
        CouponSummaryInformationModel couponModel;
    }

    /**
     * Host callbacks for the four tappable views. The dialog performs its own URL navigation
     * alongside them; for onAddClick the host is expected to call handleAdd.
     */
    public interface OnAddButtonClick {
        void onAddClick();

        void onDetailClick();

        void onBookingClick();

        void onDetailImageClick();
    }

}
