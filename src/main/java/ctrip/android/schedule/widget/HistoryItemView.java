/*
 * A key/value row like the card label view, but it hides its inflated row whenever either the key
 * or the value is empty. A second setText overload takes the key as a string resource id, and
 * setSingleLine limits both texts to one line.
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

public class HistoryItemView extends LinearLayout {
    View rootLayout;
    TextView keyView;
    TextView valueView;

    public HistoryItemView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView();
    }

    private void initView() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View layout = inflater.inflate(R.layout.cts_history_kv_item, null);
        rootLayout = layout.findViewById(R.id.root_layout);
        keyView = (TextView) layout.findViewById(R.id.key_tv);
        valueView = (TextView) layout.findViewById(R.id.value_tv);
        addView(layout);
    }

    public void setText(String key, String value) {
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
            // This hides the inflated root found by id, not this container, so this view keeps
            // whatever size its own parameters give it.
            rootLayout.setVisibility(GONE);
        }
        else {
            rootLayout.setVisibility(VISIBLE);
            keyView.setText(key);
            valueView.setText(value);
        }

    }

    public void setText(int key, String value) {
        // getString throws Resources.NotFoundException when the id is not a valid string resource;
        // a resource that resolves to an empty string hides the row, the same as an empty key.
        String keyStr = getContext().getString(key);
        if (TextUtils.isEmpty(keyStr) || TextUtils.isEmpty(value)) {
            rootLayout.setVisibility(GONE);
        }
        else {
            rootLayout.setVisibility(VISIBLE);
            keyView.setText(keyStr);
            valueView.setText(value);
        }
    }

    public void setSingleLine(){
        keyView.setSingleLine();
        valueView.setSingleLine();
    }
}
