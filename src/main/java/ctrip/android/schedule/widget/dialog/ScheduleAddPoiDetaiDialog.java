/*
 * Shows a point of interest's details in a draggable panel (cover image, name, opening time,
 * summary, and an optional booking price with coupon status), and lets the user book it or add it
 * to a travel plan. handleInState turns either of two serializable POI models from the arguments
 * into the inner PoiDetailInfo, which initViews and fillViews then render. Button clicks go to an
 * OnAddButtonClick listener set by the caller. handleAdd opens a calendar, and the chosen date
 * feeds sendAddPoiCard. On success that request dismisses the calendar, then this panel, and then
 * handlerCompleteToast shows a completion tip that hides itself after two seconds.
 */
package ctrip.android.schedule.widget.dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import ctrip.android.schedule.R;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import ctrip.android.basebusiness.activity.CtripBaseActivity;
import ctrip.android.basebusiness.fragment.CtripFragmentExchangeController;
import ctrip.android.basebusiness.sotp.BaseServerInterface;
import ctrip.android.basebusiness.sotp.models.ResponseModel;
import ctrip.android.basebusiness.sotp.models.SenderResultModel;
import ctrip.android.schedule.base.ScheduleDialogFragment;
import ctrip.android.schedule.business.generate.model.CouponArgumentsModel;
import ctrip.android.schedule.business.generate.model.CouponSummaryInformationModel;
import ctrip.android.schedule.business.generate.model.DiscoveryPoiInformationModel;
import ctrip.android.schedule.business.generate.model.DiscoveryPoiModel;
import ctrip.android.schedule.business.generate.model.MyTravelPlanInformationModel;
import ctrip.android.schedule.business.sender.CouponGiveSender;
import ctrip.android.schedule.business.sender.MyTravelListSender;
import ctrip.android.schedule.business.sender.cachebean.MyTravelListCacheBean;
import ctrip.android.schedule.business.viewmodel.AnalysisTravelViewModel;
import ctrip.android.schedule.card.bizType.CardSubBizType;
import ctrip.android.schedule.common.CtsAppMgr;
import ctrip.android.schedule.module.test.CtsTestDebugMgr;
import ctrip.android.schedule.util.CtsActionLogUtil;
import ctrip.android.schedule.util.CtsAnimHelper;
import ctrip.android.schedule.util.CtsCheckFastClick;
import ctrip.android.schedule.util.CtsDateUtil;
import ctrip.android.schedule.util.CtsStatusSysMgr;
import ctrip.android.schedule.util.ScheduleUtil;
import ctrip.android.schedule.util.ScheduleUtilV2;
import ctrip.android.schedule.widget.CtsOuterVerticalDragView;
import ctrip.android.schedule.widget.dialog.calendar.ScheduleCalendarViewBase;
import ctrip.business.sotp.CtripBussinessExchangeModel;
import ctrip.business.sotp.CtripServerManager;
import ctrip.business.util.DeviceInfoUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * Acts as its own click listener for the add button, booking button and cover image, but registers
 * them only when POI data was found in the arguments.
 */
public class ScheduleAddPoiDetaiDialog extends ScheduleDialogFragment implements View.OnClickListener {

  public static final String TAG = "ScheduleAddPoiDetailDialog";
  /**
   * Arguments key read by handleInState; its value may be either a DiscoveryPoiInformationModel or
   * a DiscoveryPoiModel, and any other type leaves poiDetailInfo null.
   */
  public static final String POI_INFO_MODEL = "poi_info_model";

  /**
   * Assigned by handlAddMyTravel to the activity that hosts the travel-plan picker.
   */
  CtripBaseActivity hostActivity = null;

  /**
   * Inflated root view; it also closes the panel when tapped outside the content and when dragged
   * out.
   */
  private CtsOuterVerticalDragView dragView;
  /**
   * The content panel and the mask behind it are animated together by CtsAnimHelper, both when
   * showing and when dismissing.
   */
  private View needDragView;
  private View maskView;

  private ScrollView scrollView;
  private ImageView coverImage;
  private TextView titleText;
  private TextView subtitleText;
  private TextView contentText;
  private TextView addButton;

  private View bookingButton;
  private TextView priceText;
  private TextView couponText;

