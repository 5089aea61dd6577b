/*
 * Enum singleton exposing one mutable public boolean flag, initially false.
 */
package ctrip.android.schedule.module.remind;

public enum CtsTravelplanMgr {
    INSTANCE;

    public boolean isShowTopRed = false;


}
