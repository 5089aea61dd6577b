/*
 * Shows a panel after a card is added. It displays the add time passed in the arguments under
 * ADD_TIME and forwards taps on the panel to a GotoLookCallback. onCreate reads the text before
 * onCreateView binds it to the date view. The static showAnim and hideAnim add or remove a
 * fragment by tag using the same pair of slide animations, and dismissSelfAnim removes this
 * instance the same way.
 */
package ctrip.android.schedule.widget.dialog;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import ctrip.android.schedule.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ctrip.android.schedule.base.ScheduleBaseFragment;

public class ScheduleCardAddCompleteFragment extends ScheduleBaseFragment {

    public static String TAG = "ScheduleCardAddCompleteFragment";

    public static final String ADD_TIME = "ADD_TIME";

    private String addTimeText;

    private TextView dateView;

    private GotoLookCallback gotoLookCallback;

    /**
     * Only clicks from the toast layout act. If no callback has been set through setGotoLook, the
     * tap does nothing.
     */
    private View.OnClickListener toastClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int i = v.getId();
            if (i == R.id.schedule_card_add_complete_toast_layout) {
                if (gotoLookCallback != null) {
                    gotoLookCallback.gotoLook();
                }

            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initDate(getArguments());
    }

    /**
     * With a null bundle, addTimeText stays null and the date view is shown empty.
     */
    public void initDate(Bundle bundle) {
        if (bundle != null){
            addTimeText = bundle.getString(ADD_TIME);
        }
    }

    /**
     * 弹出 显示 用来显示 fragment
     */
    public static void showAnim(FragmentManager fragmentManager, Fragment fragment, int viewId, String tag) {
        // commitAllowingStateLoss lets the add go through even after the host has saved its state,
        // at the cost that this change may be missing when that saved state is restored.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(R.anim.cts_schedule_down_in, R.anim.cts_schedule_down_out);
        transaction.add(viewId, fragment, tag);
        transaction.commitAllowingStateLoss();
    }
    /**
     * 隐藏 弹出框
     */
    public static void hideAnim(FragmentManager fragmentManager, String tag) {
        // Does nothing when no fragment carries that tag, so a second call after removal has no
        // effect.
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment != null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.setCustomAnimations(R.anim.cts_schedule_down_in, R.anim.cts_schedule_down_out);
            transaction.remove(fragment);
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * 删除本身这个fragment
     */
    public void dismissSelfAnim() {
        // getFragmentManager() returns null when the fragment is not attached, so this must be
        // called while the fragment is attached.
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(R.anim.cts_schedule_down_in, R.anim.cts_schedule_down_out);
        transaction.remove(this);
        transaction.commitAllowingStateLoss();
    }

    public static abstract interface GotoLookCallback {
        void gotoLook();
    }

    public void setGotoLook(GotoLookCallback callback) {
        gotoLookCallback = callback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.cts_schedule_card_add_complete_layout, null);
        bindViews(view);
        return view;
    }

    private void bindViews(View view) {
        //跳转按钮
        view.findViewById(R.id.schedule_card_add_complete_toast_layout).setOnClickListener(toastClickListener);
        //卡片添加的日期
        dateView = (TextView)view.findViewById(R.id.schedule_add_card_date);
        dateView.setText(addTimeText);
    }
}
