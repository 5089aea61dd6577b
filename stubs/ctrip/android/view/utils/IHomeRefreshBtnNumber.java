package ctrip.android.view.utils;

/**
 * Stand-in for the host app's interface through which its home refreshes the number shown on a
 * tab button; the module only passes it on.
 */
public interface IHomeRefreshBtnNumber {
}
