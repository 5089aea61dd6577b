package ctrip.android.fragment.dialog;

/**
 * Stand-in for the host app's source of a CUSTOMER dialog's view (old framework): the new
 * framework's ctrip.base.component.dialog.CtripCustomerFragmentCallBack.
 */
public interface CtripCustomerFragmentCallBack extends ctrip.base.component.dialog.CtripCustomerFragmentCallBack {
}
