package ctrip.android.basecupui.dialog;

/**
 * Stand-in for the host app's dialog callbacks of its UI kit.
 */
public interface IBaseDialogInterface {

    /** Hears a click on one of a CtripUIDialog's buttons. */
    interface IbuttonOnClickListener {
        void onClick();
    }
}
