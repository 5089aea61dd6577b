/*
 * Base fragment that splits state restoring in onCreate: a saved state goes to onRestoreState,
 * otherwise the fragment arguments go to onRestoreArguments. Saving calls onSaveState after the
 * superclass has saved. All three hooks do nothing by default.
 */
package ctrip.android.schedule.fragment;

import android.os.Bundle;

import ctrip.android.fragment.CtripServiceFragment;

public abstract class ScheduleBaseFragment extends CtripServiceFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only one hook runs per creation, so after a restore from saved state, onRestoreArguments
        // is not called. The arguments it receives may be null if none were set.
        if (savedInstanceState != null) {
            onRestoreState(savedInstanceState);
        } else {
            onRestoreArguments(getArguments());
        }
    }

    protected void onRestoreArguments(Bundle arguments) {

    }

    protected void onRestoreState(Bundle savedInstanceState) {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        onSaveState(outState);
    }
    protected void onSaveState(Bundle bundle) {

    }

}
