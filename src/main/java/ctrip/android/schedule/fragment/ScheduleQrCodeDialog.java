/*
 * Shows one or more QR codes in a swipeable pager inside a full-screen drag container, with a row
 * of dots marking the current page. The list of code models can be restored from saved state, is
 * handed to the pager adapter when the view is built, and can later be refilled through
 * notifyDataSetChanged, which also rebuilds the dots. Tapping the container or dragging it out
 * plays an exit animation through AnimHelper, and the fragment dismisses itself only when that
 * animation ends.
 */
package ctrip.android.schedule.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.LinearLayout;

import ctrip.android.schedule.R;
import ctrip.android.schedule.adapter.QrCodeAdapter;
import ctrip.android.schedule.base.ScheduleDialogFragment;
import ctrip.android.schedule.business.generate.model.FetchQrCodeInformationModel;
import ctrip.android.schedule.util.AnimHelper;
import ctrip.android.schedule.util.CtsDeviceUtil;
import ctrip.android.schedule.widget.CtsOuterVerticalDragView;

import java.util.ArrayList;
import java.util.List;

public class ScheduleQrCodeDialog extends ScheduleDialogFragment {

    // Constants
    public static final String TAG = "ScheduleQrCodeDialog";


    ViewPager qrCodeViewPager;
    LinearLayout dotsContainer;

    // View
    private CtsOuterVerticalDragView outerDragView;
    private View needDragView;
    private View maskView;

    private QrCodeAdapter qrCodeAdapter;
    private List<View> dotViews = new ArrayList<>();

    /**
     * The same list object is given to the adapter in setupViews and later refilled in place, so
     * once the view exists its contents are replaced rather than the field reassigned.
     */
    private ArrayList<FetchQrCodeInformationModel> qrCodeInfoList = new ArrayList<>();

    public static ScheduleQrCodeDialog newInstance(Bundle bundle) {
        ScheduleQrCodeDialog dialog = new ScheduleQrCodeDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    protected void handleInState(Bundle savedInstanceState) {
        super.handleInState(savedInstanceState);
        if (savedInstanceState != null) {
            // A missing key or a null value leaves the empty default list in place, so the pager
            // starts with no pages and no dots.
            ArrayList<FetchQrCodeInformationModel> savedList = (ArrayList<FetchQrCodeInformationModel>) savedInstanceState.getSerializable(QR_CODE_INFO);
            if (savedList != null) {
                qrCodeInfoList = savedList;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // InflateView
        outerDragView = (CtsOuterVerticalDragView) inflater.inflate(R.layout.cts_qr_code_layout, null);
        maskView = outerDragView.findViewById(R.id.cts_mask_view);
        needDragView = outerDragView.findViewById(R.id.cts_need_drag_view);

        qrCodeViewPager = (ViewPager) outerDragView.findViewById(R.id.cts_viewPager);
        dotsContainer = (LinearLayout) outerDragView.findViewById(R.id.dotsLL);
        // Selecting a page rebuilds every dot so that the newly current index gets the selected
        // state.
        qrCodeViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                refreshDots();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        setupViews();

        showEnterAnim();
        return outerDragView;
    }

    private void setupViews() {
        qrCodeAdapter = new QrCodeAdapter(getActivity(), qrCodeInfoList);
        qrCodeViewPager.setAdapter(qrCodeAdapter);

        outerDragView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissSelfAnim();
            }
        });
        outerDragView.setOnVerticalDragListener(new CtsOuterVerticalDragView.OnVerticalDragListener() {
            @Override
            public void onVerticalDragExit() {
                dismissSelfAnim();
            }
        });
        // Draws the initial dots; with an empty list the container stays empty.
        refreshDots();
    }

    /**
     * Must only be called after onCreateView, because qrCodeAdapter is null until setupViews runs.
     * The list is cleared and refilled in place so the adapter keeps reading the same list object.
     */
    public void notifyDataSetChanged(List<FetchQrCodeInformationModel> qrCodeInfos) {
        qrCodeInfoList.clear();
        qrCodeInfoList.addAll(qrCodeInfos);
        qrCodeAdapter.notifyDataSetChanged();
        refreshDots();
    }

    /**
     * 刷新点点
     */
    private void refreshDots() {
        // Rebuilds from scratch on each call: for 3 codes with page 1 current, dots 0 and 2 get
        // setDotState(false) and dot 1 gets setDotState(true).
        dotViews.clear();
        dotsContainer.removeAllViews();
        for (int i = 0; i < qrCodeInfoList.size(); i++) {
            View sub = createDotView();
            setDotState(sub, i == qrCodeViewPager.getCurrentItem());
            dotsContainer.addView(sub);
            dotViews.add(sub);
        }
    }

    private void setDotState(View sub, boolean dotState) {
        sub.setBackgroundResource(dotState ? R.drawable.cts_dot_normal : R.drawable.cts_dot_focused);
    }

    /**
     * 创建一个点
     */
    private View createDotView() {
        View result = new View(getActivity());
        // Each dot is a 5dp square converted to pixels, while the margins of 2 are passed as raw
        // pixels, not dp.
        int i = CtsDeviceUtil.getPixelFromDip(5.0F);
        int j = CtsDeviceUtil.getPixelFromDip(5.0F);
        LinearLayout.LayoutParams dotLp = new LinearLayout.LayoutParams(i, j);
        dotLp.setMargins(2, 2, 2, 2);
        result.setBackgroundResource(R.drawable.cts_dot_normal);
        result.setLayoutParams(dotLp);
        return result;
    }


    /**
     * 初始显示动画
     */
    private void showEnterAnim() {
        AnimHelper.showAnim(maskView, needDragView);
    }


    public void dismissSelfAnim() {
        dismissSelfAnim(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                isDismissing = false;
                dismissSelf();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    private boolean isDismissing = false;

    /**
     * 消失动画
     */
    public void dismissSelfAnim(Animation.AnimationListener listener) {
        // The flag blocks a second exit animation when a tap and a drag-out both fire; the
        // no-argument overload clears it in onAnimationEnd just before dismissing.
        if (!isDismissing) {
            isDismissing = true;
            AnimHelper.dismissSelfAnim(maskView, needDragView, listener);
        }
    }


    // =======================================================================
    // Constants
    // =======================================================================
    public static final String QR_CODE_INFO = "qr_code_info";

}
