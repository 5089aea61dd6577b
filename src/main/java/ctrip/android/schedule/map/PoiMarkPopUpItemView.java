/*
 * A RelativeLayout for one map popup entry. The constructor reads an icon and a text resource id
 * from XML attributes, falling back to the food icon and food string. It then inflates the popup
 * item layout as its only child and shows both in it.
 */
package ctrip.android.schedule.map;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ctrip.android.schedule.R;
import ctrip.android.schedule.ScheduleResource;

/**
 * 气泡view
 *
 */
public class PoiMarkPopUpItemView extends RelativeLayout {
    private RelativeLayout.LayoutParams layoutParams;
    int iconResId;
    int textResId;

    public PoiMarkPopUpItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Layout params are built from this view's own XML attributes before setupItemView runs,
        // because setupItemView uses them when adding the inflated child.
        layoutParams = generateLayoutParams(attrs);
        setupItemView(context, attrs);
    }

    private void setupItemView(Context context, AttributeSet attrs) {
        if (attrs != null) {
            // Index 0 of the styleable holds the icon and index 1 the text; recycle returns the
            // TypedArray once both are read.
            TypedArray array = context.obtainStyledAttributes(attrs, ScheduleResource.Styleable.PoiMarkPopUpItemView);
            iconResId = array.getResourceId(0, R.drawable.icon_travel_popup_food);
            textResId = array.getResourceId(1, R.string.travel_schedule_food);
            array.recycle();
        } else {
            iconResId = R.drawable.icon_travel_popup_food;
            textResId = R.string.travel_schedule_food;
        }

        // Inflated with a null parent, so the item layout's own root layout_ attributes are not
        // applied; the child is sized by layoutParams instead.
        View itemView = ((LayoutInflater) getContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.cts_travel_schedule_poi_mark_popup_item_layout, null);
        this.addView(itemView, layoutParams);
        TextView poiTextView = ((TextView) itemView.findViewById(R.id.poi_tv));
        poiTextView.setText(textResId);
        ((ImageView) itemView.findViewById(R.id.poi_icon)).setImageResource(iconResId);
    }


}
