package ctrip.android.schedule.activity.addcard;

import ctrip.android.schedule.widget.SearchViewListener;

class ScheduleAddCardFlightInquireActivity$3 implements SearchViewListener
{
    
    ScheduleAddCardFlightInquireActivity$3(ScheduleAddCardFlightInquireActivity addcard)
    {
        activity = addcard;
    }

    @Override
    public void onClose()
    {
        activity.finish();
    }

    @Override
    public void onShowResults()
    {
        activity.showCalendar();
    }

    @Override
    public void onClearClick()
    {
        if (activity.calendarFragment != null)
        {
            activity.calendarFragment.clearSelection();
        }
    }

    @Override
    public void onShowHint()
    {
        activity.showSearchHint();
    }

    @Override
    public void onHideHint()
    {
        activity.addSearchHintFragment();
    }

    final ScheduleAddCardFlightInquireActivity activity;
}
