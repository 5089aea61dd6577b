package ctrip.android.activity.manager;

import android.support.v4.app.FragmentManager;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.fragment.CtripServiceFragment;
import ctrip.android.fragment.dialog.CtripBaseDialogFragmentV2;
import ctrip.base.logical.model.exchangeModel.CtripDialogExchangeModel;

/**
 * Stand-in for the host app's dialog manager of the old framework: delegates to the new
 * framework's ctrip.base.component.dialog.CtripDialogManager.
 */
public class CtripDialogManager {

    public static CtripBaseDialogFragmentV2 showDialogFragment(FragmentManager fm, CtripDialogExchangeModel model,
            CtripServiceFragment fragment, CtripBaseActivityV2 activity) {
        return (CtripBaseDialogFragmentV2) ctrip.base.component.dialog.CtripDialogManager.showDialogFragment(fm, model,
                fragment, activity);
    }
}
