/*
 * Full-screen frameless dialog fragment that shows a caller-supplied view inside a clickable
 * FrameLayout. Taps on the frame outside that view dismiss the dialog unless the SpaceCancel
 * argument is false. The BackCancel argument drives setCancelable, and both arguments default to
 * true.
 */
package ctrip.android.schedule.base;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import ctrip.android.schedule.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import ctrip.android.basebusiness.fragment.CtripFragmentExchangeController;

public class ScheduleBaseDialogFragment extends DialogFragment {

    protected boolean isSpackClickCancel = true;//点击空白处取消，默认取消
    protected boolean isBackCancel = true;//返回键是否取消

    public static ScheduleBaseDialogFragment newInstance() {
        return new ScheduleBaseDialogFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // setStyle comes before super.onCreate so the style is in place before the dialog is
        // created.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.ThemeHolo);
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            isSpackClickCancel = bundle.getBoolean("SpaceCancel", true);
            isBackCancel = bundle.getBoolean("BackCancel", true);
        }
    }

    protected View.OnClickListener clickListener = new View.OnClickListener() {//点击空白处的响应

        @Override
        public void onClick(View v) {
            if (isSpackClickCancel) {
                dismiss();
            }
        }
    };

    protected View customerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout frameLayout = new FrameLayout(getActivity());//内容充满空白
        // A clickable child consumes its own taps, so only taps on the frame outside customerView
        // reach clickListener.
        frameLayout.setClickable(true);
        frameLayout.setOnClickListener(clickListener);

        // setViews must be called before onCreateView. A view without layout params is not shown,
        // and a view that already has a parent is not added again.
        if (customerView != null && customerView.getLayoutParams() != null) {
            if (customerView.getParent() == null) {
                frameLayout.addView(customerView, customerView.getLayoutParams());
            }
            customerView.setClickable(true);
        }
        // With isBackCancel false, the back key does not close the dialog.
        setCancelable(isBackCancel);
        return frameLayout;
    }

    public void setViews(View customerView) {
        this.customerView = customerView;
    }

    public void dismissSelf() {
        CtripFragmentExchangeController.removeFragment(getFragmentManager(), this);
    }
}
