/*
 * Shows a title and up to three info-bar rows inflated from a layout, each filled from an items
 * array. Every tap is forwarded, with the tapped row view, to the list view base class's
 * OnItemClickListener. The item text is kept as each row's tag so the listener can identify the
 * choice. When attached under FrameLayout params, the view adds equal side margins.
 */
package ctrip.android.schedule.widget.dialog;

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

public class ScheduleDialogContentListView extends CtripBaseListView implements View.OnClickListener {


    /**
     * Index i of items fills infoBars[i]. More than three items makes get(i) throw; rows beyond
     * items.length keep their layout visibility.
     */
    ArrayList<CtripInfoBar> infoBars = new ArrayList<>();

    private CtripTextView titleView;
    private CtripBaseListView.OnItemClickListener onItemClickListener;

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
        for (int i = 0; i < items.length; i++) {
            CtripInfoBar item = infoBars.get(i);
            // Every entry is made visible and clickable, including empty or null text, unlike the
            // text-row dialog body, which skips those.
            item.setVisibility(VISIBLE);
            item.setLabelText(items[i]);
            item.setTag(items[i]);
            item.setOnClickListener(this);
        }

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Converts 20dp to pixels for the current density and sets it as both side margins on the
        // existing FrameLayout params; other param types are left untouched.
        if (this.getLayoutParams() instanceof FrameLayout.LayoutParams) {
            int padding = DeviceInfoUtil.getPixelFromDip(getResources().getDisplayMetrics(), 20);
            FrameLayout.LayoutParams parames = (FrameLayout.LayoutParams) this.getLayoutParams();
            parames.leftMargin = padding;
            parames.rightMargin = padding;
        }
    }

    @Override
    public void onClick(View v) {

        // A tap before setOnItemClickListener is called is ignored.
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(v);
        }

    }

    public void setOnItemClickListener(CtripBaseListView.OnItemClickListener onItemClickListener) {

        this.onItemClickListener = onItemClickListener;
    }

}
