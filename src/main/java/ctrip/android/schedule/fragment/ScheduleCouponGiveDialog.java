/*
 * Shows a coupon prompt whose prompt and bottom views animate in as the view is created and
 * animate out before the dialog closes. Both the complete button and the close button run the same
 * exit listener, so the registered OnCompleteListener is notified on either path; the complete
 * button also records the promotion first-show flag. The public no-argument dismissSelfAnim()
 * closes without notifying. A shared dismissing flag stays set from the start of an exit animation
 * until its end, so repeated taps start only one exit.
 */
package ctrip.android.schedule.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import ctrip.android.schedule.R;
import ctrip.android.schedule.base.ScheduleDialogFragment;
import ctrip.android.schedule.util.AnimHelper;
import ctrip.android.schedule.util.ScheduleUtil;

/**
 * 优惠券领取成功弹层【我的日程】
 */

public class ScheduleCouponGiveDialog extends ScheduleDialogFragment {

    public static final String TAG = "ScheduleCouponGiveDialog";

    public interface OnCompleteListener {
        void onComplete();
    }

    private View promptView;
    private View bottomView;
    private OnCompleteListener completeListener;

    public void setOnCompleteListener(OnCompleteListener completeListener) {
        this.completeListener = completeListener;
    }

    /**
     * The bundle is stored unchanged as the fragment arguments; nothing in this class reads a key
     * from it.
     */
    public static ScheduleCouponGiveDialog newInstance(Bundle args) {

        Bundle bundle = args;
        ScheduleCouponGiveDialog fragment = new ScheduleCouponGiveDialog();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.cts_coupon_give_prompt_layout, null);
        promptView = rootView.findViewById(R.id.cts_coupon_give_prompt);
        bottomView = rootView.findViewById(R.id.cts_coupon_bottom_view);
        rootView.findViewById(R.id.schedule_complete_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is recorded when the button is tapped, before the exit animation runs,
                // so it is stored even if the animation never finishes.
                ScheduleUtil.setPromotionFirstShow(v.getContext());
                dismissSelfAnim(dismissAnimListener);
            }
        });
        rootView.findViewById(R.id.cts_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This uses the same listener as the complete button, so closing also calls
                // completeListener.
                dismissSelfAnim(dismissAnimListener);
            }
        });
        // promptView and bottomView must already be assigned here, because the entry animation
        // acts on both.
        showEntryAnim();
        return rootView;
    }

    private void showEntryAnim() {
        AnimHelper.showAnim2(promptView, bottomView);
    }

    /**
     * This exit path skips completeListener. It only clears the flag and dismisses when the
     * animation ends.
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
     * This is true while an exit animation is running. It is reset in each end callback just
     * before dismissSelf().
     */
    private boolean dismissing = false;
    private Animation.AnimationListener dismissAnimListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // The listener is optional. When it is set, it runs before the dialog is removed.
            if (completeListener != null) {
                completeListener.onComplete();
            }
            dismissing = false;
            dismissSelf();
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    };

    public void dismissSelfAnim(Animation.AnimationListener animationListener) {
        // A second request during a running exit is ignored, including the listener it passes.
        if (!dismissing) {
            dismissing = true;
            AnimHelper.dismissSelfAnim2(promptView, bottomView, animationListener);
        }
    }
}
