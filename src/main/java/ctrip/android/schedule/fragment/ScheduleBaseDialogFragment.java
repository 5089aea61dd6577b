/*
 * DialogFragment base that wraps an optional custom view in a clickable FrameLayout, where a tap
 * on the frame outside that view dismisses the dialog. The arguments SpaceCancel (frame tap) and
 * BackCancel (fed to setCancelable) switch these off and both default to true.
 */
package ctrip.android.schedule.fragment;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import ctrip.android.fragment.helper.CtripFragmentExchangeController;

public class ScheduleBaseDialogFragment extends DialogFragment {
    protected View customerView;
    protected boolean isSpackClickCancel = true;
    protected boolean isBackCancel = true;

    public ScheduleBaseDialogFragment() {
    }

    /**
     * The view is held only in a field, not in the arguments, so an instance rebuilt through the
     * no-argument constructor has no custom view and shows an empty frame.
     */
    public ScheduleBaseDialogFragment(View customerView) {
        this.customerView = customerView;
    }

    public static ScheduleBaseDialogFragment newInstance(View customerView) {
        return new ScheduleBaseDialogFragment(customerView);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // setStyle is called before super.onCreate so that the style is in place before the dialog
        // is created.
        setStyle(STYLE_NO_FRAME, 2131165533);
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            isSpackClickCancel = bundle.getBoolean("SpaceCancel", true);
            isBackCancel = bundle.getBoolean("BackCancel", true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout baseView = new FrameLayout(getActivity());
        baseView.setClickable(true);
        baseView.setOnClickListener(clickListener);
        // The custom view is added only when it already has layout params and no parent. Making it
        // clickable lets it consume its own taps, so only taps on the bare frame reach
        // clickListener.
        if (customerView != null && customerView.getLayoutParams() != null) {
            if (customerView.getParent() == null)
                baseView.addView(customerView, customerView.getLayoutParams());
            customerView.setClickable(true);
        }
        // BackCancel is applied as the fragment's cancelable flag.
        setCancelable(isBackCancel);
        return baseView;
    }

    /**
     * Removes the fragment through the exchange controller instead of calling dismiss.
     */
    public void dismissSelf() {
        CtripFragmentExchangeController.removeFragment(getFragmentManager(), this);
    }

    protected View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (isSpackClickCancel)
                dismiss();
        }
    };
}
