/*
 * Callback whose single method performs some action on a given view.
 */
package ctrip.android.schedule.widget.pulltorefresh.internal;

import android.view.View;

public interface ViewAction
{
    public void apply(View view);
}
