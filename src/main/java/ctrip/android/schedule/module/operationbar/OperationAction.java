/*
 * A single action with no arguments and no result, run through perform.
 */
package ctrip.android.schedule.module.operationbar;

public interface OperationAction {

    void perform();
}
