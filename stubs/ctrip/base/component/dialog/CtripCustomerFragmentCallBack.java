package ctrip.base.component.dialog;

import android.view.View;

/**
 * Stand-in for the host app's source of a CUSTOMER dialog's view: a fragment or activity that
 * implements it gives the view for the dialog's tag.
 */
public interface CtripCustomerFragmentCallBack {
    View getCustomerView(String tag);
}
