/*
 * Shows an overlay in which a recommendation bitmap and a label view are placed at vertical
 * offsets given by the caller. onCreate reads the offsets and the bitmap from the arguments before
 * onCreateView uses them to set layout params. The label fades in. A tap anywhere on the overlay
 * fades the label out and then dismisses the dialog. A dismissing flag stops repeated taps from
 * starting a second fade-out.
 */
package ctrip.android.schedule.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import ctrip.android.schedule.R;
import ctrip.android.schedule.base.ScheduleDialogFragment;
import ctrip.android.schedule.util.AnimHelper;
import ctrip.android.schedule.util.ScheduleUtil;

public class ScheduleCouponTripPopDialog extends ScheduleDialogFragment {

    public static final String TAG = "ScheduleCouponTripPopDialog";

    private ImageView labelImage;
    private View labelView;
    private View maskView;
    private int viewX;
    private int viewY;
    private int labelX;
    private int labelY;
    private Bitmap recommendBitmap;
    /**
     * These side margins for the label are in dp and are converted to pixels in onCreateView. For
     * example, leftMargin 7 becomes dip2px(activity, 7).
     */
    public static final int rightMargin = 7;
    public static final int leftMargin = 7;

    /**
     * These are the argument keys. Callers put ints under the four position keys and a Bitmap
     * parcelable under RECOMMEND_BITMAP.
     */
    public static final String RECOMMEND_VIEW_X = "View_X";
    public static final String RECOMMEND_VIEW_Y = "View_Y";
    public static final String RECOMMEND_LABEL_X = "Label_X";
    public static final String RECOMMEND_LABEL_Y = "Label_Y";
    public static final String RECOMMEND_BITMAP = "rec_Bitmap";

    /**
     * args must not be null, because onCreate calls getInt on getArguments() directly.
     */
    public static ScheduleCouponTripPopDialog newInstance(Bundle args) {

        Bundle bundle = args;
        ScheduleCouponTripPopDialog fragment = new ScheduleCouponTripPopDialog();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // Bundle.getInt returns 0 for a missing key, so an absent offset puts that view at the
        // top.
        viewX = arguments.getInt(RECOMMEND_VIEW_X);
        viewY = arguments.getInt(RECOMMEND_VIEW_Y);
        labelX = arguments.getInt(RECOMMEND_LABEL_X);
        labelY = arguments.getInt(RECOMMEND_LABEL_Y);
        // The bitmap may be absent. onCreateView checks it for null before using it.
        recommendBitmap = arguments.getParcelable(RECOMMEND_BITMAP);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.cts_coupon_pop_layout, null);
        labelImage = (ImageView) rootView.findViewById(R.id.cts_recommend_label_imageview);

        labelView = rootView.findViewById(R.id.cts_label_view);
        maskView = rootView.findViewById(R.id.cts_mask_view);

        // The image spans the full width and starts viewY pixels from the top. For example, viewY
        // 300 gives a topMargin of 300.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = viewY;
        // The bitmap is shown and the new params are applied only if it exists and has not been
        // recycled. Otherwise the image keeps its layout from the XML.
        if (recommendBitmap != null && !recommendBitmap.isRecycled()) {
            labelImage.setImageBitmap(recommendBitmap);
            labelImage.setLayoutParams(layoutParams);
        }

        // The label's own params are copied so that their width and height are kept, and then only
        // the top and side margins are replaced.
        RelativeLayout.LayoutParams labelParams = new RelativeLayout.LayoutParams(labelView.getLayoutParams());
        labelView.measure(ScheduleUtil.getScreenWidth(), ScheduleUtil.getScreenHeight());
        labelParams.topMargin = labelY;
        labelParams.leftMargin = ScheduleUtil.dip2px(getActivity(), leftMargin);
        labelParams.rightMargin = ScheduleUtil.dip2px(getActivity(), rightMargin);
        labelView.setLayoutParams(labelParams);

        // The whole overlay acts as the dismiss target, so a tap anywhere starts the fade-out.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissSelfAnim();
            }
        });

        showLabelAnim();
        return rootView;
    }

    private void showLabelAnim() {
        AnimHelper.showAnimWithAlpha(labelView, null);
    }

    /**
     * This is set when the fade-out starts and cleared in onAnimationEnd just before the dialog is
     * removed.
     */
    private boolean dismissing = false;
    private Animation.AnimationListener dismissAnimListener = new Animation.AnimationListener() {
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
    };

    public void dismissSelfAnim() {
        // While a fade-out is running, further taps do nothing.
        if (!dismissing) {
            dismissing = true;
            AnimHelper.hideAnimWithAlpha(labelView, dismissAnimListener);
        }
    }

}
