package ctrip.android.fragment.dialog;

/**
 * Stand-in for the host app's callback of an EXCUTE (confirm) dialog: hears its two buttons.
 */
public interface CtripExcuteDialogFragmentCallBack extends CtripHandleDialogFragmentEvent {
}
