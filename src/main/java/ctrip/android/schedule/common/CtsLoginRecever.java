/*
 * Broadcast receiver that turns the global login and logout broadcasts into calls on a single
 * listener. A caller registers it against an activity, which also stores the listener, and later
 * unregisters it with the same activity. Broadcasts with any other action are ignored.
 */
package ctrip.android.schedule.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.app.FragmentActivity;

public class CtsLoginRecever extends BroadcastReceiver {
    private LoginStateListener listener;

    public void register(FragmentActivity activity, LoginStateListener l) {
        if (activity != null) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("GLOABLE_LOGOUT_SUCCESS_NOTIFICATION");
            intentFilter.addAction("GLOABLE_LOGIN_SUCCESS_NOTIFICATION");
            activity.registerReceiver(this, intentFilter);
            // The listener is stored only when the activity is non-null, so a null activity leaves
            // any earlier listener in place.
            listener = l;
        }
    }

    public void unregister(FragmentActivity activity) {
        if (activity != null) {
            // Unregistering leaves the listener field set; only a later register call replaces it.
            activity.unregisterReceiver(this);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ("GLOABLE_LOGOUT_SUCCESS_NOTIFICATION".equals(action)) {
            if (listener != null) {
                listener.onLogout();
            }
        } else if ("GLOABLE_LOGIN_SUCCESS_NOTIFICATION".equals(action)) {
            if (listener != null) {
                listener.onLogin();
            }
        }
    }
    public interface LoginStateListener {
        void onLogout();
        void onLogin();
    }
}
