/*
 * Builds one newer-guide row: inflates cts_newer_guide_item into this LinearLayout and fills its
 * title, description and icon from the constructor arguments.
 */
package ctrip.android.schedule.guide;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ctrip.android.schedule.R;

/**
 * 用于展示新手引导页面的 view 的创建
 *
 */

public class ScheduleNewerGuideView extends LinearLayout {
    public ScheduleNewerGuideView(@NonNull Context context, int iconRes, @NonNull String title, @NonNull String description) {

        super(context);

        // Passing this as root attaches the inflated layout as children, so the findViewById calls
        // below search that layout; they must come after this line.
        LayoutInflater.from(context).inflate(R.layout.cts_newer_guide_item, this);

        TextView txtTitle = findViewById(R.id.text_view_newer_guide_title);
        TextView txtDescription = findViewById(R.id.text_view_newer_guide_description);
        ImageView imageView = findViewById(R.id.image_view_newer_guide_icon);

        txtTitle.setText(title);
        txtDescription.setText(description);
        imageView.setImageResource(iconRes);
    }

}
