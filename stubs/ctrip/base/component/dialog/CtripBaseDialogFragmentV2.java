/*
 * Builds a ProgressDialog or an AlertDialog from the model field, so the model must be set before
 * the dialog is created. Both buttons share one listener that picks the callback by button index.
 * A key listener swallows the back key unless both backable and bussinessCancleable are true.
 */
package ctrip.base.component.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.KeyEvent;

/**
 * Stand-in for the host app's dialog fragment: shows the dialog its CtripDialogExchangeModel
 * describes. A button calls onPositiveBtnClick(tag) (also the SINGLE button) or
 * onNegtiveBtnClick(tag) on the fragment that showed it, else on the activity, whichever
 * implements CtripHandleDialogFragmentEvent; a CUSTOMER dialog takes its view from
 * CtripCustomerFragmentCallBack.getCustomerView(tag) the same way.
 */
public class CtripBaseDialogFragmentV2 extends DialogFragment {
    CtripDialogExchangeModel model;
    Fragment callbackFragment;
    Activity callbackActivity;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final CtripDialogExchangeModel m = model;
        Dialog dialog;
        if (m.dialogType == CtripDialogType.PROGRESS) {
            ProgressDialog progress = new ProgressDialog(getActivity());
            progress.setMessage(m.dialogContext);
            dialog = progress;
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            if (m.hasTitle && !TextUtils.isEmpty(m.dialogTitle)) {
                builder.setTitle(m.dialogTitle);
            }
            if (m.dialogType == CtripDialogType.CUSTOMER) {
                Object source = callbackFor(CtripCustomerFragmentCallBack.class);
                if (source != null) {
                    builder.setView(((CtripCustomerFragmentCallBack) source).getCustomerView(m.tag));
                }
            } else {
                builder.setMessage(m.dialogContext);
                DialogInterface.OnClickListener click = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        Object handler = callbackFor(CtripHandleDialogFragmentEvent.class);
                        if (handler == null) {
                            return;
                        }
                        if (which == DialogInterface.BUTTON_NEGATIVE) {
                            ((CtripHandleDialogFragmentEvent) handler).onNegtiveBtnClick(m.tag);
                        } else {
                            ((CtripHandleDialogFragmentEvent) handler).onPositiveBtnClick(m.tag);
                        }
                    }
                };
                if (m.dialogType == CtripDialogType.SINGLE) {
                    builder.setPositiveButton(buttonText(m.singleText, android.R.string.ok), click);
                } else {
                    builder.setPositiveButton(buttonText(m.postiveText, android.R.string.ok), click);
                    builder.setNegativeButton(buttonText(m.negativeText, android.R.string.cancel), click);
                }
            }
            dialog = builder.create();
        }
        dialog.setCanceledOnTouchOutside(m.spaceable && m.bussinessCancleable);
        if (!(m.backable && m.bussinessCancleable)) {
            // the fragment stays cancelable for taps outside; the back key is swallowed here
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface d, int keyCode, KeyEvent event) {
                    return keyCode == KeyEvent.KEYCODE_BACK;
                }
            });
        }
        return dialog;
    }

    private Object callbackFor(Class<?> type) {
        if (type.isInstance(callbackFragment)) {
            return callbackFragment;
        }
        Activity activity = callbackActivity != null ? callbackActivity : getActivity();
        return type.isInstance(activity) ? activity : null;
    }

    private CharSequence buttonText(String text, int fallback) {
        // A null or empty text falls back to the platform OK or Cancel string.
        return TextUtils.isEmpty(text) ? getActivity().getString(fallback) : text;
    }
}
