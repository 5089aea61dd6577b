/*
 * A custom LinearLayout that inflates a key/value pair of TextViews, adds them as its only child,
 * and offers setters for the two texts, their gravity and the value's top margin. The two setText
 * overloads differ on an empty value: one hides this whole view, while the other keeps it visible
 * and shows fallback text.
 */
package ctrip.android.schedule.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import ctrip.android.schedule.R;

public class CardDetailLabelView extends LinearLayout {

    TextView keyView;
    TextView valueView;

    public CardDetailLabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Because the layout is inflated with a null parent, the attributes on its root are not
        // applied, and addView attaches it with default parameters.
        View layout = LayoutInflater.from(context).inflate(R.layout.cts_card_detail_label_layout, null);
        keyView = (TextView) layout.findViewById(R.id.cts_key_tv);
        valueView = (TextView) layout.findViewById(R.id.cts_value_tv);
        addView(layout);
    }

    public TextView getValueView() {
        return valueView;
    }

    public void setText(String key, String value) {
        // A null or empty value hides the whole view with GONE, so it takes no space, and the old
        // texts remain; a later call with a value makes it visible again.
        if (TextUtils.isEmpty(value)) {
            setVisibility(GONE);
        }
        else {
            setVisibility(VISIBLE);
            keyView.setText(key);
            valueView.setText(value);
        }

    }

    /**
     * This overload never changes visibility, so a view that an earlier call hid stays hidden; an
     * empty value shows nullText instead.
     */
    public void setText(String key, String value, String nullText) {
        keyView.setText(key);
        if (TextUtils.isEmpty(value)) {
            valueView.setText(nullText);
        } else {
            valueView.setText(value);
        }
    }

    public void setTextValueGravity(int gravity) {
        valueView.setGravity(gravity);
    }

    public void setTextKeyGravity(int gravity) {
        keyView.setGravity(gravity);
    }

    public void setMargin(int topMargin) {
        // The cast assumes the value view's parent is a LinearLayout; a different parent type
        // would throw ClassCastException.
        LayoutParams layoutParams = (LayoutParams) valueView.getLayoutParams();
        layoutParams.topMargin = topMargin;
        valueView.setLayoutParams(layoutParams);
    }
}
