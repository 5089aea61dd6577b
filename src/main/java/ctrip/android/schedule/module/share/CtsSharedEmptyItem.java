/*
 * Placeholder row for the share image: it inflates the empty-card layout as its only child, and
 * CtsSharedCard appends it below a single shared item.
 */
package ctrip.android.schedule.module.share;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import android.support.annotation.Nullable;

import ctrip.android.schedule.R;

public class CtsSharedEmptyItem extends LinearLayout {
    public CtsSharedEmptyItem(Context context) {
        super(context);
        initView(context);
    }

    public CtsSharedEmptyItem(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        // Inflated without a parent, so the root's layout params from the layout file are not
        // applied.
        View layout = LayoutInflater.from(context).inflate(R.layout.share_empty_card_item, null);
        addView(layout);
    }
}
