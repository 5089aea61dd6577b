/*
 * Inflates one operation button layout into itself and fills it from an OperationButtonItem.
 * configButton hides the whole content when the title is empty. Otherwise it shows the title,
 * shows the subtitle only when it has text, and toggles the red point icon.
 */
package ctrip.android.schedule.widget.operationbar;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ctrip.android.schedule.R;

public class CtsOperationButtonView extends RelativeLayout {
    private final View layoutContent;
    private final TextView tvSubtitle;
    private final TextView tvTitle;
    private final ImageView ivIcon;


    public CtsOperationButtonView(Context context) {
        super(context);
        View root = LayoutInflater.from(context).inflate(R.layout.cts_operation_button_num, this, true);
        tvSubtitle = root.findViewById(R.id.cts_num_id_480a014e);
        layoutContent = root.findViewById(R.id.cts_num_id_480a014d);
        tvTitle = root.findViewById(R.id.cts_num_id_480a014f);
        ivIcon = root.findViewById(R.id.cts_num_id_480a0150);
    }

    public void configButton(OperationButtonItem item) {
        // An empty title hides everything, and the subtitle and red point are then left as they
        // were.
        if (TextUtils.isEmpty(item.title)) {
            layoutContent.setVisibility(GONE);
        } else {
            layoutContent.setVisibility(VISIBLE);
            if (TextUtils.isEmpty(item.subTitle)) {
                tvSubtitle.setVisibility(GONE);
            } else {
                tvSubtitle.setVisibility(VISIBLE);
                tvSubtitle.setText(item.subTitle);
            }
            tvTitle.setText(item.title);
            if (item.showRedPoint) {
                ivIcon.setVisibility(VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the icon's space, so widths measured by
                // CtsOperationView do not change with the red point.
                ivIcon.setVisibility(INVISIBLE);
            }
        }
    }
}
