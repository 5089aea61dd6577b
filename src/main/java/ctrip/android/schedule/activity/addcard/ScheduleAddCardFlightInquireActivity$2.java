package ctrip.android.schedule.activity.addcard;

import ctrip.android.schedule.fragment.addcard.OnCityListReadyListener;
import ctrip.android.schedule.util.CalendarUtil;

class ScheduleAddCardFlightInquireActivity$2 implements OnCityListReadyListener
{
    
    ScheduleAddCardFlightInquireActivity$2(ScheduleAddCardFlightInquireActivity addcardactiity)
    {
        activity = addcardactiity;
    }

    @Override
    public void onSearchRequested()
    {
        activity.startInquiry(activity.fromCity, activity.toCity, CalendarUtil.formatDate(activity.checkInDate));
    }

    final ScheduleAddCardFlightInquireActivity activity;
}
