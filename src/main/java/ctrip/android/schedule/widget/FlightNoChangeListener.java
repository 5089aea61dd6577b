package ctrip.android.schedule.widget;

/**
 * Told the new text of a search bar field: the flight number (onFlightNoChanged) or a city
 * field (onTextChanged).
 */
public interface FlightNoChangeListener {

    default void onFlightNoChanged(String flightNo) {
        onTextChanged(flightNo);
    }

    default void onTextChanged(String text) {
    }
}
