package ctrip.android.schedule.widget;

/**
 * What the add-card search bar tells its page. The train page takes the back and date taps by
 * these names; the flight page takes the same two as onClose and onShowResults, and the switch
 * between route and flight-number search as onShowHint / onHideHint (city list shown or not).
 */
public interface SearchViewListener {

    default void onBackClick() {
        onClose();
    }

    default void onDateClick() {
        onShowResults();
    }

    default void onCalendarClose() {
    }

    default void onSwitchClick() {
    }

    default void onSearchClick() {
    }

    default void onClose() {
    }

    default void onShowResults() {
    }

    default void onClearClick() {
    }

    default void onShowHint() {
    }

    default void onHideHint() {
    }
}
