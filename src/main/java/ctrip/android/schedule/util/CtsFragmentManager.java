/*
 * Adds or removes a fragment in a single transaction, each committed with commitAllowingStateLoss.
 * A call made after the host's state is saved therefore does not throw, but the change can be lost
 * if that state is restored.
 */
package ctrip.android.schedule.util;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

/**
 * Fragment 工具类
 */

public class CtsFragmentManager {

    public static void showFragment(FragmentManager fragmentManager, Fragment targetFragment, String tag) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // With no container id, the fragment is added without being placed in any view container.
        transaction.add(targetFragment, tag);
        transaction.commitAllowingStateLoss();
    }

    public static void showFragment(FragmentManager fragmentManager, Fragment targetFragment, String tag,int containerId) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(containerId, targetFragment, tag);
        transaction.commitAllowingStateLoss();
    }

    public static void removeFragment(FragmentManager fragmentManager, String fragmentTag) {
        // When no fragment has this tag, the overload below receives null and does nothing.
        Fragment fragment = fragmentManager.findFragmentByTag(fragmentTag);
        removeFragment(fragmentManager, fragment);
    }

    public static void removeFragment(FragmentManager fragmentManager, Fragment fragment) {
        if (null != fragment) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.remove(fragment);
            transaction.commitAllowingStateLoss();
        }
    }

}
