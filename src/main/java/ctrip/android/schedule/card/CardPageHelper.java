/*
 * Base for card page helpers: subclasses supply the fragment and action handling, while the other
 * methods have overridable defaults.
 */
package ctrip.android.schedule.card;

import android.app.Activity;
import android.support.v4.app.Fragment;

import ctrip.android.schedule.business.generate.model.TravelCardInformationModel;
import ctrip.base.component.CtripBaseApplication;

public abstract class CardPageHelper {

    public abstract boolean hasPendingAction();

    public abstract void dispatchAction(String actionName, String[] paramArray, TravelCardInformationModel card);

    public abstract Fragment getFragment();

    public Activity getHostActivity() {
        // Prefers the fragment's own activity; without a fragment it falls back to the
        // application's current activity.
        Fragment fragment = getFragment();
        if (fragment != null) {
            return fragment.getActivity();
        }

        return CtripBaseApplication.getInstance().getCurrentActivity();
    }

    /**
     * Does nothing by default; subclasses may override it to react to card changes.
     */
    public void onModelChanged(TravelCardInformationModel card) {
    }

    public boolean isCardEditable() {
        return false;
    }

    public int getMaxCount() {
        return 0;
    }

}
