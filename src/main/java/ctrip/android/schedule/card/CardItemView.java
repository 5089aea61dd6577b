/*
 * Abstract card sub-view: creates its view, names its layout, with optional reset and visibility
 * hooks.
 */
package ctrip.android.schedule.card;

import android.view.View;

public abstract class CardItemView {

    public abstract View createView();

    public abstract int getLayoutRes();

    public void reset() {

    }

    public void onVisibilityChanged(boolean visible) {
    }

}
