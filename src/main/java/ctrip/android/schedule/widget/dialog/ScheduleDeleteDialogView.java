/*
 * Shows a title and up to three tappable text rows inflated from a layout, and reports taps on
 * nonempty rows to a single OnItemClickListener. The constructor fills the rows in order from the
 * items array. It stores each text in the row's tag, so the listener can read which item was
 * tapped from the view passed to it. onAttachedToWindow adds side margins when the parent lays
 * this view out with FrameLayout params.
 */
package ctrip.android.schedule.widget.dialog;

import android.content.Context;
import ctrip.android.schedule.R;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import ctrip.android.basebusiness.ui.text.CtripTextView;
import ctrip.android.schedule.util.CtsStringUtil;
import ctrip.base.ui.list.CtripBaseListView;
import ctrip.business.util.DeviceInfoUtil;

import java.util.ArrayList;

public class ScheduleDeleteDialogView extends CtripBaseListView implements View.OnClickListener {


    /**
     * Holds the three row views in layout order, and items[i] maps to index i. The items array
     * must therefore have at most three entries, or get(i) throws.
     */
    ArrayList<TextView> itemViews = new ArrayList<>();

    private CtripTextView titleView;
    private OnItemClickListener onItemClickListener;

    public ScheduleDeleteDialogView(Context context, String title, String[] items) {
        this(context, null, title, items);
    }

    public ScheduleDeleteDialogView(Context context, AttributeSet attrs, String title, String[] items) {
        this(context, attrs, 0, title, items);
    }

    public ScheduleDeleteDialogView(Context context, AttributeSet attrs, int defStyle, String title, String[] items) {
        super(context, attrs, defStyle);

        LayoutInflater.from(context).inflate(R.layout.cts_travel_schedule_delete_dailog_layout, this, true);
        titleView = (CtripTextView) findViewById(R.id.schedule_dialog_title);
        titleView.setText(title);
        TextView item1 = (TextView) findViewById(R.id.schedule_dialog_item1);
        TextView item2 = (TextView) findViewById(R.id.schedule_dialog_item2);
        TextView item3 = (TextView) findViewById(R.id.schedule_dialog_item3);
        itemViews.add(item1);
        itemViews.add(item2);
        itemViews.add(item3);
        for (int i = 0; i < items.length; i++) {
            TextView item = itemViews.get(i);

            // Empty or null entries are skipped. Such a row keeps the visibility set in the layout
            // and gets no click listener, so it never reports a tap.
            if (CtsStringUtil.isNoEmpty(items[i])) {
                item.setVisibility(VISIBLE);
                item.setText(items[i]);
                item.setTag(items[i]);

                item.setOnClickListener(this);
            }


        }

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Only FrameLayout params get margins here. 20dp is converted to pixels for the current
        // screen density and applied to both sides, changing the existing params object in place.
        if (this.getLayoutParams() instanceof FrameLayout.LayoutParams) {
            int padding = DeviceInfoUtil.getPixelFromDip(getResources().getDisplayMetrics(), 20);
            FrameLayout.LayoutParams parames = (FrameLayout.LayoutParams) this.getLayoutParams();
            parames.leftMargin = padding;
            parames.rightMargin = padding;
        }
    }

    @Override
    public void onClick(View v) {

        // Taps that arrive before a listener is set are dropped.
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(v);
        }

    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {

        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {

        void onItemClick(View v);
    }

}
