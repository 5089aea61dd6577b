/*
 * A toast-like activity that shows the result of adding a wish. The static show() drops calls that
 * come within 1500 ms of the last launch. onCreate plays a slide-in animation and calls
 * CtsWishMgr.addToMyWish, and the response picks which views to show and how long to wait before
 * dismissing. dismissAfterDelay plays a slide-out animation and then finishes. The clickedGoHome
 * flag, set by the go-home click, decides at the end of that animation whether the
 * need-locate-wish flag is cleared.
 */
package ctrip.android.schedule.widget.dialog.calendar;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import android.support.annotation.Nullable;

import ctrip.android.basebusiness.activity.CtripBaseActivity;
import ctrip.android.schedule.R;
import ctrip.android.schedule.base.ScheduleBaseActivity;
import ctrip.android.schedule.business.generatesoa.BatchAddWishesResponse;
import ctrip.android.schedule.business.soa.ApiError;
import ctrip.android.schedule.business.soa.ResponseCallback2;
import ctrip.android.schedule.common.CtsBusMgr;
import ctrip.android.schedule.common.CtsCardsListShowDataMgr;
import ctrip.android.schedule.module.remind.CtsRedPointController;
import ctrip.android.schedule.module.wish.CtsWishMgr;
import ctrip.android.schedule.util.CtsActionLogUtil;

/**
 * 添加心愿地结果提示
 */
public class CtsCalendarWishToast extends ScheduleBaseActivity {
    private View rootView;
    private TextView tipTv;
    private View successContainer;
    private View goHomeView;
    /**
     * Static, so the throttle is shared by every caller in the process. It starts at 0, so the
     * first call always launches.
     */
    private static long lastToastTime=0;
    private boolean clickedGoHome = false;
    public static void show(CtripBaseActivity activity) {
        // 防止短时间内重复弹出
        long now = System.currentTimeMillis();
        // With a launch at 10000 ms, a call at 11000 is dropped (difference 1000) and a call at
        // 11500 launches (1500 is not below 1500). The time is recorded before launch checks for
        // null, so a null activity still blocks other calls for 1500 ms.
        if (now - lastToastTime < 1500) {
            return;
        }
        lastToastTime = now;
        launch(activity);
    }


    private static void launch(CtripBaseActivity activity) {
        if (activity == null) return;
        Intent intent = new Intent(activity, CtsCalendarWishToast.class);
        activity.startActivity(intent);
        // Removing the window transition leaves only the layout's own slide animation visible.
        activity.overridePendingTransition(0,0);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cts_calendar_wish_toast_container);
        rootView = findViewById(R.id.layout_wish_toast_container);
        tipTv = rootView.findViewById(R.id.tv_wish_toast_tip);
        successContainer = rootView.findViewById(R.id.layout_wish_toast_success_container);
        goHomeView = rootView.findViewById(R.id.view_wish_toast_go_home);

        // Any touch on the root finishes at once, skipping the exit animation; returning true
        // consumes the touch.
        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                CtsCalendarWishToast.this.finish();
                return true;
            }
        });

        startEnterAnimation();

        CtsWishMgr.INSTANCE.addToMyWish(new ResponseCallback2<BatchAddWishesResponse>() {
            @Override
            public void onSuccess(BatchAddWishesResponse response) {
                if (response != null) {
                    // A result of 0 shows the success views and the go-home link and waits 3000
                    // ms. A result of 2 (already added) waits 2000 ms, as do any other result and
                    // a null response; a request error waits 1500 ms.
                    if (response.result == 0) {//添加心愿接口调用成功
                        tipTv.setVisibility(View.GONE);
                        successContainer.setVisibility(View.VISIBLE);
                        goHomeView.setVisibility(View.VISIBLE);
                        goHomeView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                CtsActionLogUtil.logCode("c_wishtrip_poi_add_success_click");
                                // This is set before navigating, so when the exit animation ends
                                // the need-locate-wish flag set just below is kept, not cleared.
                                clickedGoHome = true;
                                CtsCardsListShowDataMgr.getInstance().setNeedRefreshData(true);
                                CtsWishMgr.INSTANCE.setNeedLocateWish(true);
                                CtsBusMgr.gotToScheduleHomePage(CtsCalendarWishToast.this);
                            }
                        });
                        //添加成功展示心愿小红点
                        CtsRedPointController.getInstance().setOrClear(8192, true);
                        // The red-point flag is set before dismissal is scheduled, so it is set
                        // whether or not the user taps go-home.
                        dismissAfterDelay(3000);
                    } else if (response.result == 2) {
                        //已添加过
                        tipTv.setText("已加入心愿地，请勿重复添加");
                        dismissAfterDelay(2000);
                    } else {
                        tipTv.setText("添加心愿失败");
                        dismissAfterDelay(2000);
                    }
                } else {
                    tipTv.setText("添加心愿失败");
                    dismissAfterDelay(2000);
                }
            }

            @Override
            public void onError(ApiError apiError) {
                tipTv.setText("添加心愿失败");
                dismissAfterDelay(1500);
            }
        });

    }

    private void startEnterAnimation() {
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.translation_bottom_to_top_short);
        rootView.setAnimation(animation);
        animation.start();
    }

    public void dismissAfterDelay(long delay) {
        // Cancels the enter animation in case it is still running, so the exit animation starts
        // from a settled view.
        rootView.clearAnimation();
        Animation exitAnimation = AnimationUtils.loadAnimation(this, R.anim.translation_top_to_bottom_short);
        exitAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Without a go-home click the locate flag is cleared, so a later home page visit
                // does not jump to the wish. The flag is then reset for any further dismissal.
                if (!clickedGoHome) {
                    CtsWishMgr.INSTANCE.setNeedLocateWish(false);
                }
                clickedGoHome = false;
                finish();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // The exit animation starts only after the delay; finish() runs from its end callback, not
        // from here.
        rootView.postDelayed(new Runnable() {
            @Override
            public void run() {
                rootView.startAnimation(exitAnimation);
            }
        }, delay);

    }
}
