package ctrip.android.schedule.activity.addcard;

import android.text.TextUtils;

/**
 * The flight-number search, posted one second after the last edit of the number so that typing
 * sends one inquiry. Without a number or a date there is nothing to ask, and the progress shown
 * for the edit is hidden again.
 */
class FlightNoSearchRunnable implements Runnable {

    private final ScheduleAddCardFlightInquireActivity activity;

    FlightNoSearchRunnable(ScheduleAddCardFlightInquireActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!TextUtils.isEmpty(activity.flightNo) && activity.checkInDate != null) {
            activity.startInquiry(activity.fromCity, activity.toCity, null);
        } else {
            activity.searchView.setFlightNoPbVisibility(false);
        }
    }
}
