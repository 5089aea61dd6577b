package ctrip.android.fragment.helper;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

/**
 * Stand-in for the host app's fragment helper: adds, replaces and removes fragments on a support
 * FragmentManager. A fragment without a container id goes into the activity's content view; added
 * and replacing fragments go on the back stack under their tag, the first fragment does not.
 */
public class CtripFragmentExchangeController {

    /** Shows the activity's first fragment. */
    public static void initFragment(FragmentManager fm, Fragment fragment, String tag) {
        fm.beginTransaction().add(android.R.id.content, fragment, tag).commitAllowingStateLoss();
    }

    public static void addWithoutAnimFragment(FragmentManager fm, Fragment fragment, String tag) {
        addWithoutAnimFragment(fm, fragment, android.R.id.content, tag);
    }

    public static void addWithoutAnimFragment(FragmentManager fm, Fragment fragment, int containerId, String tag) {
        fm.beginTransaction().add(containerId, fragment, tag).addToBackStack(tag).commitAllowingStateLoss();
    }

    public static void replaceFragment(FragmentManager fm, Fragment fragment, String tag, int containerId) {
        fm.beginTransaction().replace(containerId, fragment, tag).addToBackStack(tag).commitAllowingStateLoss();
    }

    public static void removeFragment(FragmentManager fm, String tag) {
        if (fm != null) {
            removeFragment(fm, fm.findFragmentByTag(tag));
        }
    }

    public static void removeFragment(FragmentManager fm, Fragment fragment) {
        if (fm != null && fragment != null) {
            fm.beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
    }
}
