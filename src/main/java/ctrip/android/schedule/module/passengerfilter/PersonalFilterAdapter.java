/*
 * Backs the "filter all my trips" list of ScheduleSetting rows; each row shows key and value, a
 * selected or unselected icon from the enabled flag, a divider and a background chosen by
 * position. setItems replaces the rows and refreshes the list. A tap sends position and model to
 * the listener set by setListener.
 */
package ctrip.android.schedule.module.passengerfilter;

import ctrip.android.schedule.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import ctrip.android.basebusiness.ui.svg.SVGImageView;
import ctrip.android.schedule.common.model.ScheduleSetting;

import java.util.ArrayList;

/**
 * 筛选我的所有行程adapter
 */
public class PersonalFilterAdapter extends BaseAdapter {

  /**
   * The adapter keeps its own list; setItems copies the caller's elements in, so the caller's list
   * object is not retained.
   */
  private ArrayList<ScheduleSetting> items = new ArrayList<ScheduleSetting>();
  private ScheduleFilterChooseMeFragment.OnItemCheckListener listener;

  /**
   * The argument must be non-null, because addAll is called on it directly.
   */
  public void setItems(ArrayList<ScheduleSetting> items) {
    this.items.clear();
    this.items.addAll(items);
    notifyDataSetChanged();
  }

  public void setListener(ScheduleFilterChooseMeFragment.OnItemCheckListener listener) {
    this.listener = listener;
  }

  @Override
  public int getCount() {
    return items.size();
  }

  @Override
  public Object getItem(int position) {
    return items.get(position);
  }

  @Override
  public long getItemId(int position) {
    // The id is just the position, so ids do not follow an item across setItems calls.
    return position;
  }

  @Override
  public View getView(final int position, View convertView, ViewGroup parent) {
    // A recycled row is rebound in full below, including the divider visibility that was reset.
    if (convertView == null) {
      convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cts_filte_personal_item, parent, false);
    }
    final ScheduleSetting model = (ScheduleSetting) getItem(position);
    ((TextView) convertView.findViewById(R.id.personal_name)).setText(model.key + " " + model.value);
    SVGImageView checkIcon = convertView.findViewById(R.id.select_icon);
    if (model.enabled) {
      checkIcon.setSvgSrc(R.raw.cts_personal_selected, convertView.getContext());
    } else {
      checkIcon.setSvgSrc(R.raw.cts_personal_unselected, convertView.getContext());
    }
    (convertView.findViewById(R.id.divider)).setVisibility(View.VISIBLE);
    // The divider is first made visible because rows are recycled, then hidden for a lone row or
    // the first row, so with 3 items row 0 has no divider and rows 1 and 2 show one. Backgrounds
    // go single, then top, middle and bottom by position.
    if (getCount() <= 1) {
      (convertView.findViewById(R.id.divider)).setVisibility(View.GONE);
      convertView.setBackgroundResource(R.drawable.cts_personal_list_bg);
    } else if (position == 0) {
      (convertView.findViewById(R.id.divider)).setVisibility(View.GONE);
      convertView.setBackgroundResource(R.drawable.cts_personal_list_top_bg);
    } else if (getCount() - 1 > position) {
      convertView.setBackgroundResource(R.drawable.cts_personal_list_middle_bg);
    } else {
      convertView.setBackgroundResource(R.drawable.cts_personal_list_bottom_bg);
    }
    convertView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The listener is read at click time, so a later setListener call still applies; position
        // and model are fixed at bind time.
        if (listener != null) {
          listener.onItemChecked(position, model);
        }
      }
    });
    return convertView;
  }
}
