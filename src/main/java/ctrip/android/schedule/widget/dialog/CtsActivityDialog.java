/*
 * A dialog fragment for an activity promotion: it shows the current activity's image from the
 * CtsAcitivityMgr singleton, sized to the screen. Tapping the image logs a click, opens the
 * activity's jump URL, updates the activity icon through the event bus and finishes the host
 * activity. Tapping close only finishes the host. The singleton's activity information response
 * and its activity must be set before the view is created, because both the image and the jump URL
 * are read from it.
 */
package ctrip.android.schedule.widget.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import android.support.annotation.Nullable;

import ctrip.android.schedule.R;
import ctrip.android.schedule.base.ScheduleDialogFragment;
import ctrip.android.schedule.common.CtsBusMgr;
import ctrip.android.schedule.module.mainlist.CtsAcitivityMgr;
import ctrip.android.schedule.util.CtsActionLogUtil;
import ctrip.android.schedule.util.CtsDeviceUtil;
import ctrip.android.schedule.util.CtsImageLoader;
import ctrip.android.schedule.widget.RoundAngleImageView;

/**
 * 运营活动入口弹窗
 */
public class CtsActivityDialog extends ScheduleDialogFragment implements View.OnClickListener {

    public static String TAG = CtsActivityDialog.class.getSimpleName();
    private View blankView;
    private ImageView closeIv;
    private RoundAngleImageView adImageView;

    CancelListener cancelListener;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.cts_activity_dialog, container, false);
        initViews(contentView);
        return contentView;
    }

    private void initViews(final View contentView) {
        blankView = contentView.findViewById(R.id.cts_activity_dialog_background);
        closeIv = (ImageView) contentView.findViewById(R.id.cts_activity_dialog_colse_iv);
        closeIv.setOnClickListener(this);
        adImageView = (RoundAngleImageView) contentView.findViewById(R.id.cts_activity_dialog_content_iv);
        adImageView.setOnClickListener(this);
        // Dereferences the response and its activity with no null check, so both must exist when
        // onCreateView runs.
        CtsImageLoader.loadBitmap(CtsAcitivityMgr.instance.getActivityInformationResponse().activity.image, adImageView);
        int screenWidth = CtsDeviceUtil.getDeviceWidth();
        int screenHeight = CtsDeviceUtil.getDeviceHeight();
        ViewGroup.LayoutParams imageViewParams = adImageView.getLayoutParams();
        // On a 1080x1920 screen the image becomes 864 wide and 1152 tall. The params are changed
        // in place during onCreateView, before the view's first layout pass, so the new size
        // applies on that pass.
        imageViewParams.width = (int) (screenWidth * 0.8);
        imageViewParams.height = (int) (screenHeight * 0.6);

    }

    /**
     * Creates the fragment with no arguments; all its content comes from the singleton when the
     * view is built.
     */
    public static CtsActivityDialog returnInstance() {
        CtsActivityDialog activityDialog = new CtsActivityDialog();
        return activityDialog;
    }

    @Override
    public void onClick(View v) {
        // Both clickable views share this listener, so the view id picks the action.
        if (v.getId() == R.id.cts_activity_dialog_content_iv) {
            CtsActionLogUtil.logCode("c_schedule_ad_push_click");
            // The jump URL is read again at click time from the same singleton response.
            CtsBusMgr.go2UrlPage(CtsAcitivityMgr.instance.getActivityInformationResponse().activity.jumpUrl);
            CtsAcitivityMgr.instance.setAcvitityIconByEventBus();
            // The host activity is finished, not just the dialog. overridePendingTransition(0, 0)
            // removes the exit transition.
            getActivity().finish();
            getActivity().overridePendingTransition(0, 0);
        } else if (v.getId() == R.id.cts_activity_dialog_colse_iv) {
            getActivity().finish();
            getActivity().overridePendingTransition(0, 0);
        }
    }

    public void setCancelListener(CancelListener DialogFragment_listener) {

        this.cancelListener = DialogFragment_listener;

    }

    public interface CancelListener {

    }

    @Override
    public boolean onBackPressed() {
        return super.onBackPressed();
    }
}
