package ctrip.android.basecupui.dialog;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import ctrip.android.basebusiness.activity.CtripBaseActivity;

/**
 * Stand-in for the host app's UI-kit dialog: the config's title (if set) and text above two
 * buttons side by side, minor left and primary right. A button closes the dialog and then calls
 * its listener, if one is set.
 */
public class CtripUIDialog extends Dialog {

    public CtripUIDialog(CtripBaseActivity activity, CtripUIDialogConfig config) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = (int) (16 * activity.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        if (config.title != null) {
            TextView title = new TextView(activity);
            title.setText(config.title);
            title.setTextSize(18);
            title.setGravity(Gravity.CENTER);
            root.addView(title);
        }
        if (config.text != null) {
            TextView text = new TextView(activity);
            text.setText(config.text);
            text.setGravity(Gravity.CENTER);
            text.setPadding(0, pad, 0, pad);
            root.addView(text);
        }
        LinearLayout buttons = new LinearLayout(activity);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.addView(button(config.minorBtn0Text, config.minorBtn0ClickListener), new LinearLayout.LayoutParams(0, -2, 1));
        buttons.addView(button(config.primaryBtnText, config.primaryBtnClickListener), new LinearLayout.LayoutParams(0, -2, 1));
        root.addView(buttons);
        setContentView(root);
    }

    private Button button(String text, final IBaseDialogInterface.IbuttonOnClickListener listener) {
        Button button = new Button(getContext());
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onClick();
                }
            }
        });
        return button;
    }
}
