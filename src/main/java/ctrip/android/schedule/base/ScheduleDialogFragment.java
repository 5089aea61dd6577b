/*
 * Fragment base with state hooks and a destroy callback. When the fragment is recreated, onCreate
 * gives the saved Bundle to handleSavedState; otherwise it gives the arguments, possibly null, to
 * handleInState. handleOutState writes into the Bundle that later comes back through
 * handleSavedState. The OnDestroyListener fires after super.onDestroy.
 */
package ctrip.android.schedule.base;

import android.os.Bundle;

import ctrip.android.schedule.common.proguard.OnDestroyListener;

/**
 * ctsschedule模块特定的，使用一个结束监听
 */
public abstract class ScheduleDialogFragment extends ScheduleBaseFragment {

    /**
     * Held only in this field, not in any Bundle, so it is lost when the fragment is recreated.
     */
    OnDestroyListener onDestroyListener = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 在系统杀死处理
        if (savedInstanceState != null) {
            // 参数传递：通过Bundle传参数给activity，通过setArguments的方式。如果是通过onSaveInstanceState调用的，Arguments默认就是读这里面的savedState
            handleSavedState(savedInstanceState);
        } else {
            // 非系统杀死调用，直接按原有的方式setArguments
            handleInState(getArguments());
        }
    }

    protected void handleInState(Bundle arguments) {

    }

    protected void handleSavedState(Bundle savedInstanceState) {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        handleOutState(outState);
    }

    protected void handleOutState(Bundle outState) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (onDestroyListener != null)
            onDestroyListener.OnDestroy();
    }

    public void setOnDestroyListener(OnDestroyListener l) {
        this.onDestroyListener = l;
    }

}
