/*
 * Broadcast receiver that watches connectivity changes and reports the latest available network to
 * a listener after a short settling delay. Each broadcast with an available network restarts a 200
 * ms timer on the handler created with the receiver. The pending runnable reads a shared field
 * that every broadcast overwrites, so a burst of broadcasts yields one callback. Unregistering
 * cancels any pending callback and drops the listener.
 */
package ctrip.android.schedule.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;

public class CtsNetStateRecever extends BroadcastReceiver {

    private NetworkStateListener listener;
    Handler handler = new Handler();
    Runnable stateChangeRunnable = new Runnable() {
        @Override
        public void run() {
            // The field is read at run time, so the callback reports whatever the newest broadcast
            // stored, not the value present when the runnable was posted.
            if (listener != null && networkInfo != null) {
                listener.onNetworkStateChanged(networkInfo);
            }
        }
    };

    NetworkInfo networkInfo = null;
    public void register(FragmentActivity activity, NetworkStateListener l) {
        if (activity != null) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            activity.registerReceiver(this, intentFilter);
            listener = l;
        }
    }

    public void unregister(FragmentActivity activity) {
        if (activity != null) {
            activity.unregisterReceiver(this);
        }
        // Removing the pending runnable and clearing the listener stop a delayed callback from
        // arriving after unregistering, even when the activity passed in is null.
        handler.removeCallbacks(stateChangeRunnable);
        listener = null;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if(intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)){
            networkInfo = intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
            // Broadcasts without network info, or with an unavailable network, post nothing, but
            // they still overwrite the field that an already pending runnable will read.
            if (networkInfo != null && networkInfo.isAvailable()) {
                handler.removeCallbacks(stateChangeRunnable);
                // Removing before posting debounces the callback. For example, broadcasts at 0 ms
                // and 150 ms leave a single callback at about 350 ms.
                handler.postDelayed(stateChangeRunnable,200);
            }
        }
    }

    public interface NetworkStateListener {

        void onNetworkStateChanged(NetworkInfo info);
    }
}
