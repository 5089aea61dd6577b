package ctrip.android.schedule.fragment;

/**
 * Told of the hotel picked in ScheduleHotelSearchFragment. The pages that host it name the call
 * onHotelSelected or onSelect; each overrides the one it uses.
 */
public interface HotelSelectListener {

    default <E> void onHotelSelected(E hotel) {
        onSelect(hotel);
    }

    default <E> void onSelect(E hotel) {
    }
}
