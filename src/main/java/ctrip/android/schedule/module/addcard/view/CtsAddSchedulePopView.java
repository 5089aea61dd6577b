/*
 * Shows a point-of-interest detail sheet as a dialog fragment built from a serialized HashMap in
 * its arguments. showFragmentAnim creates the view, attaches the click listener and the bundle,
 * and adds it to a container. onCreate reads the map, and onCreateView inflates the drag
 * container, binds the views and plays the entry animation. Taps on the outer view or a vertical
 * drag-out dismiss the sheet, while the add and book buttons are forwarded to
 * OnButtonClickListener. handlerCompleteToast separately shows an "added" confirmation fragment
 * that hides itself after two seconds unless tapped; a tap logs an event and opens the home
 * activity to locate the new card.
 */
package ctrip.android.schedule.module.addcard.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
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
import ctrip.android.schedule.base.ScheduleDialogFragment;
import ctrip.android.schedule.business.sender.cachebean.MyTravelListCacheBean;
import ctrip.android.schedule.common.CtsAppMgr;
import ctrip.android.schedule.module.test.CtsTestDebugMgr;
import ctrip.android.schedule.util.CtsActionLogUtil;
import ctrip.android.schedule.util.CtsAnimHelper;
import ctrip.android.schedule.util.CtsCollectionUtil;
import ctrip.android.schedule.util.CtsDateUtil;
import ctrip.android.schedule.util.CtsStringUtil;
import ctrip.android.schedule.util.ScheduleUtilV2;
import ctrip.android.schedule.widget.CtsOuterVerticalDragView;
import ctrip.android.schedule.widget.dialog.ScheduleCardAddCompleteFragment;
import ctrip.business.util.DeviceInfoUtil;

import java.util.Calendar;
import java.util.HashMap;

/**
 * POI详情页
 */
public class CtsAddSchedulePopView extends ScheduleDialogFragment implements View.OnClickListener {
    /**
     * Also used as the fragment tag when showFragmentAnim adds this view.
     */
    public static final String TAG = "CtsAddSchedulePopView";
    public static final String POI_INFO_MODEL = "poi_info_model";

    /**
     * Keys read from it are poiName, opentime, summary, bimg, mPrice, canBook and a nested coupon
     * map. It stays null without arguments, and then binding and button listeners are skipped.
     */
    private HashMap poiInfoMap;
    private CtsOuterVerticalDragView dragView;
    private View needDragView;
    private View maskView;
    private ScrollView scrollView;
    private ImageView detailImage;
    private TextView titleText, subtitleText, contentText;
    private TextView addPoiButton;
    private TextView priceText;
    private TextView couponText;
    private View bookingButton;
    /**
     * Set by bindPoiData and passed unchanged to onBookingClick.
     */
    boolean hasSgCoupon;

    /**
     * onClick calls this without a check, so it must be set before the buttons are tapped;
     * showFragmentAnim sets it before adding the fragment.
     */
    private OnButtonClickListener buttonClickListener;

    /**
     * Bound to the main looper so the delayed hide in handlerCompleteToast runs on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Stays empty unless setCloseLogAction is called; in that case a tap on the outer view closes
     * the sheet without logging.
     */
    private String closeLogAction = "";

    public void setOnButtonClick(OnButtonClickListener listener) {
        this.buttonClickListener = listener;
    }

    public interface OnButtonClickListener {
        void onAddPoiClick();

        void onBookingClick(boolean hasSgCoupon);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The map is read here so it is ready before onCreateView binds it.
        initData(this.getArguments());
    }

