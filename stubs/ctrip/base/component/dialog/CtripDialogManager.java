package ctrip.base.component.dialog;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

/**
 * Stand-in for the host app's dialog manager: shows the dialog a CtripDialogExchangeModel
 * describes as a support DialogFragment under the model's tag (replacing a dialog already shown
 * under it), so CtripFragmentExchangeController.removeFragment(fm, tag) closes it. Button and view
 * callbacks go to the given fragment, else to the activity.
 */
public class CtripDialogManager {

    public static CtripBaseDialogFragmentV2 showDialogFragment(FragmentManager fm, CtripDialogExchangeModel model,
            Fragment fragment, Activity activity) {
        CtripBaseDialogFragmentV2 dialog = model.createDialogFragment();
        dialog.model = model;
        dialog.callbackFragment = fragment;
        dialog.callbackActivity = activity;
        dialog.setCancelable(model.bussinessCancleable && (model.backable || model.spaceable));
        FragmentTransaction ft = fm.beginTransaction();
        Fragment shown = fm.findFragmentByTag(model.tag);
        if (shown instanceof CtripBaseDialogFragmentV2) {
            ft.remove(shown);
        }
        ft.add(dialog, model.tag).commitAllowingStateLoss();
        return dialog;
    }
}