  private OnAddButtonClick addButtonClickListener;
  /**
   * Stays null unless the arguments held a recognized model; while null, fillViews is skipped, no
   * button listeners are set, and the handleAdd/handlAddMyTravel paths do nothing.
   */
  private PoiDetailInfo poiDetailInfo;

  /**
   * Kept as a field so that the add-success callback can dismiss the calendar before this panel.
   */
  private ScheduleCalendarViewBase calendarView;
  protected long travelPlanId = 0;
  private ScheduleMyTravelViewFragment myTravelFragment;
  protected ScheduleAddPoiDetaiDialog.SelectedListener mSelectedListener;

  /**
   * Main-thread handler used to post, and to cancel, the delayed hiding of the completion tip.
   */
  private Handler mainHandler = new Handler(Looper.getMainLooper());

  /**
   * An empty value means tapping outside the panel closes it without logging.
   */
  private String closeLogAction = "";

  /**
   * The bundle should carry POI_INFO_MODEL, plus CHECK_IN_DATE if one is wanted, so that
   * handleInState can build poiDetailInfo from it.
   */
  public static ScheduleAddPoiDetaiDialog returnInstance(Bundle bundle) {
    ScheduleAddPoiDetaiDialog dialog = new ScheduleAddPoiDetaiDialog();
    dialog.setArguments(bundle);
    return dialog;
  }

  /**
   * onClick calls this listener without a null check, so it must be set before the user can tap
   * any of the three buttons.
   */
  public void setOnButtonClick(OnAddButtonClick click) {
    addButtonClickListener = click;
  }

