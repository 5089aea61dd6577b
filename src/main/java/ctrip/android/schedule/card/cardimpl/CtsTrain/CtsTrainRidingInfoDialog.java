/*
 * Shows a full-screen dialog whose close button and content area both finish the hosting activity
 * when tapped. The background view gets a null click listener, so taps on it trigger nothing.
 */
package ctrip.android.schedule.card.cardimpl.CtsTrain;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import ctrip.android.schedule.R;
import ctrip.android.schedule.base.ScheduleDialogFragment;

public class CtsTrainRidingInfoDialog extends ScheduleDialogFragment implements View.OnClickListener {
    public static String TAG = CtsTrainRidingInfoDialog.class.getSimpleName();
    private ImageView imageView;
    private View contentView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.cts_train_riding_info_dialog, container, false);
        imageView = (ImageView) view.findViewById(R.id.closeButton);
        contentView = view.findViewById(R.id.content);
        View bg = view.findViewById(R.id.bg);
        bg.setOnClickListener(null);
        imageView.setOnClickListener(this);
        contentView.setOnClickListener(this);

        return view;
    }

    public static CtsTrainRidingInfoDialog returnInstance() {
        return new CtsTrainRidingInfoDialog();
    }

    @Override
    public void onClick(View v) {
        // Every registered click, from the close button or the content, ends the whole host
        // activity rather than just removing this fragment, so the dialog's screen closes with it.
        getActivity().finish();
    }

    @Override
    public boolean onBackPressed() {
        return super.onBackPressed();
    }
}
