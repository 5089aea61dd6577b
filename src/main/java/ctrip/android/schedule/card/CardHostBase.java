/*
 * Abstract host for cards, where subclasses supply a fragment and a readiness check. The host
 * activity is the fragment's activity, or the application's current activity when there is no
 * fragment. The binding hook does nothing by default, and dismissible and padding height default
 * to false and 0.
 */
package ctrip.android.schedule.card;

import android.app.Activity;
import android.support.v4.app.Fragment;

import ctrip.android.schedule.business.generate.model.ScheduleCardInformationModel;
import ctrip.base.component.CtripBaseApplication;

public abstract class CardHostBase {


    public abstract Fragment getFragment();

    public Activity getHostActivity() {
        Fragment fragment = getFragment();
        Activity act = null;
        if (fragment != null) {
            act = fragment.getActivity();
        } else {
            act = CtripBaseApplication.getInstance().getCurrentActivity();
        }
        return act;
    }

    public void onBindCard(ScheduleCardInformationModel cardInformationModel) {
    }

    public abstract boolean isReady();

    public boolean isDismissible() {
        return false;
    }

    public int getPaddingHeight() {
        return 0;
    }


}