  @Override
  protected void handleInState(Bundle bundle) {
    super.handleInState(bundle);
    // Maps the first model shape; its summary comes from summary, and districtName is filled, so
    // the calendar later receives a city.
    if (bundle != null && bundle.getSerializable(POI_INFO_MODEL) instanceof DiscoveryPoiInformationModel) {
      DiscoveryPoiInformationModel model = (DiscoveryPoiInformationModel) bundle.getSerializable(POI_INFO_MODEL);
      poiDetailInfo = new PoiDetailInfo();
      poiDetailInfo.poiName = model.poiName;
      poiDetailInfo.openTime = model.openTime;
      poiDetailInfo.summary = model.summary;
      poiDetailInfo.coverImageUrl = model.bigCoverImage;
      poiDetailInfo.poiId = model.poiID;
      poiDetailInfo.poiType = model.poiType;
      // itemName repeats poiName; it is the value sent as itemName in the add-card request.
      poiDetailInfo.itemName = model.poiName;
      poiDetailInfo.districtName = model.districtName;
      poiDetailInfo.detailUrl = model.url;
      poiDetailInfo.canBooking = model.isCanBooking;
      poiDetailInfo.bookingUrl = model.bookingUrl;
      poiDetailInfo.minPrice = model.minPrice;
      poiDetailInfo.couponModel = model.couponModel;
    }
    // Checked independently of the first branch; this model has no district field, so districtName
    // stays null here, and only this shape picks up CHECK_IN_DATE.
    if (bundle != null && bundle.getSerializable(POI_INFO_MODEL) instanceof DiscoveryPoiModel) {
      DiscoveryPoiModel model = (DiscoveryPoiModel) bundle.getSerializable(POI_INFO_MODEL);
      poiDetailInfo = new PoiDetailInfo();
      poiDetailInfo.poiName = model.poiName;
      poiDetailInfo.openTime = model.openTime;
      poiDetailInfo.summary = model.introduce;
      poiDetailInfo.coverImageUrl = model.bigCoverImageUrl;
      poiDetailInfo.poiId = model.poiID;
      poiDetailInfo.poiType = model.poiType;
      poiDetailInfo.itemName = model.poiName;
      poiDetailInfo.detailUrl = model.detailUrl;
      poiDetailInfo.canBooking = model.isCanBooking;
      poiDetailInfo.bookingUrl = model.bookingUrl;
      poiDetailInfo.minPrice = model.minPrice;
      poiDetailInfo.couponModel = model.couponModel;
      // The optional preset date is forwarded to the calendar by handleAdd, unless the POI is
      // marked as collected.
      if (bundle.getSerializable("CHECK_IN_DATE") instanceof Calendar) {
        poiDetailInfo.checkInDate = (Calendar) bundle.getSerializable("CHECK_IN_DATE");
      }

    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // The layout's root must be a CtsOuterVerticalDragView, or this cast fails.
    dragView = (CtsOuterVerticalDragView) inflater.inflate(R.layout.cts_schedule_add_poi_detail_layout, container, false);
    initViews();
    // Must run after initViews, because the show animation uses maskView and needDragView, which
    // initViews looks up.
    playShowAnim();
    return dragView;
  }

  private void initViews() {
    maskView = dragView.findViewById(R.id.cts_mask_view);
    needDragView = dragView.findViewById(R.id.cts_need_drag_view);
    scrollView = (ScrollView) dragView.findViewById(R.id.cts_add_poi_scrollview);
    coverImage = (ImageView) dragView.findViewById(R.id.schedule_add_poi_detail_image);
    titleText = (TextView) dragView.findViewById(R.id.schedule_add_poi_detail_title);
    subtitleText = (TextView) dragView.findViewById(R.id.schedule_add_poi_detail_subtitle);
    contentText = (TextView) dragView.findViewById(R.id.schedule_add_poi_detail_content);
    addButton = (TextView) dragView.findViewById(R.id.schedule_add_poi_btn);
    bookingButton = dragView.findViewById(R.id.cts_booking_poi_btn);
    priceText = (TextView) dragView.findViewById(R.id.cts_booking_poi_price_tv);
    couponText = (TextView) dragView.findViewById(R.id.cts_booking_poi_coupon_tv);

    if (poiDetailInfo != null) {
      fillViews();
      addButton.setOnClickListener(this);
      bookingButton.setOnClickListener(this);
      coverImage.setOnClickListener(this);
    }

    // The root covers the area outside the panel, so a tap there logs closeLogAction (if it is
    // set) and closes the dialog without animation.
    dragView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (!TextUtils.isEmpty(closeLogAction)) {
          CtsActionLogUtil.logCode(closeLogAction);
        }
        dismissSelfAnim();
      }
    });

    // Coordinates dragging with the inner ScrollView, so that a drag on the panel is handled only
    // when the list is already at an edge.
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
        // A pull from the top may start only when the scroll position is exactly 0.
        return scrollView.getScrollY() == 0;
      }

      @Override
      public boolean isReadyForPullEnd() {
        // True at the bottom edge. For example, scrollY 300 plus a height of 500 reaches a child
        // height of 800, so the bottom pull can start.
        return scrollView.getScrollY() + scrollView.getHeight() >=
                scrollView.getChildAt(0).getMeasuredHeight();
      }
    });

  }

  private void fillViews() {
    titleText.setText(poiDetailInfo.poiName);
    subtitleText.setText(poiDetailInfo.openTime);
    contentText.setText(poiDetailInfo.summary);
    priceText.setText(poiDetailInfo.minPrice);
    // The button is hidden first and shown only if canBooking is true and minPrice is non-empty;
    // canBooking with an empty price stays hidden.
    bookingButton.setVisibility(View.GONE);
    if (poiDetailInfo.canBooking && !TextUtils.isEmpty(poiDetailInfo.minPrice)) {
      bookingButton.setVisibility(View.VISIBLE);
      ScheduleUtil.configCouponStatus(couponText, poiDetailInfo.couponModel);
    }

    // Forces a fixed 210dp cover height, converted to pixels, before the image loads.
    int height = DeviceInfoUtil.getPixelFromDip(210);
    ViewGroup.LayoutParams params = coverImage.getLayoutParams();
    params.height = height;
    coverImage.setLayoutParams(params);

    // The image is requested only while the fragment is attached to an activity.
    if (getActivity() != null) {
      ScheduleUtilV2.loadBitmap(poiDetailInfo.coverImageUrl, coverImage, new ScheduleUtilV2.LoadImageCallBack() {
        @Override
        public void startLoad(String url) {

        }

        @Override
        public void loadSuccess(String url, Bitmap bmp) {
          // Null or recycled bitmaps are ignored, so the view keeps whatever it showed before.
          if (bmp != null && !bmp.isRecycled()) {
            coverImage.setImageBitmap(bmp);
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
    int id = v.getId();
    if (id == R.id.schedule_add_poi_btn) {
      addButtonClickListener.onAddClick();
    } else if (id == R.id.cts_booking_poi_btn) {
      // Booking notifies the listener first. A coupon is requested only when the coupon model, its
      // arguments and shouldGiveCoupon are all present; otherwise it jumps straight to the booking
      // URL.
      addButtonClickListener.onBookingClick();
      if (poiDetailInfo.couponModel != null && poiDetailInfo.couponModel.couponArgumentsModel != null && poiDetailInfo.couponModel.shouldGiveCoupon) {
        giveCoupon(v.getContext(), poiDetailInfo.couponModel.couponArgumentsModel);
      } else {
        CtsStatusSysMgr.isJumpByUrl(poiDetailInfo.bookingUrl);
      }
      return;
    } else if (id == R.id.schedule_add_poi_detail_image) {
      CtsStatusSysMgr.isJumpByUrl(poiDetailInfo.detailUrl);
      addButtonClickListener.onDetailImageClick();
    }

  }

  private void playShowAnim() {
    CtsAnimHelper.showAnim(maskView, needDragView);
  }

  /**
   * Guards the animated dismiss against running again while its animation is still in progress.
   */
  private boolean isDismissing = false;

  /**
   * Despite the name, this overload closes immediately without playing any animation.
   */
  public void dismissSelfAnim() {
    dismissSelf();
  }

  public void dismissSelfAnim(final Animation.AnimationListener listener) {
    // A null listener falls back to the immediate, unanimated close.
    if (listener == null) {
      dismissSelfAnim();
    } else {
      // A second animated dismiss during the animation is ignored; the flag is cleared in
      // onAnimationEnd just before dismissSelf.
      if (isDismissing) {
        return;
      }
      isDismissing = true;
      CtsAnimHelper.dismissSelfAnim(maskView, needDragView, new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
          listener.onAnimationStart(animation);
        }

        @Override
        public void onAnimationEnd(Animation animation) {
          listener.onAnimationEnd(animation);
          isDismissing = false;
          dismissSelf();
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
          listener.onAnimationRepeat(animation);
        }
      });
    }
  }

  /**
   * Shows the travel-plan picker with the given plans, and forwards the plan the user picks to
   * selectedListener. Calls are ignored when there is no POI data or when the global fast-click
   * check fires.
   */
  public void handlAddMyTravel(CtripBaseActivity host, final int sourceType, ArrayList<MyTravelPlanInformationModel> travelPlanInformationModels, SelectedListener selectedListener) {
    if (poiDetailInfo != null && !CtsCheckFastClick.isFastDoubleClickGlobal()) {
      Bundle bundle = new Bundle();
      bundle.putSerializable("travelPlanList", travelPlanInformationModels);
      myTravelFragment = ScheduleMyTravelViewFragment.newInstance(bundle);
      myTravelFragment.setPressOkAutoCancel(false);
      myTravelFragment.setOnSelectListener(selectedListener);
      this.hostActivity = host;
      this.sourceType = sourceType;
      // A failure to show the picker is caught and handed to CtsTestDebugMgr.testForceCrash rather
      // than propagated.
      try {
        ScheduleMyTravelViewFragment.showFragmentAnim(host.getSupportFragmentManager(),
                myTravelFragment, "ScheduleMyTravelViewFragment", sourceType);
      } catch (Exception ex) {
        CtsTestDebugMgr.testForceCrash(ex);
      }
    }
  }

  int sourceType = 0;
  /**
   * Debounced entry point: it returns at once on a fast double click, and otherwise calls the full
   * overload with empty log values.
   */
  public void handleAdd(CtripBaseActivity host, final int sourceType, boolean isPoiCollected, int collectionSource) {
    if (CtsCheckFastClick.isFastDoubleClickGlobal()) {
      return;
    }
    handleAdd(host, sourceType, "", "", "", isPoiCollected, collectionSource);
  }

  /**
   * Not debounced; it always passes isPoiCollected false and collectionSource 3, which logs as the
   * collection source on success.
   */
  public void handleAdd(final CtripBaseActivity host, final int sourceType, String confirmLogValue, String cancelLogValue) {
    handleAdd(host, sourceType, confirmLogValue, cancelLogValue, "", false, 3);
  }

  public void handleAdd(final CtripBaseActivity host, final int sourceType, String confirmLogValue, String cancelLogValue, String selectLogValue, boolean isPoiCollected, int collectionSource) {

    if (poiDetailInfo == null) {
      return;
    }
    /** 打开日历选日期 */
    Bundle bundle = new Bundle();
    // For collected POIs the bundle stays empty, so the calendar gets no trip calculation, arrival
    // city, log values or preset date.
    if (!isPoiCollected) {
      bundle.putBoolean("NEED_CALCU_TRIP", true);
      bundle.putString("ARRIVE_CITY", poiDetailInfo.districtName);
      bundle.putString("ACTION_LOG_CONFIRM", confirmLogValue);
      bundle.putString("ACTION_LOG_CANCEL", cancelLogValue);
      bundle.putSerializable("CHECK_IN_DATE", poiDetailInfo.checkInDate);
    }

    calendarView = ScheduleCalendarViewBase.newInstance(bundle);
    calendarView.setPressOkAutoCancel(false);
    calendarView.setAfterSelectedListener(new ScheduleCalendarViewBase.AfterSelectedListener() {
      @Override
      public void onSingleSelect() {
        // An empty selectLogValue, as passed by both shorter overloads, disables the single-select
        // log.
        if (!TextUtils.isEmpty(selectLogValue)) {
          CtsActionLogUtil.logCode(selectLogValue);
        }
      }

      @Override
      public void oDoubleSelect() {

      }
    });
    // The picked date goes straight to sendAddPoiCard; the offset argument is ignored.
    calendarView.setOnCalendarSelectListener(new ScheduleCalendarViewBase.OnCalendarSelectListener() {

      @Override
      public void onCalendarSelected(Calendar operateCalendar, int offset) {
        sendAddPoiCard(host, operateCalendar, poiDetailInfo, sourceType, collectionSource);
      }
    });
    // The prompt depends on the start date, while the toast is always the default POI prompt.
    calendarView.setPromptMSg(new ScheduleCalendarViewBase.PromptMsg() {
      @Override
      public String getPrompt(Calendar startDate, Calendar endDate) {
        return getCalendarPrompt(startDate);
      }

      @Override
      public String getToast(Calendar startDate, Calendar endDate) {
        return getDefaultPrompt();
      }
    });
    try {
      ScheduleCalendarViewBase.showFragmentAnim(host.getSupportFragmentManager(),
              calendarView, "ScheduleCalendarViewBase", sourceType);
    } catch (Exception ex) {
      CtsTestDebugMgr.testForceCrash(ex);
    }
  }

  /**
   * Formats the start date as month and day (for example, March 5 becomes "3月5日") into the POI
   * toast string. It returns "" when the fragment is detached and the default prompt when the date
   * is null.
   */
  private String getCalendarPrompt(Calendar startDate) {
    String poiToastMsg = "";
    if (startDate != null) {
      String date;
      if (getActivity() != null) {
        // Uses the calendar's own time zone, so the shown day matches the day that was picked.
        date = CtsDateUtil.getCalendarStrBySimpleDateFormat(startDate.getTimeZone(), startDate, "M月d日");
        poiToastMsg = getActivity().getString(R.string.schedule_calendar_poi_toast, date);
      }
    } else {
      poiToastMsg = getDefaultPrompt();
    }
    return poiToastMsg;
  }

  /**
   * getString needs the fragment to be attached to a context.
   */
  private String getDefaultPrompt() {
    return getString(R.string.schedule_calendar_prompt_poi);
  }

  public void setTravelPlanId(long travelPlanId) {
    this.travelPlanId = travelPlanId;
  }

  /**
   * 确认添加POI（发送添加POI请求并处理请求回调）
   */
  private void sendAddPoiCard(final CtripBaseActivity host, final Calendar operateCalendar, PoiDetailInfo poiModel, final int sourceType, int collectionSource) {

    // The departure string uses the device's default time zone, unlike the prompt, which uses the
    // calendar's zone.
    TimeZone timeZone = TimeZone.getDefault();

    String depart;
    // A null calendar leaves calendarTime null, and that null is passed on to the date formatter.
    Date calendarTime = null;
    if (operateCalendar != null) {
      calendarTime = operateCalendar.getTime();
    }

    AnalysisTravelViewModel model = new AnalysisTravelViewModel();
    // The business type is fixed at 9, and the sub-type is derived from the POI's type.
    model.bizType = 9;
    model.subBizType = CardSubBizType.poiType2SubBizType(poiModel.poiType);
    // Produces a 14-digit year-month-day-hour-minute-second string, which is sent as the departure
    // date.
    depart = CtsDateUtil.getCalendarStrBySimpleDateFormat(timeZone, calendarTime, "yyyyMMddHHmmss");
    model.departDate = depart;
    model.PoiID = poiModel.poiId;
    model.itemName = poiModel.itemName;
    // The local time zone ID is passed as the first argument of the add request.
    String guidStr = CtsDateUtil.getLocalTimeZoneID();
    SenderResultModel senderResultModel = MyTravelListSender.getInstance().
            sendAddMyTravelCard(guidStr, model);

    CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(
            senderResultModel);
    // The request cannot be cancelled by the user; it shows a cover, progress text and any server
    // error information.
    builder.setbIsCancleable(false).setbIsShowErrorInfo(true).setJumpFirst(false)
            .setProcessText("添加中").setbShowCover(true).setbShowProcess(true);

    CtripBussinessExchangeModel exchangeModel = builder.create();
    exchangeModel.addServerInterface(new BaseServerInterface() {
      @Override
      public void bussinessSuccess(String content, ResponseModel result, boolean ignoreCoverValid) {

        // 按来源记录添加成功日志点
        switch (collectionSource) {
          case 0:
            CtsActionLogUtil.logCode("c_addtrip_discover_poi_add_success");
            break;
          case 1:
            CtsActionLogUtil.logCode("c_addtrip_search_poi_add_success");
            break;
          case 3:
            CtsActionLogUtil.logCode("c_addtrip_collection_poi_add_success");
            break;
        }
        // Dismissals are chained: the calendar animates out, then this panel animates out, and
        // only then is the completion tip shown. If calendarView is null, neither the dismissals
        // nor the tip happen.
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
                  handlerCompleteToast(host, operateCalendar, sourceType, collectionSource);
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
      public void bussinessStar(SenderResultModel sendModel) {

      }

      @Override
      public void bussinessFail(String content, ResponseModel result, boolean ignoreCoverValid) {
        // On failure, the error tip is shown only while the fragment is still attached.
        if (getActivity() != null) {
          ScheduleUtilV2.showAddCardErrorInfoTip(getActivity(), result);
        }
      }

      @Override
      public void bussinessCancel(String content, ResponseModel result) {

      }

    });
    // The request is sent through this fragment's activity, not through host; if that activity is
    // not a CtripBaseActivity, nothing is sent.
    if (getActivity() instanceof CtripBaseActivity) {
      CtripServerManager.getTargetNow(exchangeModel, null, (CtripBaseActivity) getActivity());
    }
  }

  /**
   * poi添加成功后的浮窗跳转和隐藏处理
   *
   * @param host
   * @param operateCalendar
   */
  public void handlerCompleteToast(final CtripBaseActivity host, Calendar operateCalendar, final int sourceType, final int collectionSource) {

    // Hides the completion tip; it is posted with a delay and cancelled if the user taps through
    // to view the card first.
    final Runnable hideRunnable = new Runnable() {
      @Override
      public void run() {
        if (host != null && host.getSupportFragmentManager() != null) {
          ScheduleCardAddCompleteFragment.hideAnim(host.getSupportFragmentManager(),
                  ScheduleCardAddCompleteFragment.TAG);
        }
      }
    };

    ScheduleCardAddCompleteFragment addCompleteFragment = new ScheduleCardAddCompleteFragment();
    String time = "";
    // A null calendar leaves ADD_TIME empty; otherwise it holds the month and day in the
    // calendar's own zone.
    if (operateCalendar != null) {
      time = CtsDateUtil.getCalendarStrBySimpleDateFormat(operateCalendar.getTimeZone(), operateCalendar, "M月d日");
    }
    Bundle bundle = new Bundle();
    bundle.putString("ADD_TIME", time);
    addCompleteFragment.setArguments(bundle);
    addCompleteFragment.setGotoLook(new ScheduleCardAddCompleteFragment.GotoLookCallback() {
      @Override
      public void gotoLook() {

        // Logs the tap on the tip using the same source codes as the success log.
        switch (collectionSource) {
          case 0:
            CtsActionLogUtil.logCode("c_addtrip_discover_poi_add_success_click");
            break;
          case 1:
            CtsActionLogUtil.logCode("c_addtrip_search_poi_add_success_click");
            break;
          case 3:
            CtsActionLogUtil.logCode("c_addtrip_collection_poi_add_success_click");
            break;
        }
        // Cancels the pending auto-hide, since the tip is removed directly below.
        mainHandler.removeCallbacks(hideRunnable);
        if (host != null) {
          // Opens the home activity with the locate-card action, passing the smart trip ID
          // recorded for the most recent add.
          Intent mIntent = new Intent(host, CtsAppMgr.getCtripHomeActivityClass());
          mIntent.setAction("ctrip.android.schedule.action.locateCard");
          mIntent.putExtra("smartTripID", MyTravelListCacheBean.getInstance().getLastAddSmartTripId());
          host.startActivity(mIntent);
          // 去掉完成tips
          if (host != null && host.getSupportFragmentManager() != null) {
            CtripFragmentExchangeController.removeFragment(host.getSupportFragmentManager(), ScheduleCardAddCompleteFragment.TAG);
          }
        }
      }
    });
    // The tip is shown only when the host and its fragment manager are present, but the hide is
    // still scheduled below.
    if (host != null && host.getSupportFragmentManager() != null) {
      ScheduleCardAddCompleteFragment.showAnim(host.getSupportFragmentManager(), addCompleteFragment,
              sourceType, ScheduleCardAddCompleteFragment.TAG);
    }

    // Hides the tip automatically after 2000 ms unless gotoLook has already cancelled this.
    mainHandler.postDelayed(hideRunnable, 2 * 1000);
  }

  /**
   * 详情点击回调
   */
  public interface OnAddButtonClick {
    void onAddClick();

    void onBookingClick();

    void onDetailClick();

    void onDetailImageClick();
  }

  /**
   * Log code recorded when the user closes the panel by tapping outside it; leave it empty to skip
   * logging.
   */
  public void setCloseLogAction(String logAction) {
    closeLogAction = logAction;
  }

  /**
   * Requests a coupon, then jumps to the booking URL on both success and failure. Cancelling does
   * nothing; a null sender result, or a context that is not a CtripBaseActivity, means no request
   * and no jump at all.
   */
  private void giveCoupon(Context context, CouponArgumentsModel model) {
    final SenderResultModel senderResultModel = CouponGiveSender.getInstance().sendGetCouponGive(
            model.tokenId, model.couponType);
    if (senderResultModel != null) {
      CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(senderResultModel);
      // Unlike the add request, the user can cancel this one, and no custom progress text is set.
      builder.setbIsCancleable(true).setJumpFirst(false)
              .setbShowCover(true).setbShowProcess(true);
      CtripBussinessExchangeModel exchangeModel = builder.create();
      exchangeModel.addServerInterface(new BaseServerInterface() {
        @Override
        public void bussinessStar(SenderResultModel model) {

        }

        @Override
        public void bussinessSuccess(String tag, ResponseModel result, boolean hasCachedData) {
          CtsStatusSysMgr.isJumpByUrl(poiDetailInfo.bookingUrl);
        }

        @Override
        public void bussinessFail(String tag, ResponseModel result, boolean hasCachedData) {
          CtsStatusSysMgr.isJumpByUrl(poiDetailInfo.bookingUrl);
        }

        @Override
        public void bussinessCancel(String tag, ResponseModel model) {

        }
      });
      if (context instanceof CtripBaseActivity) {
        CtripServerManager.getTargetNow(exchangeModel, null, (CtripBaseActivity) context);
      }
    }
  }


  /**
   * 选中回调
   */
  public interface SelectedListener {
    void onSeleced(long planId);
  }

  /**
   * Common shape that both source models are copied into, so that the views, the add request and
   * the booking flow read a single type.
   */
  class PoiDetailInfo {
    String poiName;
    String openTime;
    String summary;
    String coverImageUrl;
    long poiId;
    int poiType;
    String itemName;

    String districtName;
    String detailUrl;
    boolean canBooking;
    String bookingUrl;
    String minPrice;
    CouponSummaryInformationModel couponModel;
    /**
     * Optional preset date for the calendar; it is only set from a DiscoveryPoiModel argument.
     */
    Calendar checkInDate;
  }
}
