/*
 * Shows a guide image, loaded from a remote address, over a mask view. A tap on the mask or on the
 * close button logs a click event (close button only), lets the card list show its filter,
 * finishes the host activity and turns off the new-guide switch. The only way this class closes
 * the guide is through the host activity.
 */
package ctrip.android.schedule.module.newguide;

import android.os.Bundle;
import ctrip.android.schedule.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import ctrip.android.schedule.base.ScheduleDialogFragment;
import ctrip.android.schedule.common.CtsCardsListShowDataMgr;
import ctrip.android.schedule.common.CtsStatusMemoryMgr;
import ctrip.android.schedule.common.CtsSwitchMgr;
import ctrip.android.schedule.util.CtsActionLogUtil;
import ctrip.android.schedule.util.ScheduleUtilV2;

public class ScheduleNewerGuideDialogV2 extends ScheduleDialogFragment implements View.OnClickListener {

    public static String TAG = ScheduleNewerGuideDialogV2.class.getSimpleName();

    CancelListener cancelListener;

    private TextView closeButton;
    private ImageView guideImage;

    private View maskView;


    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.cts_newer_guide_layout_v2, container, false);
        closeButton = view.findViewById(R.id.close_btn);
        guideImage = view.findViewById(R.id.cts_guide_iv);
        maskView = view.findViewById(R.id.cts_mask_view);
        maskView.setOnClickListener(this);
        // The image gets a null listener, so taps on it are not handled by this class and do not
        // close the guide.
        guideImage.setOnClickListener(null);
        closeButton.setOnClickListener(this);
        ScheduleUtilV2.loadBitmap("https://pages.example/schedule/photo/bg_popwindow_v713.png", guideImage);
        return view;
    }

    /**
     * Each call builds a fresh fragment with no arguments, so no state carries over between
     * instances.
     */
    public static ScheduleNewerGuideDialogV2 returnInstance() {
        ScheduleNewerGuideDialogV2 scheduleNewerGuideDialogV2 = new ScheduleNewerGuideDialogV2();
        return scheduleNewerGuideDialogV2;
    }


    @Override
    public boolean onBackPressed() {
        return super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.close_btn) {

            // The event name depends on whether the status manager reports cards, so guide clicks
            // with and without cards are counted apart.
            String actionCode = CtsStatusMemoryMgr.instance.isHasCards() ? "c_schedule_guide_click" : "c_schedule_empty_guide_click";
            CtsActionLogUtil.logCode(actionCode);

        }

        // This and the steps below run for both the close button and the mask.
        CtsCardsListShowDataMgr.getInstance().setCanShowFilter(true);

        // The guide closes by finishing the whole host activity, and the switch is turned off
        // after that call.
        getActivity().finish();
        CtsSwitchMgr.trunOff(CtsSwitchMgr.KEY_CTS_NEW_GUIDE_SWITCH);

    }

    public interface CancelListener {
    }

    public void setCancelListener(CancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }
}
