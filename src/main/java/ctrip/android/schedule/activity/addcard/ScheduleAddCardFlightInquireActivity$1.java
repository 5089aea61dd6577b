package ctrip.android.schedule.activity.addcard;

import android.text.TextUtils;

import ctrip.android.schedule.widget.FlightNoChangeListener;

class ScheduleAddCardFlightInquireActivity$1 implements FlightNoChangeListener
{
    
    ScheduleAddCardFlightInquireActivity$1(ScheduleAddCardFlightInquireActivity addcard)
    {
        activity = addcard;
    }

    @Override
    public void onFlightNoChanged(String flightNoTxt)
    {   activity.flightNo = flightNoTxt;
        if (TextUtils.isEmpty(activity.flightNo))
        {
            activity.hideSearchResult();
        } else
        {
            activity.searchView.setFlightNoPbVisibility(true);
            activity.searchView.removeCallbacks(activity.flightNoSearchRunnable);
            activity.searchView.postDelayed(activity.flightNoSearchRunnable, 1000L);
        }
    }

    final ScheduleAddCardFlightInquireActivity activity;
}
