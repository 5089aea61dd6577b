/*
 * Shows a short-lived overlay that adds wishes through CtsWishMgr and reports the outcome.
 * showToast throttles calls with a shared static timestamp, and createAndShow then attaches a new
 * fragment to the activity's root container. onCreateView inflates the layout, starts the fade-in
 * and fires the add request. The request's callback picks a message and a delay, and
 * dismissSelfAnim fades the view out after that delay and removes the fragment. The wishAdded
 * flag, set by the action button, decides at the end of the fade-out whether the wish manager's
 * locate flag is cleared.
 */
package ctrip.android.schedule.widget.dialog.calendar;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import ctrip.android.basebusiness.activity.CtripBaseActivity;
import ctrip.android.schedule.R;
import ctrip.android.schedule.base.ScheduleBaseFragment;
import ctrip.android.schedule.business.callback.ScheduleRequestError;
import ctrip.android.schedule.business.callback.WishResultCallback;
import ctrip.android.schedule.business.generatesoa.BatchAddWishesResponse;
import ctrip.android.schedule.common.CtsAppMgr;
import ctrip.android.schedule.common.CtsBusMgr;
import ctrip.android.schedule.module.remind.CtsRedPointController;
import ctrip.android.schedule.module.wish.CtsWishMgr;
import ctrip.android.schedule.util.CtsActionLogUtil;

public class ScheduleCalendarWishToast extends ScheduleBaseFragment{
	
	private static long lastShowTime = 0;
	
	private View rootView;
	private TextView messageView;
	private View resultView;
	protected LayoutInflater inflater;
	private View actionView;

	/**
	 * A call made less than 1500 ms after the last accepted one is dropped: after a show at 10000
	 * ms, a call at 11000 ms is ignored and one at 11500 ms goes through.
	 */
	public static void showToast(CtripBaseActivity activity)
	{
		if(System.currentTimeMillis() - lastShowTime >= 1500)
		{
			lastShowTime = System.currentTimeMillis();
			createAndShow(activity);
			
		}
	}
	
	private static void createAndShow(CtripBaseActivity activity) {
		if (activity != null) {	
			final ScheduleCalendarWishToast fragment = new ScheduleCalendarWishToast();
			Bundle bundle = new Bundle();
			fragment.setArguments(bundle);
			fragment.showFragment(activity, "ScheduleCalendarWishToast",
					CtsAppMgr.getRootId(activity), bundle);
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			initFromBundle(savedInstanceState);
		} else {
			initFromBundle(getArguments());
		}
	}
	
	
	private void initFromBundle(Bundle bundle) {
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		this.inflater = inflater;
		rootView = inflater.inflate(R.layout.schedule_fragment_calendar_wish_toast, container, false);
		messageView = (TextView) rootView.findViewById(R.id.message);
		resultView = rootView.findViewById(R.id.result);
		actionView = rootView.findViewById(R.id.action);
		// Returning true consumes the touch, so any tap closes the overlay without waiting for the
		// request or the fade-out.
		rootView.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				dismissSelf();
				return true;
			}
		});
		startEnterAnimation();
		// The request starts on every view creation; its callback sets the final text and passes a
		// delay that depends on the outcome to dismissSelfAnim.
		CtsWishMgr.INSTANCE.addToMyWish(new WishResultCallback<BatchAddWishesResponse>() {
			
			@Override
			public void onSuccess(BatchAddWishesResponse response) {
				if(response != null) {
					// Result 0 is success: the message is replaced by the result and action views,
					// and the overlay stays 3000 ms. Result 2 shows the already-added text, and
					// any other code or a null response shows the failure text; both stay 2000 ms.
					if(response.result == 0) {
						messageView.setVisibility(View.GONE);
						resultView.setVisibility(View.VISIBLE);
						actionView.setVisibility(View.VISIBLE);
						actionView.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								CtsActionLogUtil.logCode("c_wishtrip_poi_add_success_click");
								// Set before navigating so that the end of the fade-out skips
								// clearing the locate flag.
								wishAdded = true;
								CtsBusMgr.gotToScheduleHomeUpdateWish(getActivity());
							}
						});
						CtsRedPointController.getInstance().setOrClear(0x2000, true);
						dismissSelfAnim(3000);
					}else if(response.result == 2) {
						messageView.setText("已加入心愿地，请勿重复添加");
						dismissSelfAnim(2000);
					}else {
						messageView.setText("添加心愿失败");
						dismissSelfAnim(2000);
					}
				}else {
					messageView.setText("添加心愿失败");
					dismissSelfAnim(2000);
				}
			}
			
			@Override
			public void onError(ScheduleRequestError error) {
				messageView.setText("添加心愿失败");
				dismissSelfAnim(1500);
			}
		});
		return rootView;
	}

	private void startEnterAnimation() {
		FragmentActivity activity = getActivity();
		if(activity != null) {
			Animation animation = AnimationUtils.loadAnimation(activity, R.anim.schedule_fade_in_fast);
			rootView.setAnimation(animation);
			animation.start();
		}
	}
	
	/**
	 * Set only by the action click and reset at the end of each fade-out; while it is false, the
	 * end of the fade-out calls setNeedLocateWish(false).
	 */
	private boolean wishAdded = false;
	
	public void dismissSelfAnim(long delay)
	{
		// Drops the fade-in first; with no attached activity nothing is scheduled, and the overlay
		// stays until it is touched.
		rootView.clearAnimation();
		FragmentActivity activity = getActivity();
		if(activity != null) {
			final Animation animation = AnimationUtils.loadAnimation(activity, R.anim.schedule_fade_out_fast);
			animation.setAnimationListener(new Animation.AnimationListener() {
				
				@Override
				public void onAnimationStart(Animation arg0) {
					
				}
				
				@Override
				public void onAnimationRepeat(Animation arg0) {
					
				}
				
				@Override
				public void onAnimationEnd(Animation arg0) {
					if(!wishAdded) {
						CtsWishMgr.INSTANCE.setNeedLocateWish(false);
					}
					wishAdded = false;
					dismissSelf();
				}
			});
			// The fade-out starts only after delay ms, and its end handler removes the fragment.
			rootView.postDelayed(new Runnable() {
				
				@Override
				public void run() {
					rootView.startAnimation(animation);
					
				}
			}, delay);
		}
	}
	
	@Override
	public void dismissSelf() {
		try{
			super.dismissSelf();
		}catch (NullPointerException e) {
			
		}
	}
	
}
