/*
 * Shows passengers as ListView rows with the same name text, selected icon and top, middle and
 * bottom backgrounds as the choose-me adapter. It uses its own row layout and a different divider
 * rule: the divider is hidden on the first row and on a single row, and shown on all others. Taps
 * send the row position and passenger to a ScheduleFilterChooseMeFragment.ItemClickListener; the
 * adapter keeps no selection state of its own.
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

public class ScheduleFiltePersonalAdapter extends BaseAdapter {
    private ArrayList<PassengerInfo> passengers = new ArrayList<>();
    private ScheduleFilterChooseMeFragment.ItemClickListener itemClickListener;

    /**
     * Needs a non-null list, since addAll throws on null. The list is replaced rather than
     * extended, and every visible row is rebound.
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
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cts_filte_personal_item, parent, false);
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

        //处理一个人的情况
        convertView.findViewById(R.id.divider).setVisibility(View.VISIBLE);
        // The divider was just set back to visible because a reused row may still have it hidden.
        // The branches below hide it again for a single row and for the first row, so with three
        // rows only positions 1 and 2 show it.
        if (getCount() <= 1) {//单行
            convertView.findViewById(R.id.divider).setVisibility(View.GONE);
            convertView.setBackgroundResource(R.drawable.cts_personal_list_bg);
        } else {//多行
            if (position == 0) {//顶部
                convertView.findViewById(R.id.divider).setVisibility(View.GONE);
                convertView.setBackgroundResource(R.drawable.cts_personal_list_top_bg);
            } else if ((getCount() - 1) > position) {//中间
                convertView.setBackgroundResource(R.drawable.cts_personal_list_middle_bg);
            } else {//底部
                convertView.setBackgroundResource(R.drawable.cts_personal_list_bottom_bg);
            }
        }


        // The listener is set again on every bind because the row view is reused, so the click
        // reports the passenger now bound, not an earlier one.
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
