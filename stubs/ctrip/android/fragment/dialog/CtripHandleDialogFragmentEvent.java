package ctrip.android.fragment.dialog;

/**
 * Stand-in for the host app's dialog button callback of the old framework: the new framework's
 * ctrip.base.component.dialog.CtripHandleDialogFragmentEvent.
 */
public interface CtripHandleDialogFragmentEvent extends ctrip.base.component.dialog.CtripHandleDialogFragmentEvent {
}
