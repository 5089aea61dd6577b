/*
 * Two text labels inflated from a layout. setText fills both of them and hides the whole view when
 * either string is empty.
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

public class CombinationLableView extends LinearLayout {
    TextView leftView;
    TextView rightView;

    public CombinationLableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        // Inflated without a parent and then added as the only child of this LinearLayout.
        View root = LayoutInflater.from(context).inflate(R.layout.cts_combaination_label_layout, null);
        leftView = (TextView) root.findViewById(R.id.left_tv);
        rightView = (TextView) root.findViewById(R.id.right_tv);
        addView(root);
    }

    public void setText(String left, String right) {
        // Either string being empty hides the view. Both texts are still assigned below in every
        // case.
        if (TextUtils.isEmpty(left) || TextUtils.isEmpty(right)) {
            this.setVisibility(GONE);
        }
        leftView.setText(left);
        rightView.setText(right);
    }
}
