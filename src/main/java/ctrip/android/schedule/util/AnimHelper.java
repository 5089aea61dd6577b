/*
 * Runs view animations, mostly loaded from XML resources, for the schedule screens: card-detail
 * slide in and out, toast and dialog fades, the trip list's appear and hide steps, and a conflict
 * tip that slides up and dismisses itself. The instance methods startAnimaOut, startAnimaOut2,
 * startDialogFadeIn and startDialogFadeOut share the isAnimating flag. It is set once their
 * animations start and cleared in the end listener, so a second request during a run is dropped.
 * The static helpers never read the flag. Several helpers stagger two views with postDelayed, and
 * many clear the view's animation when it ends.
 */
package ctrip.android.schedule.util;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;

import ctrip.android.schedule.R;

public class AnimHelper {
    
    /**
     * Guard shared by the four guarded instance methods; they return without doing anything while
     * it is true. startAnimInDown and startAnimInUp neither read nor set it.
     */
    private boolean isAnimating = false;
    /**
     * Delay in milliseconds before the second stage of showTripListAnim and of showNoTripAnim.
     */
    private final static int NOTRIP_ANIM_DURATION = 500;
    public AnimHelper() {
        isAnimating = false;
    }
    
    /**
     * Called from an end listener after the views have been hidden and isAnimating has been
     * cleared.
     */
    public interface OnAnimEndListener {
        public void onEnd();
    }
    
