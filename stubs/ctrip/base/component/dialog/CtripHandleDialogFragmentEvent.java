package ctrip.base.component.dialog;

/**
 * Stand-in for the host app's dialog button callback: a fragment or activity that implements it
 * hears the buttons of the dialogs it shows, by the dialog's tag.
 */
public interface CtripHandleDialogFragmentEvent {
    void onPositiveBtnClick(String tag);

    void onNegtiveBtnClick(String tag);
}
