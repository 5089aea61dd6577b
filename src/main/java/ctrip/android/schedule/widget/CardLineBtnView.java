/*
 * Wraps an inflated layout whose single TextView serves as a line button, and forwards the label
 * and the click listener to that TextView.
 */
package ctrip.android.schedule.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import ctrip.android.schedule.R;

public class CardLineBtnView extends LinearLayout {

    TextView buttonTextView;

    public CardLineBtnView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View layout = LayoutInflater.from(context).inflate(R.layout.cts_card_line_btn_include_layout, null);
        buttonTextView = (TextView) layout.findViewById(R.id.cts_line_btn_tv);
        addView(layout);
    }

    public void setBtnName(String btnName) {
        buttonTextView.setText(btnName);
    }

    public void setBtnOnClickListener(OnClickListener listener) {
        // The listener goes on the inner TextView, not on this container, so clicks are handled
        // only where that TextView lies.
        buttonTextView.setOnClickListener(listener);
    }
}
