package ctrip.android.schedule.activity;

import android.view.View;

class SchedulePoiLineRetryListener
  implements View.OnClickListener
{
  final SchedulePoiLineListAdapter adapter;
  
  SchedulePoiLineRetryListener(SchedulePoiLineListAdapter adapter)
  {
    this.adapter = adapter;
  }
  
  @Override
  public void onClick(View v)
  {
    // Request the data again and reset the list shown by the adapter
    this.adapter.activity.loadPoiList(this.adapter.activity.lineId);
    // Clearing also drops the retry row, and handing the emptied list back to the adapter removes
    // it from the screen until new rows are added.
    this.adapter.activity.items.clear();
    this.adapter.setData(this.adapter.activity.items);
  }
}
