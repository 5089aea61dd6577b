package ctrip.android.schedule.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import ctrip.android.schedule.card.cardimpl.ScheduleHotelDetail;

import java.util.ArrayList;

/**
 * The "more" menu of the hotel detail: one row per operation, showing its title. getItem gives
 * the MenuItem back to the click handler.
 */
public class OperationMenuAdapter extends ArrayAdapter<ScheduleHotelDetail.MenuItem> {

    public OperationMenuAdapter(Context context, ArrayList<ScheduleHotelDetail.MenuItem> items) {
        super(context, android.R.layout.simple_list_item_1, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = new TextView(getContext());
        view.setText(getItem(position).title);
        return view;
    }
}
