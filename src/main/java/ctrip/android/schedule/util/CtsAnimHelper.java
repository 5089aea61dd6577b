/*
 * Plays the schedule screens' view transitions: backdrops and panels that slide or fade in and
 * out, the switch between the trip list and the empty-trip view, the conflict tip banner, and a
 * few one-off slides. Most methods load animation resources onto the views they are given and
 * attach listeners that change visibility or start the next animation when one ends. The static
 * isShowList flag is shared by the trip-list show and hide methods, so a late end callback from
 * one does not undo the other. The instance methods are synchronized and use isAnimIn to drop a
 * dialog fade request while another fade from the same helper is running.
 */
package ctrip.android.schedule.util;

import android.animation.ObjectAnimator;
import android.content.Context;
import ctrip.android.schedule.R;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;

import ctrip.android.schedule.module.mainlist.CtsDayNightChangeMgr;
import ctrip.android.schedule.module.remind.CtsRedPointRecordMgr;

/**
 * Purpose: 各个动画
 */

public class CtsAnimHelper {

    /**
     * showTripListAnim sets this to true and hideTripListAnim sets it to false. Each one's end
     * callback checks it again, so when the two overlap only the most recently requested state is
     * applied.
     */
    public static boolean isShowList = false;

    /**
     * True from the start of a dialog fade until its onAnimationEnd; while it is true,
     * startDialogFadeIn and startDialogFadeOut on this instance do nothing.
     */
    private boolean isAnimIn = false;

    public CtsAnimHelper() {
        isAnimIn = false;
    }

    /**
     * Tips:
     * contentView的translationY属性为0。
     * 如果需要将父控件(root)作为动画view，需要保证父控件的顶部(top)或controller容器顶部一致。
     */
    public synchronized void startAnimInDown(View contentView) {
        if (contentView != null) {
            Animation animation = AnimationUtils.loadAnimation(contentView.getContext(), R.anim.cts_travel_schedule_card_detail_slide_down_relative_self);
            contentView.startAnimation(animation);
        }
    }

    /**
     * contentView的translationY属性为0。
     */
    public synchronized void startAnimInUp(View contentView, Animation.AnimationListener animationListener) {
        if (contentView != null) {
            Animation animation = AnimationUtils.loadAnimation(contentView.getContext(), R.anim.cts_travel_schedule_card_detail_slide_up_relative_parent);
            // The listener may be null, which the one-argument overload relies on.
            animation.setAnimationListener(animationListener);
            contentView.startAnimation(animation);
        }
    }

    // 底部详情弹出框display
    public synchronized void startAnimInUp(View contentView) {
        startAnimInUp(contentView, null);
    }

    public static void showAnim(View dialog, View contentView) {
        if (dialog != null && contentView != null) {
            Context context = dialog.getContext();
            if (context == null)
                return;
            // The dialog is made visible before its fade so the alpha animation can be seen; the
            // backdrop fade and the content fade-in are started together.
            dialog.setVisibility(View.VISIBLE);
            Animation alphaAnim = AnimationUtils.loadAnimation(context, R.anim.cts_schedule_alpha_show);
            dialog.setAnimation(alphaAnim);
            alphaAnim.start();
            Animation inAnim = AnimationUtils.loadAnimation(context, R.anim.cts_dialog_fade_in);
            contentView.setAnimation(inAnim);
            inAnim.start();
        }
    }

