/*
 * Hosts the passenger filter screens in the single container activity_root. It needs intent extras
 * and finishes without them. With a stored selection it opens ScheduleFilterPersonalFragment,
 * otherwise ScheduleFilterChooseMeFragment, and passes the extras to either one as arguments. The
 * back key closes only the choose-me fragment when both fragments are present, and otherwise
 * finishes the activity.
 */
package ctrip.android.schedule.module.passengerfilter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import ctrip.android.schedule.R;
import android.view.KeyEvent;

import ctrip.android.schedule.base.ScheduleBaseActivity;
import ctrip.android.schedule.common.model.PassengerInfo;
import ctrip.android.schedule.util.CtsFragmentManager;

import java.util.ArrayList;

public class ScheduleFilterPersonalActivity extends ScheduleBaseActivity {
    Bundle extras;
    /**
     * Container view id where every fragment of this flow is shown; ScheduleFilterChooseMeFragment
     * uses it too.
     */
    public static int activity_root = R.id.detail_footer;
    /**
     * Argument key for the list of card names that ScheduleFilterChooseMeFragment reads in
     * onCreate.
     */
    public static String CARD_PERSONAL_LIST = "card_personal_list";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        extras = getIntent().getExtras();
        // The extras become the fragments' arguments, so without them the activity closes before
        // any layout is set.
        if (extras == null) {
            this.finish();
            return;
        }
        setContentView(R.layout.cts_card_detail_layout);
        FragmentManager fm = getSupportFragmentManager();
        ArrayList<PassengerInfo> passengerInfos = SchedulePersonalFilterHelper.getMyInfoFromSharedPre();
        // A non-empty stored selection, such as the one the choose-me fragment's next button
        // saves, opens the personal fragment directly.
        if (passengerInfos != null && !passengerInfos.isEmpty()) {//选个人
            CtsFragmentManager.showFragment(fm, ScheduleFilterPersonalFragment.newInstance(extras),
                    "ScheduleFilterPersonalFragment", activity_root);
            // Runs the add right away so the fragment can be found by its tag, as onKeyDown does.
            fm.executePendingTransactions();
        } else {
            CtsFragmentManager.showFragment(fm, ScheduleFilterChooseMeFragment.newInstance(extras),
                    ScheduleFilterChooseMeFragment.TAG, activity_root);
            fm.executePendingTransactions();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Starts as true so the back key is always consumed, even when the manager is null and
        // nothing else happens.
        boolean result = true;
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            FragmentManager fm = getSupportFragmentManager();
            if (fm != null) {
                boolean isPersonalVisible = false;

                // Tags must match the literals used when the fragments were shown. A fragment
                // found under a tag but of another type counts as absent.
                Fragment personalFragment = fm.findFragmentByTag("ScheduleFilterPersonalFragment");
                if (personalFragment != null && (personalFragment instanceof ScheduleFilterPersonalFragment)) {
                    isPersonalVisible = true;
                } else {
                    isPersonalVisible = false;
                }

                boolean isChoosemeVisible = false;
                Fragment choosemeFragment = fm.findFragmentByTag(ScheduleFilterChooseMeFragment.TAG);
                if (choosemeFragment != null && (choosemeFragment instanceof ScheduleFilterChooseMeFragment)) {
                    isChoosemeVisible = true;
                } else {
                    isChoosemeVisible = false;
                }

                // When both fragments are present, back only dismisses the choose-me fragment. Any
                // other state, such as the choose-me fragment alone, closes the activity.
                if (isChoosemeVisible && isPersonalVisible) {
                    ((ScheduleFilterChooseMeFragment) choosemeFragment).dismissSelf();
                } else {
                    this.finish();
                }
            }
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }
}
