package ctrip.foundation.imm;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Stand-in for the host app's soft-keyboard helper, over Android's InputMethodManager. The
 * old-framework ctrip.android.imm and ctrip.android.activity.manager classes extend it.
 */
public class CtripInputMethodManager {

    public static void showSoftInput(EditText editText) {
        editText.requestFocus();
        manager(editText.getContext()).showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    /** Like the system's, does nothing without a view. */
    public static void hideSoftInput(EditText editText) {
        if (editText != null) hideSoftInput(editText.getContext(), editText);
    }

    public static void hideSoftInput(Context context, EditText editText) {
        if (editText != null) manager(context).hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * Hides the keyboard of the fragment's window: the focused view's, else the fragment's view's.
     */
    public static void hideSoftInput(Fragment fragment) {
        Activity activity = fragment.getActivity();
        View view = activity.getCurrentFocus() != null ? activity.getCurrentFocus() : fragment.getView();
        if (view != null) {
            manager(activity).hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    private static InputMethodManager manager(Context context) {
        return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}
