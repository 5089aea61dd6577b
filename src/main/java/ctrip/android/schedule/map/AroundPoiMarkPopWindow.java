package ctrip.android.schedule.map;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import ctrip.android.schedule.R;
import ctrip.android.schedule.business.generate.model.RecommendPoiModel;
import ctrip.android.schedule.widget.AroundPoiMarkListener;

/**
 * The popup over a nearby-POI marker: its name and distance. A tap (view around_poi_root_view,
 * tagged with the POI) goes to the map screen, which opens the POI's detail.
 */
public class AroundPoiMarkPopWindow extends PopupWindow {
    private final LinearLayout content;

    public AroundPoiMarkPopWindow(Context context, RecommendPoiModel poi) {
        super(context);
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        content.setPadding(16, 16, 16, 16);
        content.setId(R.id.around_poi_root_view);
        content.setTag(poi);
        TextView nameView = new TextView(context);
        nameView.setText(poi.name);
        nameView.setTextColor(Color.BLACK);
        content.addView(nameView);
        TextView distanceView = new TextView(context);
        distanceView.setText(poi.distance);
        distanceView.setTextColor(Color.DKGRAY);
        content.addView(distanceView);
        setContentView(content);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
    }

    public void setAroundPoiMarkListener(AroundPoiMarkListener listener) {
        content.setOnClickListener(listener);
    }

    /**
     * Shown with its top left corner at (x, y) of the parent's window.
     */
    public void showAt(View parent, int x, int y) {
        showAtLocation(parent, Gravity.TOP | Gravity.START, x, y);
    }
}
