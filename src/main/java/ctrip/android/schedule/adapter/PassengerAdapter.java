/*
 * Keeps its own copy of the passenger choices and builds a fresh checkable row for each position.
 * The adapter only reports taps and never changes isSelected itself, so a check mark moves only
 * after the listener updates the choices and the rows are redrawn, for example through setData.
 */
package ctrip.android.schedule.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import ctrip.android.schedule.fragment.ScheduleChooseMeFragment;
import ctrip.android.schedule.model.PassengerChoice;

import java.util.ArrayList;
import java.util.List;

/**
 * Passenger names to pick "me" from: one checkable row per passenger (Chinese name, else English
 * name), checked when selected. A tap reports the row to the listener.
 */
public class PassengerAdapter extends BaseAdapter {

    private final List<PassengerChoice> data = new ArrayList<PassengerChoice>();
    private ScheduleChooseMeFragment.OnPassengerSelectListener listener;

    /**
     * The entries are copied into the adapter's own list, so later changes to the caller's list
     * are not shown. Passing null clears every row.
     */
    public void setData(List<PassengerChoice> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void setOnPassengerSelectListener(ScheduleChooseMeFragment.OnPassengerSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public PassengerChoice getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final PassengerChoice choice = getItem(position);
        // convertView is ignored and a new view is built on each call, so nothing from a recycled
        // row carries over.
        CheckedTextView view = new CheckedTextView(parent.getContext());
        // An empty or null nameCN falls back to nameEN, which is shown as it is even when it is
        // empty too.
        view.setText(TextUtils.isEmpty(choice.nameCN) ? choice.nameEN : choice.nameCN);
        view.setChecked(choice.isSelected);
        // position and choice are captured when the row is bound. With no listener set, a tap does
        // nothing.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onPassengerSelected(position, choice);
                }
            }
        });
        return view;
    }
}