    public static void dismissSelfAnim(View dialog, View contentView, Animation.AnimationListener animationListener) {
        if (dialog != null && contentView != null) {
            Context context = dialog.getContext();
            if (context == null)
                return;
            // Any running content animation is dropped first, so the delayed slide-out starts from
            // the content's resting position.
            contentView.clearAnimation();
            Animation alphaAnim = AnimationUtils.loadAnimation(context, R.anim.cts_dialog_fade_out);
            alphaAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    dialog.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            dialog.setAnimation(alphaAnim);
            alphaAnim.start();

            final Animation outAnim = AnimationUtils.loadAnimation(context, R.anim.cts_schedule_down_out);
            if (animationListener != null)
                outAnim.setAnimationListener(animationListener);
            // The content slide-out starts 100 ms after the backdrop fade. The caller's listener,
            // if any, is attached to this slide, so it reports when the content has left, not the
            // dialog.
            contentView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    contentView.startAnimation(outAnim);
                }
            }, 100);
        }
    }

    // 城市日程定位动画
    public static void showLocateCardAnim(View view) {
        if (view != null && view.getContext() != null) {
            float translationOldX = view.getTranslationX();
            // translationOldY holds the measured width, so the slide starts one view width to the
            // right of the current offset. With translationX 0 and width 300, it runs from 300
            // back to 0 in 500 ms.
            int translationOldY = view.getMeasuredWidth();
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "translationX", new float[]{translationOldY + translationOldX, translationOldX});
            objectAnimator.setDuration(500);
            objectAnimator.start();
        }
    }

    // 底部详情弹出框display
    public synchronized void startDialogFadeIn(final View contentView) {
        // Both fade methods share isAnimIn, so a call made while either fade from this instance is
        // running is dropped, not queued.
        if (contentView != null && !isAnimIn) {
            Context context = contentView.getContext();

            Animation animation = AnimationUtils.loadAnimation(context, R.anim.cts_dialog_fade_in);
            // Visibility is set to INVISIBLE here and to VISIBLE in onAnimationEnd, which also
            // clears isAnimIn for the next fade.
            contentView.setVisibility(View.INVISIBLE);
            contentView.startAnimation(animation);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    contentView.setVisibility(View.VISIBLE);
                    isAnimIn = false;
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            isAnimIn = true;
        }
    }

    // 底部详情弹出框gone
    public synchronized void startDialogFadeOut(final View contentView, final OnAnimEndListener animEndListener) {
        if (contentView != null && !isAnimIn) {
            Context context = contentView.getContext();
            final Animation animationHide = AnimationUtils.loadAnimation(context, R.anim.cts_dialog_fade_out);
            // The view is forced to VISIBLE so the fade-out can be seen. At the end it becomes
            // INVISIBLE rather than GONE, so it keeps its layout space.
            contentView.setVisibility(View.VISIBLE);
            contentView.startAnimation(animationHide);
            animationHide.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    contentView.setVisibility(View.INVISIBLE);
                    isAnimIn = false;
                    // The caller's OnAnimEndListener runs after visibility and isAnimIn are reset,
                    // so it can start a new fade at once.
                    if (animEndListener != null)
                        animEndListener.onEnd();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            isAnimIn = true;
        }
    }

    public static void showAnim2(final View dialog, final View contentView) {
        if (dialog != null && contentView != null) {
            Context context = dialog.getContext();
            if (context == null)
                return;
            dialog.setVisibility(View.VISIBLE);
            final Animation alphaAnim = AnimationUtils.loadAnimation(context, R.anim.cts_schedule_alpha_show);
            // The order is the reverse of showAnim: the content slides in at once, while the
            // backdrop's alpha animation is attached now but started only 500 ms later.
            Animation inAnim = AnimationUtils.loadAnimation(context, R.anim.cts_schedule_down_in);
            contentView.setAnimation(inAnim);
            inAnim.start();
            dialog.setAnimation(alphaAnim);
            dialog.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dialog.setVisibility(View.VISIBLE);
                    alphaAnim.start();
                }
            }, 500);
        }
    }

    public static void dismissSelfAnim2(View dialog, View contentView, final Animation.AnimationListener animationListener) {
        if (dialog != null && contentView != null) {
            Context context = dialog.getContext();
            if (context == null)
                return;
            contentView.clearAnimation();
            // Same sequence as dismissSelfAnim, except that the backdrop uses the alpha-hide
            // resource instead of the dialog fade-out.
            Animation alphaAnim = AnimationUtils.loadAnimation(context, R.anim.cts_schedule_alpha_hide);
            alphaAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    dialog.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            dialog.setAnimation(alphaAnim);
            alphaAnim.start();
            final Animation outAnim = AnimationUtils.loadAnimation(context, R.anim.cts_schedule_down_out);
            if (animationListener != null)
                outAnim.setAnimationListener(animationListener);
            contentView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    contentView.startAnimation(outAnim);
                }
            }, 100);
        }
    }

    public static void showAnimWithDownIn(View contentView) {
        showAnimWithDownIn(contentView, null);
    }

    public static void showAnimWithDownIn(final View contentView, final Animation.AnimationListener animationListener) {
        if (contentView != null) {
            Context context = contentView.getContext();
            if (context == null)
                return;
            Animation inAnim = AnimationUtils.loadAnimation(context, R.anim.cts_schedule_down_in);
            inAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The animation is cleared before the caller is told it ended; only
                    // onAnimationEnd is passed on, so the caller's start and repeat callbacks are
                    // never called.
                    contentView.clearAnimation();
                    if (animationListener != null)
                        animationListener.onAnimationEnd(animation);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            contentView.setAnimation(inAnim);
            inAnim.start();
        }
    }

    public static void showAnimWithDownOut(View contentView) {
        showAnimWithDownOut(contentView, null);
    }

    public static void showAnimWithDownOut(View contentView, final Animation.AnimationListener animationListener) {
        if (contentView != null) {
            Context context = contentView.getContext();
            if (context == null)
                return;
            final Animation outAnim = AnimationUtils.loadAnimation(context, R.anim.cts_schedule_down_out);
            outAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Here the caller is told first and the animation is cleared afterwards, so
                    // during the callback the view still holds the finished animation.
                    if (animationListener != null)
                        animationListener.onAnimationEnd(animation);
                    contentView.clearAnimation();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            contentView.setAnimation(outAnim);
            outAnim.start();
        }
    }

    // 显示行程列表动画
    public static void showTripListAnim(final View noTripView, final View tripView, final View contentView) {
        CtsLog.d("scheduleListChange", "showTripListAnim");
        if (noTripView != null && tripView != null) {
            Context context = tripView.getContext();
            if (context == null)
                return;
            CtsLog.d("scheduleListChange", "noTripView.clearAnimation();tripView.clearAnimation()");
            // The flag is set before anything else, so a pending hide callback that fires later
            // sees that the list is wanted and leaves the empty view alone.
            isShowList = true;
            noTripView.clearAnimation();
            // The empty-trip view is hidden at once and the list is made visible before its
            // slide-in starts.
            noTripView.setVisibility(View.INVISIBLE);
            tripView.setVisibility(View.VISIBLE);
            tripView.clearAnimation();

            final Animation outAnim = AnimationUtils.loadAnimation(context, R.anim.cts_notrip_out);
            final Animation inAnim = AnimationUtils.loadAnimation(context, R.anim.cts_trip_in);
            inAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    CtsLog.d("scheduleListChange", "noTripView out onAnimationEnd; tripView in start; isShowList: " + isShowList);
                    // Checked again at the end because hideTripListAnim may have run during the
                    // slide. Only if the list is still wanted is the empty view set to GONE and
                    // the day/night background applied to contentView.
                    if (isShowList) {
                        noTripView.setVisibility(View.GONE);
                        tripView.setVisibility(View.VISIBLE);
                        CtsDayNightChangeMgr.getInstance().setBackgroundColors(CtsDayNightChangeMgr.CtsColor.backGround, contentView);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            tripView.startAnimation(inAnim);
            CtsLog.d("scheduleListChange", "noTripView startAnimation outAnim");
        }
    }

    // 隐藏行程列表动画
    public static void hideTripListAnim(View tripView, View contentView, final Animation.AnimationListener animationListener) {
        CtsLog.d("scheduleListChange", "hideTripListAnim");
        if (tripView != null && contentView != null) {
            Context context = tripView.getContext();
            if (context == null)
                return;
            CtsLog.d("scheduleListChange", "tripView clearAnimation; tripListView clearAnimation");
            // Cleared before the exit slide, so a showTripListAnim call during the slide flips it
            // back and cancels the empty-view step below.
            isShowList = false;
            tripView.clearAnimation();
            contentView.clearAnimation();
            final Animation outAnim = AnimationUtils.loadAnimation(context, R.anim.cts_trip_out);
            outAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    CtsLog.d("scheduleListChange", "tripListView outAnim onAnimationEnd ;isShowList: " + isShowList);
                    // The empty view comes in only if no show call has happened in the meantime
                    // and contentView is not already VISIBLE. When this check fails, the caller's
                    // listener is never called.
                    if (!isShowList && contentView.getVisibility() != View.VISIBLE) {
                        // The caller's listener is passed on to showNoTripAnim, so it reports the
                        // empty view's arrival rather than the list's exit.
                        CtsAnimHelper.showNoTripAnim(contentView, animationListener);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            CtsLog.d("scheduleListChange", "tripListView startAnimation outAnim");
            tripView.startAnimation(outAnim);
        }
    }

    // 空行程情况下
    public static void showNoTripAnim(View contentView, final Animation.AnimationListener animationListener) {
        CtsLog.d("scheduleListChange", "showNoTripAnim");
        if (contentView != null) {
            Context context = contentView.getContext();
            if (context == null)
                return;
            CtsLog.d("scheduleListChange", "notripView clearAnimation1");
            contentView.clearAnimation();
            final Animation inAnim = AnimationUtils.loadAnimation(context, R.anim.cts_notrip_in);
            inAnim.setAnimationListener(animationListener);
            // The view is made VISIBLE before its in-animation starts; the listener may be null.
            contentView.setVisibility(View.VISIBLE);
            CtsLog.d("scheduleListChange", "showNoTripAnim notripView startAnimation1");
            contentView.startAnimation(inAnim);
        }
    }

    // 冲突卡片进出动画
    public static void showConflictAnimIn(View contentView) {
        showConflictAnimIn(contentView, "", "");
    }

    public static void showConflictAnimIn(final View contentView, final String tips, final String tag) {
        if (contentView != null && contentView.getContext() != null) {
            // Any earlier slide is cleared, so a repeated call restarts from the start offset
            // instead of stacking.
            contentView.clearAnimation();
            // The banner moves up from CONFLICT_START times its own height below its resting place
            // to that place, over 300 ms. setFillBefore holds the start offset until the animation
            // begins.
            TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF,
                    CONFLICT_START, Animation.RELATIVE_TO_SELF, 0f);
            translateAnimation.setFillBefore(true);
            translateAnimation.setDuration(300);
            translateAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    // The tip display is recorded when the slide begins, with the text passed in;
                    // the one-argument overload passes empty strings.
                    CtsRedPointRecordMgr.INSTANCE.o_schedule_tips_dispaly(tips);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Five seconds after the banner arrives, it is dismissed automatically.
                    // Clearing the animation right away leaves getAnimation() null, which
                    // showConflictAnimOut needs in order to proceed.
                    contentView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            CtsAnimHelper.showConflictAnimOut(contentView, tag);
                        }
                    }, 5000);
                    contentView.clearAnimation();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            View tipView = contentView.findViewById(R.id.conflict_tip);
            if (tipView != null) {
                // The tip child is shown before the slide; showConflictAnimOut later sets it to
                // GONE, which is how it recognises an already dismissed banner.
                tipView.setVisibility(View.VISIBLE);
            }
            contentView.startAnimation(translateAnimation);
        }
    }

    public static void showConflictAnimOut(final View contentView, final String tag) {
        if (contentView != null && contentView.getContext() != null) {
            final View tipView = contentView.findViewById(R.id.conflict_tip);
            if (tipView == null) {
                return;
            }
            // The method returns early if the tip view is missing, an animation is still attached,
            // or the tip is already GONE, so a second dismissal, such as the timer after an
            // earlier hide, does nothing.
            if (contentView.getAnimation() != null) {
                return;
            }
            if (tipView.getVisibility() == View.GONE) {
                return;
            }
            contentView.clearAnimation();
            TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF,
                    0f, Animation.RELATIVE_TO_SELF, CONFLICT_START);
            translateAnimation.setDuration(300);
            // setFillAfter keeps the banner at the exit offset until onAnimationEnd clears the
            // animation and hides the tip.
            translateAnimation.setFillAfter(true);
            translateAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    contentView.clearAnimation();
                    tipView.setVisibility(View.GONE);
                    // The disappearance is recorded with the tag and the reason "auto" whenever
                    // the slide-out completes, whether it was started by the timer or by a direct
                    // call.
                    CtsRedPointRecordMgr.INSTANCE.o_schedule_tips_disappear(tag, "auto");
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            contentView.startAnimation(translateAnimation);
        }
    }

    /**
     * Fraction of the banner's own height used as the offset for both the start of the conflict
     * slide-in and the end of the slide-out.
     */
    static final float CONFLICT_START = 0.46774194f;

    /*----------------------------------------30进出动画--------------------------------------------*/

    /**
     * 出现
     */
    public synchronized void startAnim30InUp(View contentView, Animation.AnimationListener animationListener) {
        if (contentView != null) {
            Animation animation = AnimationUtils.loadAnimation(contentView.getContext(), R.anim.cts_anim_30_in);
            animation.setAnimationListener(animationListener);
            contentView.startAnimation(animation);
        }
    }

    /**
     * 消失
     */
    public synchronized void startAnim30Out(View contentView, Animation.AnimationListener animationListener) {
        if (contentView != null) {
            Animation animation = AnimationUtils.loadAnimation(contentView.getContext(), R.anim.cts_anim_30_out);
            // The end state is kept after the exit animation finishes; visibility is not changed
            // here, so any hiding is left to the listener.
            animation.setFillAfter(true);
            animation.setAnimationListener(animationListener);
            contentView.startAnimation(animation);
        }
    }


    // 平移一次，停顿后以同一动画再平移一次并隐藏
    public synchronized void startAnimTranslate(final View view) {
        // Moves horizontally from one own width to the left to one own width to the right over
        // 1000 ms, and keeps the end position.
        final TranslateAnimation ta = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -1.0F, Animation.RELATIVE_TO_SELF,
                1.0F, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F);
        ta.setDuration(1000);
        ta.setFillAfter(true);
        ta.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (view != null) {
                    // After a 500 ms pause, the same animation object is played again from the
                    // start.
                    view.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (view != null) {
                                view.clearAnimation();
                                // The listener is replaced before the second run, so its end hides
                                // the view instead of scheduling another pass; keeping the first
                                // listener would repeat the sweep without end.
                                ta.setAnimationListener(new Animation.AnimationListener() {
                                    @Override
                                    public void onAnimationStart(Animation animation) {

                                    }

                                    @Override
                                    public void onAnimationEnd(Animation animation) {
                                        view.setVisibility(View.GONE);
                                    }

                                    @Override
                                    public void onAnimationRepeat(Animation animation) {

                                    }
                                });
                                view.startAnimation(ta);
                            }
                        }
                    }, 500);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        view.startAnimation(ta);
    }


    /**
     * Callback for startDialogFadeOut, called once the fade-out has ended and the view is
     * INVISIBLE.
     */
    public interface OnAnimEndListener {
        void onEnd();
    }

    // Slides a page in: from the left when fromLeft, else from the right (one view width, 300 ms).
    public static void startAnimRightLeft(View view, boolean fromLeft) {
        if (view != null) {
            float width = view.getMeasuredWidth();
            // With width 400, fromLeft true runs translationX from -400 to 0 and false runs it
            // from 400 to 0. A view not yet measured has width 0 and does not move.
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "translationX", new float[]{fromLeft ? -width : width, 0});
            objectAnimator.setDuration(300);
            objectAnimator.start();
        }
    }
}