    /**
     * Slides bodyView up relative to itself while animaView slides down relative to its parent,
     * both at once, and hides each view when its own animation ends. Only animaView's end clears
     * the flag and calls the listener, so the callback follows that animation and not bodyView's.
     */
    public synchronized void startAnimaOut(final View bodyView, final View animaView,
            final OnAnimEndListener listener) {
        if (bodyView == null || animaView == null)
            return;
        if (isAnimating)
            return;
        final Context context = bodyView.getContext();
        final Animation upAnim = AnimationUtils.loadAnimation(context,
                R.anim.cts_travel_schedule_card_detail_slide_up_relative_self);

        final Animation downAnim = AnimationUtils.loadAnimation(animaView.getContext(),
                R.anim.cts_travel_schedule_card_detail_slide_down_relative_parent);

        // Made visible before starting so the slide is drawn even when the body was hidden before.
        bodyView.setVisibility(View.VISIBLE);
        bodyView.startAnimation(upAnim);
        upAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                bodyView.setVisibility(View.INVISIBLE);
            }
        });

        animaView.setVisibility(View.VISIBLE);
        animaView.startAnimation(downAnim);

        downAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Cleared before the callback, so the listener can itself start another guarded
                // animation without being dropped.
                isAnimating = false;
                animaView.setVisibility(View.INVISIBLE);
                if (listener != null)
                    listener.onEnd();
            }
        });
        // Set only after both animations are under way; with the early return above, a call made
        // before downAnim ends does nothing.
        isAnimating = true;
    }

    /**
     * Like startAnimaOut, but the same upAnim object is also started on menuView. bodyView gets no
     * end listener of its own, so body and anima are both hidden together when downAnim ends.
     * menuView is used without a null check, so callers must pass a view.
     */
    public synchronized void startAnimaOut2(final View bodyView, final View menuView, final View animaView,
                                            final OnAnimEndListener listener) {
        if (bodyView == null || animaView == null)
            return;
        if (isAnimating)
            return;
        final Context context = bodyView.getContext();
        final Animation upAnim = AnimationUtils.loadAnimation(context,
                R.anim.cts_travel_schedule_card_detail_slide_up_relative_self);

        final Animation downAnim = AnimationUtils.loadAnimation(animaView.getContext(),
                R.anim.cts_travel_schedule_card_detail_slide_down_relative_parent);

        bodyView.startAnimation(upAnim);
        menuView.startAnimation(upAnim);
        bodyView.setVisibility(View.VISIBLE);
        animaView.setVisibility(View.VISIBLE);
        animaView.startAnimation(downAnim);

        downAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                isAnimating = false;
                bodyView.setVisibility(View.INVISIBLE);
                animaView.setVisibility(View.INVISIBLE);
                if (listener != null)
                    listener.onEnd();
            }
        });
        isAnimating = true;
    }

    /**
     * Slides bodyView down relative to itself with no change to visibility and no isAnimating
     * check; a null view does nothing.
     */
    public synchronized void startAnimInDown(final View bodyView) {
        if (bodyView != null) {
            final Context context = bodyView.getContext();
            final Animation downAnim = AnimationUtils.loadAnimation(context,
                    R.anim.cts_travel_schedule_card_detail_slide_down_relative_self);
            bodyView.startAnimation(downAnim);
        }
    }

    /**
     * Slides the view up relative to its parent; the caller's listener, which may be null, is
     * attached before the start so it sees the whole run. Visibility and isAnimating are left
     * alone.
     */
    public synchronized void startAnimInUp(final View animaView,final AnimationListener listener) {
        if (animaView != null) {
            final Animation upAnim = AnimationUtils.loadAnimation(animaView.getContext(),
                    R.anim.cts_travel_schedule_card_detail_slide_up_relative_parent);
            upAnim.setAnimationListener(listener);
            animaView.startAnimation(upAnim);
        }
    }

    /**
     * Same slide with no listener.
     */
    public synchronized void startAnimInUp(final View animaView) {
        startAnimInUp(animaView, null);
    }
    
    /**
     * Makes toastView visible and fades it in, and plays animation resource 2130968667 on
     * detailInfoView. This is the same id that startDialogFadeIn uses.
     */
    public static void showAnim(View toastView, View detailInfoView)
    {
    	if (toastView==null || detailInfoView==null)
    		return;
    	Context context = toastView.getContext();
    	if (context==null)
    		return;
		// The toast is made visible before its fade is attached so the fade-in can be seen.
		toastView.setVisibility(View.VISIBLE);
		Animation alphaAnimation = AnimationUtils.loadAnimation(context, R.anim.cts_schedule_alpha_show);
		toastView.setAnimation(alphaAnimation);
		alphaAnimation.start();
		Animation tanimation = AnimationUtils.loadAnimation(context, 2130968667);
		detailInfoView.setAnimation(tanimation);
		tanimation.start();
    }
    
    /**
     * Detaches whatever runs on detailInfoView, then fades toastView out with raw id 2130968668
     * (the id startDialogFadeOut also loads) and sets it GONE when that ends. 100 ms later
     * detailInfoView slides down and out. aniListener goes on that second animation, so the caller
     * hears when the detail view finishes, not the toast.
     */
    public static void dismissSelfAnim(final View toastView, final View detailInfoView,final AnimationListener aniListener)
    {
    	if (toastView==null || detailInfoView==null)
    		return;
    	Context context = toastView.getContext();
    	if (context==null)
    		return;
		detailInfoView.clearAnimation();
		Animation animation = AnimationUtils.loadAnimation(context, 2130968668);
		animation.setAnimationListener(new AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {		
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
		    	toastView.setVisibility(View.GONE);

			}
		});
		toastView.setAnimation(animation);
		animation.start();	
		final Animation downOutAnimation = AnimationUtils.loadAnimation(context, R.anim.cts_schedule_down_out);
		if (aniListener!=null)
			downOutAnimation.setAnimationListener(aniListener);
		
		// The 100 ms post lets the toast's fade begin before the detail view starts moving.
		detailInfoView.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				detailInfoView.startAnimation(downOutAnimation);

			}
		}, 100);

    }
    
    /**
     * Plays the right-in animation on the view and detaches it at the end; visibility is not
     * touched, so the view must already be shown.
     */
    public static void showLocateCardAnim(View view)
    {
    	if (view==null)
    		return;
    	Context context = view.getContext();
    	if (context==null)
    		return;
    	Animation animation = AnimationUtils.loadAnimation(context, R.anim.cts_right_in);
		animation.setAnimationListener(new AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {	
				

			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				// Detaches the finished animation so the view no longer reports one through
				// getAnimation.
				view.clearAnimation();
			}
		});
    	view.setAnimation(animation);
		animation.start();	
    }
    

    /**
     * Same pattern as showLocateCardAnim with the overshoot-down-in resource.
     */
    public static void showNoTripDiscoveryAnim(View view)
    {
    	if (view==null)
    		return;
    	Context context = view.getContext();
    	if (context==null)
    		return;
    	Animation animation = AnimationUtils.loadAnimation(context, R.anim.cts_overshoot_down_in);
		animation.setAnimationListener(new AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {	
				

			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				view.clearAnimation();
			}
		});
    	view.setAnimation(animation);
		animation.start();	
    }
    
    /**
     * Keeps the view INVISIBLE while raw id 2130968667 plays, then sets it VISIBLE and clears the
     * flag when it ends. There is no end callback here.
     */
    public synchronized void startDialogFadeIn( final View animaView ){
        
        if (animaView == null)
            return;
        if(isAnimating )
            return;
        
        final Animation downAnim = AnimationUtils.loadAnimation(animaView.getContext(),2130968667);
        
        // Visibility is switched to VISIBLE only in the end listener below.
        animaView.setVisibility(View.INVISIBLE);
        animaView.startAnimation(downAnim);

        downAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                
                animaView.setVisibility(View.VISIBLE);
                isAnimating = false;
            }
        });
        isAnimating = true;
    }

    /**
     * Mirror of startDialogFadeIn: the view is VISIBLE while raw id 2130968668 plays, then set
     * INVISIBLE. The flag is cleared before the listener runs.
     */
    public synchronized void startDialogFadeOut( final View animaView,
            final OnAnimEndListener listener ){
        if (animaView == null)
            return;
        if(isAnimating )
            return;

        final Animation downAnim = AnimationUtils.loadAnimation(animaView.getContext(),2130968668);
        
        animaView.setVisibility(View.VISIBLE);
        animaView.startAnimation(downAnim);

        downAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animaView.setVisibility(View.INVISIBLE);
                isAnimating = false;
                if ( listener != null )
                {
                    listener.onEnd();
                }
            }
        });
        isAnimating = true;
    }

    /**
     * Starts the detail view's down-in slide at once, but delays the toast's alpha-show start() by
     * 500 ms, so the detail view leads and the toast fades in afterwards.
     */
    public static void showAnim2(View toastView, View detailInfoView)
    {
    	if (toastView==null || detailInfoView==null)
    		return;
    	Context context = toastView.getContext();
    	if (context==null)
    		return;
    	toastView.setVisibility(View.VISIBLE);
    	Animation tanimation = AnimationUtils.loadAnimation(context, R.anim.cts_schedule_alpha_show);
    	Animation dionimation = AnimationUtils.loadAnimation(context, R.anim.cts_schedule_down_in);
    	detailInfoView.setAnimation(dionimation);
    	
    	dionimation.start();
		toastView.setAnimation(tanimation);
		final Animation innerAnim = tanimation;
		toastView.postDelayed(new Runnable() {
			
			@Override
			public void run() {
		    	// Visibility is set again inside the runnable as well as above, so the toast is
		    	// visible when its fade starts.
		    	toastView.setVisibility(View.VISIBLE);
    			innerAnim.start();

			}
		}, 500);

    }

    /**
     * Same sequence as dismissSelfAnim, but the toast fades out with the cts_schedule_alpha_hide
     * resource, and aniListener again follows the detail view's down-out slide.
     */
    public static void dismissSelfAnim2(final View toastView, final View detailInfoView,final AnimationListener aniListener)
    {
    	if (toastView==null || detailInfoView==null)
    		return;
    	Context context = toastView.getContext();
    	if (context==null)
    		return;
    	detailInfoView.clearAnimation();
		Animation animation = AnimationUtils.loadAnimation(context, R.anim.cts_schedule_alpha_hide);
		animation.setAnimationListener(new AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {		
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
		    	toastView.setVisibility(View.GONE);

			}
		});
		toastView.setAnimation(animation);
		animation.start();	
		final Animation downOutAnimation = AnimationUtils.loadAnimation(context, R.anim.cts_schedule_down_out);
		if (aniListener!=null)
			downOutAnimation.setAnimationListener(aniListener);
		
		detailInfoView.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				detailInfoView.startAnimation(downOutAnimation);

			}
		}, 100);
    }
    
    /**
     * Down-in slide with no caller listener.
     */
    public static void showAnimWithDownIn(View view)
    {
    	showAnimWithDownIn(view, null);
    }
    
    /**
     * Plays down-in and detaches it at the end. Only onAnimationEnd is forwarded to aniListener;
     * its start and repeat methods are never called. Visibility is not changed.
     */
    public static void showAnimWithDownIn(final View view,final Animation.AnimationListener aniListener)
    {
    	if (view==null)
    		return;
    	Context context = view.getContext();
    	if (context==null)
    		return;
    	Animation animation = AnimationUtils.loadAnimation(context, R.anim.cts_schedule_down_in);
		animation.setAnimationListener(new AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {	
				

			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				// Detached first, so the caller's end callback sees the view with no animation
				// attached.
				view.clearAnimation();
				if (aniListener!=null)
					aniListener.onAnimationEnd(animation);
			}
		});
    	view.setAnimation(animation);
		animation.start();	
    }
    
    /**
     * Down-out slide with no caller listener.
     */
    public static void showAnimWithDownOut(View view)
    {
    	showAnimWithDownOut(view, null);
    }
    
    
    /**
     * Plays down-out without touching visibility. Here aniListener's onAnimationEnd runs before
     * clearAnimation, the reverse order of showAnimWithDownIn, so the animation is still attached
     * when the callback runs.
     */
    public static void showAnimWithDownOut(final View view,final Animation.AnimationListener aniListener)
    {
    	if (view==null)
    		return;
    	Context context = view.getContext();
    	if (context==null)
    		return;
    	Animation animation = AnimationUtils.loadAnimation(context, R.anim.cts_schedule_down_out);
		animation.setAnimationListener(new AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {		
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				if (aniListener!=null){
					aniListener.onAnimationEnd(animation);
				}
				view.clearAnimation();
			}
		});
    	view.setAnimation(animation);
		animation.start();	
    }
    
    /**
     * Plays alpha-show, detaches it at the end, then forwards only onAnimationEnd to aniListener.
     * Visibility is left as the caller set it.
     */
    public static void showAnimWithAlpha(final View view,final Animation.AnimationListener aniListener)
    {
    	if (view==null)
    		return;
    	Context context = view.getContext();
    	if (context==null)
    		return;
    	Animation animation = AnimationUtils.loadAnimation(context, R.anim.cts_schedule_alpha_show);
		animation.setAnimationListener(new AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {	
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				view.clearAnimation();
				if (aniListener!=null)
					aniListener.onAnimationEnd(animation);
			}
		});
    	view.setAnimation(animation);
		animation.start();	
    }
    
    public static void hideAnimWithAlpha(final View view,final Animation.AnimationListener aniListener)
    {
    	if (view==null)
    		return;
    	Context context = view.getContext();
    	if (context==null)
    		return;
    	// The view is set GONE before the fade-out is loaded and started; at the end the listener
    	// is told first and the animation is then detached.
    	view.setVisibility(View.GONE);
    	Animation animation = AnimationUtils.loadAnimation(context, R.anim.cts_schedule_alpha_hide);
		animation.setAnimationListener(new AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {	
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {				
				if (aniListener!=null){
					aniListener.onAnimationEnd(animation);
				}
				view.clearAnimation();
			}
		});
    	view.setAnimation(animation);
		animation.start();	
    }
    
    //动画出现
    public static void showTripListAnim(final View rootView,final View todayDataView)
    {
    	// Plays notrip-out on rootView at once; after NOTRIP_ANIM_DURATION (500 ms) it shows
    	// todayDataView and runs the title and list slide. Both children are found by id and
    	// passed on unchecked, so todayDataView's layout must contain both.
    	if (rootView==null || todayDataView==null)
    		return;
    	final Context context = todayDataView.getContext();
    	if (context==null)
    		return;
    	rootView.clearAnimation();
    	rootView.startAnimation(AnimationUtils.loadAnimation(context,R.anim.cts_notrip_out));
    	
    	final View listView = todayDataView.findViewById(R.id.travel_schedule_listview);
    	final View titleView = todayDataView.findViewById(R.id.list_title);
    	todayDataView.clearAnimation();
    	// The post gives rootView's animation a 500 ms head start before the list becomes visible
    	// and starts moving.
    	todayDataView.postDelayed(new Runnable() {
			
			@Override
			public void run() {
		    	todayDataView.setVisibility(View.VISIBLE);				
		    	startListSlideAnim(titleView, listView);
			}
		}, NOTRIP_ANIM_DURATION);
    }
    
    /**
     * Title slides down relative to itself while the list slides up relative to its parent, both
     * at once. Earlier animations are cleared first so the two start fresh.
     */
    private static void startListSlideAnim(final View titleView,final View listView){
    	final Context context = listView.getContext();
    	if (context==null)
    		return;
    	titleView.clearAnimation();
    	listView.clearAnimation();
    	final Animation upAnim = AnimationUtils.loadAnimation(context,
                R.anim.cts_travel_schedule_card_detail_slide_up_relative_parent);
    	titleView.startAnimation(AnimationUtils.loadAnimation(context, R.anim.cts_travel_schedule_card_detail_slide_down_relative_self));
    	listView.startAnimation(upAnim);
    }
    
    //动画消失
    public static void hideTripListAnim(final View todayDataView)
    {
    	// Finds the same two children as showTripListAnim and hands them to AnimOut, with no delay
    	// and no change to visibility.
    	if (todayDataView==null || todayDataView.getContext()==null)
    		return;
    	final View listView = todayDataView.findViewById(R.id.travel_schedule_listview);
    	final View titleView = todayDataView.findViewById(R.id.list_title);
    	AnimOut(titleView, listView);

    }
    
    /**
     * Reverse of startListSlideAnim: title slides up relative to itself, list slides down relative
     * to its parent. It returns at once if either view is null.
     */
    public static void AnimOut(final View titleView, final View listView){
    	if (listView==null || titleView==null)
    		return;
    	final Context context = listView.getContext();
    	if (context==null)
    		return;

    	titleView.clearAnimation();
    	listView.clearAnimation();
    	final Animation upAnim = AnimationUtils.loadAnimation(context,
                R.anim.cts_travel_schedule_card_detail_slide_up_relative_self);
        final Animation downAnim = AnimationUtils.loadAnimation(context,
                R.anim.cts_travel_schedule_card_detail_slide_down_relative_parent);
        
        titleView.startAnimation(upAnim);
    	listView.startAnimation(downAnim);
    	
    }
    
    public static void showNoTripAnim(final View imageView, final Animation.AnimationListener animationListener){
    	if (imageView==null)
    		return;
    	Context context = imageView.getContext();
    	if (context==null)
    		return;
    	// The clear runs now, while the new animation waits 500 ms in the post below; the listener
    	// is attached before it starts.
    	imageView.clearAnimation();
    	final Animation alphaOut = AnimationUtils.loadAnimation(context, R.anim.cts_notrip_in);
    	alphaOut.setAnimationListener(animationListener); 	
    	imageView.postDelayed(new Runnable() {
			
			@Override
			public void run() {
		    	imageView.setVisibility(View.VISIBLE);
				imageView.startAnimation(alphaOut);
			}
		}, NOTRIP_ANIM_DURATION);
    }

    /** 弹窗出现 */
    public static void showConflictAnimIn(final View conflictView){
    	// Slides the conflict view up from 0.46774194 of its own height to its layout position
    	// over 300 ms and shows the tip first. Once the slide ends, showConflictAnimOut is
    	// scheduled 5000 ms later. That dismissal runs only if the tip is still visible by then.
    	if (conflictView==null || conflictView.getContext()==null)
    		return;

    	conflictView.clearAnimation();
    	final TranslateAnimation slideAnim = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF,0.0f, TranslateAnimation.RELATIVE_TO_SELF,0.0f,
                TranslateAnimation.RELATIVE_TO_SELF,0.46774194f, TranslateAnimation.RELATIVE_TO_SELF,0.0f);
        // fillBefore holds the view at the offset start position until the slide begins.
        slideAnim.setFillBefore(true);
        slideAnim.setDuration(300);
        slideAnim.setAnimationListener(new AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
				
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
				
				
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				conflictView.postDelayed(new Runnable() {
					
					@Override
					public void run() {
						AnimHelper.showConflictAnimOut(conflictView);
					}
				}, 5000);
				// Detaching here leaves getAnimation null when the 5 s dismissal runs; otherwise
				// showConflictAnimOut's guard would stop it.
				conflictView.clearAnimation();				
			}
		});

        final View tipView = conflictView.findViewById(R.id.conflict_tip);
        if (tipView!=null)
        	tipView.setVisibility(View.VISIBLE);
        
        conflictView.startAnimation(slideAnim);
    }
    
    /** 弹窗消失 */
    public static void showConflictAnimOut(final View conflictView){
    	// Slides the conflict view back down by 0.46774194 of its height and hides the tip at the
    	// end.
    	if (conflictView==null || conflictView.getContext()==null)
    		return;

    	final View tipView = conflictView.findViewById(R.id.conflict_tip);
        // Returns when the tip is missing, another animation is attached (for example the slide-in
        // still running), or the tip is already GONE. So if the tip was dismissed by hand at 2 s,
        // the automatic call at 5 s finds it GONE and does nothing.
        if (tipView==null || conflictView.getAnimation()!=null || tipView.getVisibility() ==View.GONE)
        	return;
        
    	conflictView.clearAnimation();
    	
    	final TranslateAnimation slideAnim = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF,0.0f, TranslateAnimation.RELATIVE_TO_SELF,0.0f,
                TranslateAnimation.RELATIVE_TO_SELF,0.0f, 
                TranslateAnimation.RELATIVE_TO_SELF,0.46774194f);
        slideAnim.setDuration(300);
        // fillAfter holds the lowered position until the end listener clears it; by then tipView
        // is set GONE in the same step.
        slideAnim.setFillAfter(true);
        slideAnim.setAnimationListener(new AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				conflictView.clearAnimation();

		    	tipView.setVisibility(View.GONE);
			}
		});
        
        conflictView.startAnimation(slideAnim);
    }

}
