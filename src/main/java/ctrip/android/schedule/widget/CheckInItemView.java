/*
 * A key/value row that hides itself whenever either text is empty and otherwise shows both. The
 * two setText overloads differ only in whether the key is passed as a string or as a string
 * resource id.
 */
package ctrip.android.schedule.widget;

import android.content.Context;
import ctrip.android.schedule.R;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * CheckIn Key Value 组合控件
 *
 */

public class CheckInItemView extends LinearLayout {
	TextView keyView;
	TextView valueView;
	View rootLayout;

	public CheckInItemView(Context context, AttributeSet attr) {
		super(context, attr);
		initViews();
	}

	private void initViews() {
		// Inflated without a parent and then added as the only child, so the layout's root params
		// are not applied against this view.
		View root = LayoutInflater.from(getContext()).inflate(R.layout.cts_checkin_kv_item, null);
		rootLayout = root.findViewById(R.id.root_layout);
		keyView = (TextView) root.findViewById(R.id.key_tv);
		valueView = (TextView) root.findViewById(R.id.value_tv);

		addView(root);
	}

	public void setText(String key, String value) {
		// TextUtils treats both null and "" as empty. When the row is hidden, the views keep
		// whatever text they had before.
		if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
			setVisibility(GONE);
		} else {
			// Set visible explicitly so a row hidden by an earlier empty call shows again.
			setVisibility(VISIBLE);
			keyView.setText(key);
			valueView.setText(value);
		}
	}

	public void setText(int keyResId, String value) {
		// Resolves the key first. An unknown id throws Resources.NotFoundException before any
		// visibility change.
		String key = getContext().getString(keyResId);
		if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
			setVisibility(GONE);
		} else {
			setVisibility(VISIBLE);
			keyView.setText(key);
			valueView.setText(value);
		}
	}
}
