/*
 * Builds a styled dialog from one fixed layout. The Builder stores an optional title, message,
 * button texts, click listeners and a custom content view, and create() turns them into a
 * CustomDialog in a single pass. Parts left null are hidden. A button that is shown forwards its
 * click to the stored listener with the dialog and the matching button constant. A message takes
 * priority over a custom content view. Of the setters shown, only the message and positive button
 * can be set, so the title, negative button and content view stay empty.
 */
package ctrip.android.schedule.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import ctrip.android.schedule.R;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Only forwards the context and theme to Dialog; all layout work happens in Builder.create().
 */
public class CustomDialog extends Dialog {

    public CustomDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Fluent builder where each setter returns this so calls can be chained. Nothing is inflated
     * until create(), so setters called after create() do not change a dialog that is already
     * built.
     */
    public static class Builder {
        private Context context;
        private String title;
        private String message;
        private String negativeText;
        private String positiveText;
        /**
         * OnClickListener here is DialogInterface.OnClickListener, inherited through Dialog, which
         * is why callbacks receive the dialog and a button id.
         */
        private OnClickListener negativeListener;
        private OnClickListener positiveListener;
        private View contentView;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveButton(String positiveText, OnClickListener positiveListener) {
            this.positiveText = positiveText;
            this.positiveListener = positiveListener;
            return this;
        }

        /**
         * Each call creates a new dialog and a new view tree from the builder's current fields.
         * The layout is inflated with a null parent, so it is attached with an explicit full width
         * and a height that wraps its content.
         */
        public CustomDialog create() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            final CustomDialog dialog = new CustomDialog(context, R.style.ctsCustomDialog);
            View layout = inflater.inflate(R.layout.cts_custom_dialog_layout, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // set the title
            if (TextUtils.isEmpty(title)) {
                // An empty or null title sets the title view to GONE, so it takes no space in the
                // layout.
                layout.findViewById(R.id.title).setVisibility(View.GONE);
            } else {
                layout.findViewById(R.id.title).setVisibility(View.VISIBLE);
                ((TextView) layout.findViewById(R.id.title)).setText(title);
            }
            // set positive button text and its click listener, if the text isn't null
            if (positiveText != null) {
                ((Button) layout.findViewById(R.id.positiveButton)).setText(positiveText);
                // A button with text but no listener is shown but has no click handler. No path
                // here dismisses the dialog when a button is tapped, so a listener must call
                // dismiss itself.
                if (positiveListener != null) {
                    ((Button) layout.findViewById(R.id.positiveButton))
                            .setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    // Passes the built dialog and BUTTON_POSITIVE, so one listener
                                    // can serve both buttons by checking the which argument.
                                    positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                                }
                            });
                }
            } else {
                // if no positive button text is provided hide the button
                layout.findViewById(R.id.positiveButton).setVisibility(View.GONE);
            }
            // set negative button text and its click listener, if the text isn't null
            if (negativeText != null) {
                ((Button) layout.findViewById(R.id.negativeButton)).setText(negativeText);
                if (negativeListener != null) {
                    ((Button) layout.findViewById(R.id.negativeButton))
                            .setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                                }
                            });
                }
            } else {
                // if no negative button text is provided hide the button
                layout.findViewById(R.id.negativeButton).setVisibility(View.GONE);
            }
            // set the content message
            if (message != null) {
                ((TextView) layout.findViewById(R.id.message)).setText(message);
            } else if (contentView != null) {
                // if no message set add the contentView to the dialog body
                ((LinearLayout) layout.findViewById(R.id.content)).removeAllViews();
                ((LinearLayout) layout.findViewById(R.id.content))
                        .addView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            dialog.setContentView(layout);
            // The returned dialog is not shown yet; the caller must call show().
            return dialog;
        }
    }

}
