package ctrip.android.schedule.common;

/**
 * Enum singleton for state shared across the process. The flag is in memory only and starts as
 * false after each process start.
 */
public enum  CtsStateMgr {

    INSTANCE;

    /**
     * Card Content fragment 是否 是收起模式的标记
     */
    public boolean isNeedPackUp = false;
}
