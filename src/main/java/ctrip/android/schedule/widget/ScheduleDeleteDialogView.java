/*
 * Builds a dialog body with a title and up to three clickable text rows, inflated from a fixed
 * layout into this view. The constructor shows one row per entry of items, in order, stores each
 * label as that row's tag, and forwards any row click to the registered OnItemClickListener. When
 * attached inside a FrameLayout, it sets its side margins to 20dp.
 */
package ctrip.android.schedule.widget;

import android.content.Context;
import ctrip.android.schedule.R;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import ctrip.android.basebusiness.ui.text.CtripTextView;
import ctrip.base.ui.list.CtripBaseListView;
import ctrip.business.util.DeviceInfoUtil;

import java.util.ArrayList;

/**
 * 删除弹出框
 */
public class ScheduleDeleteDialogView extends CtripBaseListView implements View.OnClickListener{
    private CtripTextView titleView;
    /**
     * Holds the three row views in layout order; index i receives items[i].
     */
    ArrayList<TextView> itemViews = new ArrayList<TextView>();
    private OnItemClickListener itemClickListener;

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

        // items may hold at most three entries, since a fourth would fail in itemViews.get. Rows
        // beyond items.length keep their layout visibility and get no click listener.
        for(int i = 0; i < items.length; i++){
            TextView itemView = itemViews.get(i);
            itemView.setVisibility(VISIBLE);
            itemView.setText(items[i]);
            // The tag carries the label, so a listener can tell rows apart from the clicked view
            // alone.
            itemView.setTag(items[i]);
            itemView.setOnClickListener(this);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // The margins are set on attach because the parent's layout params are present once the
        // view has been added; the params object is changed in place.
        if (getLayoutParams() instanceof FrameLayout.LayoutParams) { // father is FrameLayout
            int margin = DeviceInfoUtil.getPixelFromDip(getResources().getDisplayMetrics(), 20);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)getLayoutParams();
            layoutParams.leftMargin = margin;
            layoutParams.rightMargin = margin;
        }
    }

    /**
     * Interface definition for a callback to be invoked when an item in this
     * view has been clicked
     */
    public interface OnItemClickListener {

        /**
         * Callback method to be invoked when an item in this view has been
         * clicked.
         * 
         * @param view
         *            The view that was clicked.
         */
        void onItemClick(View view);
    }

    @Override
    public void onClick(View v) {
        // Clicks are dropped when no listener is set; the listener receives the row view, whose
        // tag is its label.
        if(itemClickListener != null){
            itemClickListener.onItemClick(v);
        }
    }

    /**
     * Replaces any earlier listener; passing null stops forwarding.
     */
    public void setOnItemClickListener(OnItemClickListener listener){
        itemClickListener = listener;
    }
    
}
