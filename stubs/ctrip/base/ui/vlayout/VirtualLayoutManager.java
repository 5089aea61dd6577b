package ctrip.base.ui.vlayout;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * Stand-in for the host app's vlayout layout manager: a vertical LinearLayoutManager, which lays
 * out the items of a DelegateAdapter one below the other.
 */
public class VirtualLayoutManager extends LinearLayoutManager {

    public VirtualLayoutManager(Context context) {
        super(context);
    }
}
