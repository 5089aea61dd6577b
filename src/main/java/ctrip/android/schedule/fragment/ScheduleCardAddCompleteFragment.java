/*
 * Shows a small tappable notice with the date a card was added to, and forwards a tap on it to a
 * callback. Callers add and remove it with the static helpers, which use the same slide animations
 * as dismissSelfAnim. The date travels in the arguments and is read again when the view is bound.
 */
package ctrip.android.schedule.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ctrip.android.fragment.CtripServiceFragment;
import ctrip.android.schedule.R;

/**
 * 添加卡片完成的提示,提示用户已添加到那一天,点击可跳到那一天
 */
public class ScheduleCardAddCompleteFragment extends CtripServiceFragment {
    public static String TAG = "ScheduleCardAddCompleteFragment";
    private static final String ADD_DATE = "ADD_DATE";
    private TextView dateView;
    private String date;

    /**
     * Used when the framework recreates the fragment; the date then comes only from the arguments.
     */
    public ScheduleCardAddCompleteFragment() {
    }

    /**
     * The date is also kept in the arguments, so a toast that the system recreates through the
     * empty constructor shows it again.
     */
    public ScheduleCardAddCompleteFragment(String dateStr) {
        date = dateStr;
        Bundle arguments = new Bundle();
        arguments.putString(ADD_DATE, dateStr);
        setArguments(arguments);
    }

    private GotoLookCallback gotoLookCallback;

    /**
     * Adds rather than replaces, so the notice sits over whatever the container already holds.
     * commitAllowingStateLoss lets this run after the activity has saved its state, at the cost
     * that the change may not be restored.
     */
    public static void showAnim(FragmentManager fm, Fragment fragment, int containerId, String tag) {
        FragmentTransaction manager = fm.beginTransaction();
        manager.setCustomAnimations(
                R.anim.cts_schedule_down_in,
                R.anim.cts_schedule_down_out);
        manager.add(containerId, fragment, tag);
        manager.commitAllowingStateLoss();
    }

    /**
     * Does nothing when no fragment has the tag, so calling it twice is harmless.
     */
    public static void hideAnim(FragmentManager fm, String tag) {
        Fragment fragment = fm.findFragmentByTag(tag);
        if (null != fragment) {
            FragmentTransaction manager = fm.beginTransaction();
            manager.setCustomAnimations(
                    R.anim.cts_schedule_down_in,
                    R.anim.cts_schedule_down_out);
            manager.remove(fragment);
            manager.commitAllowingStateLoss();
        }
    }

    public void dismissSelfAnim() {
        // Must be called while the fragment is attached, since the result of getFragmentManager is
        // used directly.
        FragmentManager manager = getFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.setCustomAnimations(R.anim.cts_schedule_down_in, R.anim.cts_schedule_down_out);
        transaction.remove(this);
        transaction.commitAllowingStateLoss();
    }


    public interface GotoLookCallback {
        void gotoLook();

    }


    /**
     * Only the toast layout is wired to this listener. With no callback set, a tap does nothing.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.schedule_card_add_complete_toast_layout:
                    if (gotoLookCallback != null) {
                        gotoLookCallback.gotoLook();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    public void setGotoLook(GotoLookCallback gotoLook) {
        this.gotoLookCallback = gotoLook;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.cts_schedule_card_add_complete_layout, null);
        bindViews(view);
        return view;
    }

    private void bindViews(View view) {
        view.findViewById(R.id.schedule_card_add_complete_toast_layout).setOnClickListener(clickListener);
        dateView = (TextView) view.findViewById(R.id.schedule_add_card_date);
        // The arguments take priority over the field, so the date constructor and a recreated
        // instance show the same text.
        if (getArguments() != null) {
            date = getArguments().getString(ADD_DATE);
        }
        dateView.setText(date);
    }
}
