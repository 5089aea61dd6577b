/*
 * Shows a list of passengers as ListView rows, each with the Chinese and English names, a selected
 * or unselected icon, a divider and a background set by the row's place in the list. The adapter
 * changes no selection itself. A tap sends the row's position and passenger to the listener set by
 * setItemClickListener. The owner then flips the flag and calls setData again to redraw.
 */
package ctrip.android.schedule.module.passengerfilter;

import ctrip.android.schedule.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import ctrip.android.basebusiness.ui.svg.SVGImageView;
import ctrip.android.schedule.common.model.PassengerInfo;

import java.util.ArrayList;

public class ScheduleChooseMeAdapter extends BaseAdapter {
    /**
     * Private list holding the same PassengerInfo objects as the caller's list, so each bind reads
     * their current selected flags.
     */
    private ArrayList<PassengerInfo> passengers = new ArrayList<>();
    private ScheduleFilterChooseMeFragment.ItemClickListener itemClickListener;

    /**
     * The argument must not be null, since addAll would throw. Clearing first makes each call
     * replace the rows, not add to them, and notifyDataSetChanged makes the ListView rebind the
     * visible rows.
     */
    public void setData(ArrayList<PassengerInfo> passengers) {
        this.passengers.clear();
        this.passengers.addAll(passengers);
        this.notifyDataSetChanged();
    }

    public void setItemClickListener(ScheduleFilterChooseMeFragment.ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public int getCount() {
        return this.passengers.size();
    }

    @Override
    public Object getItem(int position) {
        return this.passengers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cts_chooseme_item, parent, false);
        }
        final PassengerInfo passengerInfo = (PassengerInfo) getItem(position);
        TextView nameTextView = (TextView) convertView.findViewById(R.id.personal_name);
        nameTextView.setText(passengerInfo.nameCn + " " + passengerInfo.nameEn);

        SVGImageView selectIcon = (SVGImageView) convertView.findViewById(R.id.select_icon);
        if (passengerInfo.selected) {
            selectIcon.setSvgSrc(R.raw.cts_personal_selected, convertView.getContext());
        } else {
            selectIcon.setSvgSrc(R.raw.cts_personal_unselected, convertView.getContext());
        }

        // The divider shows on every row except the last. With three rows, positions 0 and 1 get
        // one and position 2 does not.
        if (getCount() - 1 > position) {
            convertView.findViewById(R.id.divider).setVisibility(View.VISIBLE);
        } else {
            convertView.findViewById(R.id.divider).setVisibility(View.GONE);
        }

        // The rows form one grouped block. A single row gets the full background; otherwise the
        // first, middle and last rows get the top, middle and bottom pieces, so with four rows 0
        // is top, 1 and 2 are middle and 3 is bottom.
        if (getCount() <= 1) {//单行
            convertView.setBackgroundResource(R.drawable.cts_personal_list_bg);
        } else {//多行
            if (position == 0) {//顶部
                convertView.setBackgroundResource(R.drawable.cts_personal_list_top_bg);
            } else if (position > 0 && (getCount() - 1) > position) {//中间
                convertView.setBackgroundResource(R.drawable.cts_personal_list_middle_bg);
            } else if (position > 0 && (getCount() - 1) == position) {//底部
                convertView.setBackgroundResource(R.drawable.cts_personal_list_bottom_bg);
            }
        }

        // The listener is set again on every bind because convertView is reused across positions.
        // The new listener captures this row's position and passenger, so a reused view never
        // reports its old row.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position, passengerInfo);
                }
            }
        });
        return convertView;
    }
}
