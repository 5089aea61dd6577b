/*
 * Both public entry points lead to one private pass over a FragmentManager: the activity's support
 * manager or the fragment's child manager. The result is true when something used the press, and
 * false when nothing did, which leaves the default back action to the caller.
 */
package ctrip.android.schedule.base.back;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import java.util.List;

/**
 * Hands a back press to the visible child fragments that implement FragmentBackHandler, top-most
 * first; when none takes it, pops the manager's back stack.
 */
public class BackHandlerHelper {

    public static boolean handleBackPress(FragmentActivity activity) {
        return handleBackPress(activity.getSupportFragmentManager());
    }

    public static boolean handleBackPress(Fragment fragment) {
        return handleBackPress(fragment.getChildFragmentManager());
    }

    private static boolean handleBackPress(FragmentManager manager) {
        List<Fragment> fragments = manager.getFragments();
        // Walks from the last fragment in the list to the first and stops at the first one that
        // takes the press.
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment child = fragments.get(i);
            // onBackPressed is called only after the other checks pass. Hidden fragments, or
            // fragments whose user-visible hint is false, are skipped even when they implement the
            // interface.
            if (child instanceof FragmentBackHandler && child.isVisible() && child.getUserVisibleHint()
                    && ((FragmentBackHandler) child).onBackPressed()) {
                return true;
            }
        }
        if (manager.getBackStackEntryCount() > 0) {
            // popBackStack is asynchronous; the press counts as handled at once.
            manager.popBackStack();
            return true;
        }
        return false;
    }
}
