package ctrip.android.fragment.dialog;

/**
 * Stand-in for the host app's dialog fragment of the old framework: the new framework's
 * ctrip.base.component.dialog.CtripBaseDialogFragmentV2, which shows every kind of dialog.
 */
public class CtripBaseDialogFragmentV2 extends ctrip.base.component.dialog.CtripBaseDialogFragmentV2 {
}
