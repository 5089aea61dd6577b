/*
 * Shows a coupon prompt with a complete button and a close button. The prompt animates in on
 * creation and out when either button is tapped. Both buttons end their exit animation in the
 * shared animationListener, which notifies the OnCompleteListener before removing the dialog. The
 * complete button also records through ScheduleUtilV2 that the promotion has been shown. The
 * animating flag keeps a second tap from starting another exit animation while one is running.
 */
package ctrip.android.schedule.widget.dialog;

import android.os.Bundle;
import ctrip.android.schedule.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import ctrip.android.schedule.base.ScheduleDialogFragment;
import ctrip.android.schedule.util.CtsAnimHelper;
import ctrip.android.schedule.util.ScheduleUtilV2;

public class ScheduleCouponGiveDialog  extends ScheduleDialogFragment {
    public  static final String TAG = "ScheduleCouponGiveDialog";

    private View promptView;
    private View bottomView;


    /**
     * Set when the exit animation starts and cleared when it ends. A second close request during
     * the animation is therefore ignored.
     */
    private boolean animating = false;

    private OnCompleteListener completeListener;

    public static interface OnCompleteListener {
        void onComplete();
    }

    public void setOnCompleteListener(OnCompleteListener completeListener) {
        this.completeListener = completeListener;
    }

    public static ScheduleCouponGiveDialog newInstance(Bundle args){
        ScheduleCouponGiveDialog dialog = new ScheduleCouponGiveDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public View onCreateView( LayoutInflater inflater,  ViewGroup container, Bundle savedInstanceState) {
        View outerView = inflater.inflate(R.layout.cts_coupon_give_prompt_layout, null);
        promptView = outerView.findViewById(R.id.cts_coupon_give_prompt);
        bottomView = outerView.findViewById(R.id.cts_coupon_bottom_view);

        outerView.findViewById(R.id.schedule_complete_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The promotion is recorded at tap time, before the exit animation starts, not
                // when it finishes.
                ScheduleUtilV2.setPromotionFirstShow(v.getContext());
                dismissSelfAnim(animationListener);
            }
        });

        outerView.findViewById(R.id.cts_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissSelfAnim(animationListener);
            }
        });

        showEnterAnim();
        return outerView;
    }



    private void showEnterAnim() {
        CtsAnimHelper.showAnim2(promptView, bottomView);
    }

    /**
     * Shared by both buttons, so closing with the close button also calls onComplete, just as the
     * complete button does.
     */
    private Animation.AnimationListener animationListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart( Animation animation) {
        }

        @Override
        public void onAnimationEnd( Animation animation) {
            if(completeListener != null) {
                completeListener.onComplete();
            }
            animating = false;
            dismissSelf();
        }

        @Override
        public void onAnimationRepeat( Animation animation) {
        }
    };

    /**
     * Unlike the two buttons, this overload ends with a listener that does not call the
     * OnCompleteListener.
     */
    public void dismissSelfAnim() {
        dismissSelfAnim(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animating = false;
                dismissSelf();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

    }

    public void dismissSelfAnim(Animation.AnimationListener l) {
        // Only the first call made while no animation is running reaches CtsAnimHelper. Later
        // calls drop their listener, so onComplete can be skipped if another close is already in
        // progress.
        if(!animating) {
            animating = true;
            CtsAnimHelper.dismissSelfAnim2(promptView, bottomView, l);
        }

    }

}
