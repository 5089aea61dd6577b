/*
 * Static helpers that add or remove a fragment in its own transaction. Each commits with
 * commitAllowingStateLoss, so the call does not throw after the host's state is saved, though the
 * change may be lost if that state is restored.
 */
package ctrip.android.schedule.util;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

public class ScheduleFragmentManager {

	public static void showFragment(FragmentManager fragmentManager, Fragment fragmnet, String tag) {

		FragmentTransaction transaction = fragmentManager.beginTransaction();
		transaction.add(fragmnet, tag);
		transaction.commitAllowingStateLoss();
	}

	public static void showFragment(FragmentManager fragmentManager, Fragment fragmnet, String tag, int layoutId) {
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		transaction.add(layoutId, fragmnet, tag);
		transaction.commitAllowingStateLoss();
	}

	public static void removeFragment(FragmentManager fragmentManager, String tag) {
		// A tag with no matching fragment gives null, which the overload below ignores.
		removeFragment(fragmentManager,fragmentManager.findFragmentByTag(tag));
	}
	public static void removeFragment(FragmentManager fragmentManager, Fragment fragment) {
		
		if(fragment!=null){
			FragmentTransaction transaction = fragmentManager.beginTransaction();
			transaction.remove(fragment);
			transaction.commitAllowingStateLoss();
		}
		
	}

}