    public void initData(Bundle bundle) {
        if (bundle != null) {
            poiInfoMap = (HashMap) bundle.getSerializable(POI_INFO_MODEL);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        dragView = (CtsOuterVerticalDragView) inflater.inflate(R.layout.cts_schedule_add_poi_detail_layout
                , container, false);
        // Views must be looked up before showEntryAnim, which animates maskView and needDragView.
        initViews();
        showEntryAnim();
        return dragView;
    }

    private void initViews() {
        maskView = dragView.findViewById(R.id.cts_mask_view);
        needDragView = dragView.findViewById(R.id.cts_need_drag_view);
        scrollView = dragView.findViewById(R.id.cts_add_poi_scrollview);
        detailImage = dragView.findViewById(R.id.schedule_add_poi_detail_image);
        titleText = dragView.findViewById(R.id.schedule_add_poi_detail_title);
        subtitleText = dragView.findViewById(R.id.schedule_add_poi_detail_subtitle);
        contentText = dragView.findViewById(R.id.schedule_add_poi_detail_content);
        addPoiButton = dragView.findViewById(R.id.schedule_add_poi_btn);
        bookingButton = dragView.findViewById(R.id.cts_booking_poi_btn);
        priceText = dragView.findViewById(R.id.cts_booking_poi_price_tv);
        couponText = dragView.findViewById(R.id.cts_booking_poi_coupon_tv);

        // Any error while binding is reported through testForceCrash, and the click listeners are
        // still attached afterwards.
        if (poiInfoMap != null) {
            try {
                bindPoiData();
            } catch (Exception e) {
                CtsTestDebugMgr.testForceCrash(e);
            }
            addPoiButton.setOnClickListener(this);
            bookingButton.setOnClickListener(this);
            detailImage.setOnClickListener(this);
        }

        // Taps that reach the outer drag view close the sheet, logging closeLogAction first when
        // one was set.
        dragView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(closeLogAction))
                    CtsActionLogUtil.logCode(closeLogAction);
                dismissSelfAnim();
            }
        });

        // The drag view asks these callbacks whether a drag may take over from the scroll view. A
        // drag may start only at the very top of the scroll view and may end only at its bottom.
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
                // Example: scrollY 300 plus height 500 reaches a content height of 800, so the
                // bottom counts as reached.
                return scrollView.getScrollY() + scrollView.getHeight()
                        >= scrollView.getChildAt(0).getMeasuredHeight();
            }
        });
    }

    /**
     * Reads the sgCoupon flag from the nested coupon map. It returns false when either map is
     * missing.
     */
    private boolean isSgCoupon(HashMap poiInfoModel) {
        boolean isSgCoupon = false;
        if (poiInfoModel != null) {
            HashMap coupon = (HashMap) poiInfoModel.get("coupon");
            if (coupon != null) {
                isSgCoupon = CtsCollectionUtil.getMapBoolean(coupon, "sgCoupon");
            }
        }
        return isSgCoupon;
    }

    /**
     * Returns the coupon's lbl value, or an empty string when the map, the coupon or the label is
     * absent.
     */
    private String getCouponLabel(HashMap poiInfoModel) {
        String lbl = "";
        if (poiInfoModel != null) {
            HashMap coupon = (HashMap) poiInfoModel.get("coupon");
            if (coupon != null && coupon.get("lbl") != null) {
                lbl = (String) coupon.get("lbl");
            }
        }
        return lbl;
    }

    private void bindPoiData() {
        String poiName = CtsCollectionUtil.getMapString(poiInfoMap, "poiName");
        String subTitle = CtsCollectionUtil.getMapString(poiInfoMap, "opentime");
        String content = CtsCollectionUtil.getMapString(poiInfoMap, "summary");
        String imageUrl = CtsCollectionUtil.getMapString(poiInfoMap, "bimg");
        String price = CtsCollectionUtil.getMapString(poiInfoMap, "mPrice");
        String couponLabel = getCouponLabel(poiInfoMap);
        boolean canBook = CtsCollectionUtil.getMapBoolean(poiInfoMap, "canBook");
        hasSgCoupon = isSgCoupon(poiInfoMap);

        titleText.setText(poiName);
        subtitleText.setText(subTitle);
        contentText.setText(content);
        priceText.setText(price);
        // Booking is hidden first, so a POI without canBook never shows it. The coupon text
        // appears only when sgCoupon is true and the label is non-empty.
        bookingButton.setVisibility(View.GONE);
        if (canBook) {
            bookingButton.setVisibility(View.VISIBLE);
            couponText.setText(couponLabel);
            couponText.setVisibility(hasSgCoupon && CtsStringUtil.isNoEmpty(couponLabel) ? View.VISIBLE : View.GONE);
        }

        //设置详情图高度
        int detailViewWidth = DeviceInfoUtil.getPixelFromDip(210.0f);
        // Only the image height is fixed, at 210 dp converted to pixels; the width keeps its
        // layout value.
        ViewGroup.LayoutParams layoutParams = detailImage.getLayoutParams();
        layoutParams.height = detailViewWidth;
        detailImage.setLayoutParams(layoutParams);

        // The image loads only while attached to an activity. Start and failure callbacks do
        // nothing, so on failure the view keeps whatever image it had.
        if (getActivity() != null) {
            //使用自定义的方法加载图像
            ScheduleUtilV2.loadBitmap(imageUrl, detailImage, new ScheduleUtilV2.LoadImageCallBack() {
                @Override
                public void startLoad(String tag) {

                }

                @Override
                public void loadSuccess(String imageUrl, Bitmap bitmap) {
                    // A null or recycled bitmap is skipped, so the view never draws a bitmap that
                    // has been freed.
                    if (bitmap != null && !bitmap.isRecycled()) {
                        detailImage.setImageBitmap(bitmap);
                    }
                }

                @Override
                public void loadFail(String tag) {

                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Adding closes the sheet before notifying the listener, while booking leaves it open.
        // Taps on the detail image also arrive here but match neither id, so they do nothing.
        if (id == R.id.schedule_add_poi_btn) {
            dismissSelfAnim();
            buttonClickListener.onAddPoiClick();
        } else if (id == R.id.cts_booking_poi_btn) {
            buttonClickListener.onBookingClick(hasSgCoupon);
        }
    }

    private void showEntryAnim() {
        CtsAnimHelper.showAnim(maskView, needDragView);
    }

    /**
     * Calls dismissSelf directly, with no CtsAnimHelper exit animation here.
     */
    public void dismissSelfAnim() {
        dismissSelf();
    }

    protected SelectedListener mSelectedListener;

    public interface SelectedListener {
    }

    /**
     * Prevents a second animated dismissal from starting while one is running; it is reset in
     * onAnimationEnd.
     */
    private boolean isDismissing = false;

    /**
     * @param animationListener 可以传入空或者该回调
     */
    public void dismissSelfAnim(final Animation.AnimationListener animationListener) {
        // A null listener takes the immediate path. Otherwise each animation callback is
        // forwarded, and the sheet is dismissed only after the caller's onAnimationEnd runs.
        if (animationListener == null) {
            dismissSelfAnim();
        } else {
            if (isDismissing) return;
            isDismissing = true;
            CtsAnimHelper.dismissSelfAnim(maskView, needDragView, new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    animationListener.onAnimationStart(animation);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    animationListener.onAnimationEnd(animation);
                    isDismissing = false;
                    dismissSelf();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                    animationListener.onAnimationRepeat(animation);
                }
            });
        }
    }

    /**
     * clickType picks the log code: 0 discover, 1 search, 3 collection. Any other value, including
     * 2, logs nothing.
     */
    public void handlerCompleteToast(CtripBaseActivity activity, Calendar startDay, int containerId, final int clickType) {
        final Runnable hideToastRunnable = new Runnable() {

            @Override
            public void run() {
                if (activity != null && activity.getSupportFragmentManager() != null) {
                    ScheduleCardAddCompleteFragment.hideAnim(activity.getSupportFragmentManager(), ScheduleCardAddCompleteFragment.TAG);
                }

            }
        };

        ScheduleCardAddCompleteFragment bookCompleteFragment = new ScheduleCardAddCompleteFragment();
        String addTime = "";
        if (startDay != null) {
            // Formats the date in startDay's own time zone; a null startDay leaves ADD_TIME empty.
            addTime = CtsDateUtil.getCalendarStrBySimpleDateFormat(startDay.getTimeZone(), startDay, "M月d日");
        }
        Bundle bundle = new Bundle();
        bundle.putString("ADD_TIME", addTime);
        bookCompleteFragment.setArguments(bundle);
        bookCompleteFragment.setGotoLook(new ScheduleCardAddCompleteFragment.GotoLookCallback() {
            @Override
            public void gotoLook() {
                switch (clickType) {
                    case 0:
                        CtsActionLogUtil.logCode("c_addtrip_discover_poi_add_success_click");
                        break;
                    case 1:
                        CtsActionLogUtil.logCode("c_addtrip_search_poi_add_success_click");
                        break;
                    case 3:
                        CtsActionLogUtil.logCode("c_addtrip_collection_poi_add_success_click");
                        break;
                    default:
                        break;

                }
                // Cancels the pending automatic hide, because a tap removes the fragment here
                // instead.
                handler.removeCallbacks(hideToastRunnable);
                // 点击之后跳转
                if (activity != null) {
                    // Opens the home activity with the locateCard action and the smartTripID of
                    // the trip most recently added, as held by MyTravelListCacheBean.
                    Intent intent = new Intent(activity, CtsAppMgr.getCtripHomeActivityClass());
                    intent.setAction("ctrip.android.schedule.action.locateCard");
                    intent.putExtra("smartTripID", MyTravelListCacheBean.getInstance().getLastAddSmartTripId());
                    activity.startActivity(intent);
                    if (activity.getSupportFragmentManager() != null) {
                        CtripFragmentExchangeController.removeFragment(activity.getSupportFragmentManager(), ScheduleCardAddCompleteFragment.TAG);
                    }
                }
            }
        });

        if (activity != null && activity.getSupportFragmentManager() != null) {
            ScheduleCardAddCompleteFragment.showAnim(activity.getSupportFragmentManager(), bookCompleteFragment, containerId, ScheduleCardAddCompleteFragment.TAG);
        }

        // The hide is scheduled 2000 ms later even when no activity was available to show the
        // fragment.
        handler.postDelayed(hideToastRunnable, 2000);
    }

    public void setCloseLogAction(String codeKey) {
        closeLogAction = codeKey;
    }

    /**
     * Does nothing for a null activity. Otherwise it adds, rather than replaces, the view under
     * TAG in containerId; the commit is asynchronous, so the view appears after the current
     * message.
     */
    public static void showFragmentAnim(CtripBaseActivity activity, int containerId, Bundle bundle
            , OnButtonClickListener buttonClickListener) {
        if (activity == null) return;
        FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
        CtsAddSchedulePopView popView = new CtsAddSchedulePopView();
        popView.setOnButtonClick(buttonClickListener);
        popView.setArguments(bundle);

        FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
        fragmentTransaction.add(containerId, popView, TAG);
        fragmentTransaction.commit();
    }
}
