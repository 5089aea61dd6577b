/*
 * Single-method callback; implementers supply the behaviour run whenever onAction is invoked,
 * receiving no arguments.
 */
package ctrip.android.schedule.module.operationbar;

public interface OperationBarListener {
    public void onAction();
}
