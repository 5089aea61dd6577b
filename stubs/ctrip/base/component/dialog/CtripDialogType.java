package ctrip.base.component.dialog;

/**
 * Stand-in for the host app's dialog kinds: a custom view, a confirm dialog with two buttons, a
 * progress dialog, and a message with a single button.
 */
public enum CtripDialogType {
    CUSTOMER, EXCUTE, PROGRESS, SINGLE
}
