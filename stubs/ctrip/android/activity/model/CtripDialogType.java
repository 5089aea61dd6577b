package ctrip.android.activity.model;

/**
 * Stand-in for the host app's dialog kinds of the old framework; each constant stands for the
 * new framework's ctrip.base.component.dialog.CtripDialogType of the same name.
 */
public enum CtripDialogType {
    CUSTOMER, EXCUTE, PROGRESS
}
