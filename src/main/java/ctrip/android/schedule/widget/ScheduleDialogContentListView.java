/*
 * Builds a dialog body with a title and up to three CtripInfoBar rows, following the same pattern
 * as the delete dialog view. Each entry of items fills the next row's label and tag and makes that
 * row visible and clickable, and clicks are passed to the registered OnItemClickListener. Inside a
 * FrameLayout it sets 20dp side margins on attach.
 */
package ctrip.android.schedule.widget;

import android.content.Context;
import ctrip.android.schedule.R;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import ctrip.android.basebusiness.ui.CtripInfoBar;
import ctrip.android.basebusiness.ui.text.CtripTextView;
import ctrip.base.ui.list.CtripBaseListView;
import ctrip.business.util.DeviceInfoUtil;

import java.util.ArrayList;

/**
 * 弹出框内容列表
 */
public class ScheduleDialogContentListView extends CtripBaseListView implements View.OnClickListener{
    private CtripTextView titleView;
    /**
     * Rows are kept in layout order and items[i] goes to infoBars.get(i), so more than three items
     * fails with an index error.
     */
    ArrayList<CtripInfoBar> infoBars = new ArrayList<CtripInfoBar>();
    private OnItemClickListener itemClickListener;

    public ScheduleDialogContentListView(Context context, String title, String[] items) {
        this(context, null, title, items);
    }

    public ScheduleDialogContentListView(Context context, AttributeSet attrs, String title, String[] items) {
        this(context, attrs, 0, title, items);
    }

    public ScheduleDialogContentListView(Context context, AttributeSet attrs, int defStyle, String title, String[] items) {
        super(context, attrs, defStyle);

        LayoutInflater.from(context).inflate(R.layout.cts_schedule_dailog_content_list_layout, this, true);
        titleView = (CtripTextView) findViewById(R.id.schedule_dialog_title);

        titleView.setText(title);
        CtripInfoBar item1 = (CtripInfoBar) findViewById(R.id.schedule_dialog_item1);
        CtripInfoBar item2 = (CtripInfoBar) findViewById(R.id.schedule_dialog_item2);
        CtripInfoBar item3 = (CtripInfoBar) findViewById(R.id.schedule_dialog_item3);
        infoBars.add(item1);
        infoBars.add(item2);
        infoBars.add(item3);

        for(int i = 0; i < items.length; i++){
            CtripInfoBar itemView = infoBars.get(i);
            itemView.setVisibility(VISIBLE);
            // The text goes through setLabelText, and the same string is kept as the tag so the
            // click handler can identify the row.
            itemView.setLabelText(items[i]);
            itemView.setTag(items[i]);
            itemView.setOnClickListener(this);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Only a FrameLayout parent gets the margins; other parents leave the layout params
        // untouched.
        if (getLayoutParams() instanceof FrameLayout.LayoutParams) { // father is FrameLayout
            int margin = DeviceInfoUtil.getPixelFromDip(getResources().getDisplayMetrics(), 20);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)getLayoutParams();
            layoutParams.leftMargin = margin;
            layoutParams.rightMargin = margin;
        }
    }


    @Override
    public void onClick(View v) {
        // With no listener the click is ignored; the callback receives the info bar itself.
        if(itemClickListener != null){
            itemClickListener.onItemClick(v);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        itemClickListener = listener;
    }
}
