/*
 * Operation types for the route card's more menu: share and delete.
 */
package ctrip.android.schedule.module.dailypath.popwindow;

/**
 * 我的路线更多 操作类型
 */
public enum CtsMyPathOperationType {
    CTS_SHARE,
    CTS_DELTE
}
