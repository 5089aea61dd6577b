package ctrip.android.schedule.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ctrip.android.schedule.R;
import ctrip.android.schedule.base.MyAdapter;
import ctrip.android.schedule.model.ScheduleDiscoveryItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the no-trip discovery list: ScheduleDiscoveryItem rows, or one status row (loading,
 * failure with retry, empty) for the current process type.
 */
public class ScheduleNoTripDiscoveryAdapter extends MyAdapter<Object> {

    private final LayoutInflater inflater;

    public ScheduleNoTripDiscoveryAdapter(LayoutInflater inflater) {
        this.inflater = inflater;
    }

    /**
     * The status row for the current process type (its value stands for the row).
     */
    public List<Object> getStatusItems() {
        List<Object> list = new ArrayList<Object>();
        list.add(Integer.valueOf(processType));
        return list;
    }

    /** An empty result holds no item and shows its status row. */
    @Override
    public int getCount() {
        int count = super.getCount();
        return count == 0 && processType == PROCESS_NO_RESULT ? 1 : count;
    }

    @Override
    protected View getRowView(int position, View convertView, ViewGroup parent) {
        TextView view = new TextView(inflater.getContext());
        Object item = position < super.getCount() ? getItem(position) : null;
        if (item instanceof ScheduleDiscoveryItem) {
            view.setText(((ScheduleDiscoveryItem) item).itemModel.title);
        } else if (processType == PROCESS_FAILURE) {
            view.setId(R.id.discovery_loading_retry);
            view.setText(R.string.travel_schedule_load_failed_please_retry);
            view.setOnClickListener(onClickListener);
        } else if (processType == PROCESS_NO_RESULT) {
            view.setText(R.string.cts_notrip_no_result);
        } else {
            view.setText(R.string.cts_notrip_loading);
        }
        return view;
    }
}
