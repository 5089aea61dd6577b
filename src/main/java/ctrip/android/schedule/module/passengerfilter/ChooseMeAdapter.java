/*
 * Backs a list of ScheduleSetting entries with rows that show key and value, a selected or
 * unselected icon taken from the enabled flag, a divider and a background chosen by position.
 * setItems replaces the rows and refreshes the list. A tap on a row sends its position and model
 * to the listener set by setListener.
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

public class ChooseMeAdapter extends BaseAdapter {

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
    // The id is just the position, so ids do not follow an item when setItems reorders or replaces
    // the list.
    return position;
  }

  @Override
  public View getView(final int position, View convertView, ViewGroup parent) {
    // A recycled row is rebound in full below: text, icon, divider, background and click listener.
    if (convertView == null) {
      convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cts_chooseme_item, parent, false);
    }
    final ScheduleSetting model = (ScheduleSetting) getItem(position);
    ((TextView) convertView.findViewById(R.id.personal_name)).setText(model.key + " " + model.value);
    SVGImageView checkIcon = convertView.findViewById(R.id.select_icon);
    if (model.enabled) {
      checkIcon.setSvgSrc(R.raw.cts_personal_selected, convertView.getContext());
    } else {
      checkIcon.setSvgSrc(R.raw.cts_personal_unselected, convertView.getContext());
    }
    // The divider shows on every row except the last; with 3 items, rows 0 and 1 show it and row 2
    // hides it.
    if (getCount() - 1 > position) {
      (convertView.findViewById(R.id.divider)).setVisibility(View.VISIBLE);
    } else {
      (convertView.findViewById(R.id.divider)).setVisibility(View.GONE);
    }
    // A lone row gets the single-row background; otherwise the first row gets the top one, the
    // last the bottom one and the rest the middle one, so with 3 items it is top, middle, bottom.
    if (getCount() <= 1) {
      convertView.setBackgroundResource(R.drawable.cts_personal_list_bg);
    } else if (position == 0) {
      convertView.setBackgroundResource(R.drawable.cts_personal_list_top_bg);
    } else if (position > 0 && getCount() - 1 > position) {
      convertView.setBackgroundResource(R.drawable.cts_personal_list_middle_bg);
    } else if (position > 0 && getCount() - 1 == position) {
      convertView.setBackgroundResource(R.drawable.cts_personal_list_bottom_bg);
    }
    convertView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The listener is read when the click happens, so a setListener call made after binding
        // still takes effect; position and model are fixed at bind time.
        if (listener != null) {
          listener.onItemChecked(position, model);
        }
      }
    });
    return convertView;
  }
}
