package ctrip.android.schedule.fragment.addcard;

/**
 * The inquiry page behind a search result list: asked to send the inquiry again when the list
 * retries (onRetry), when the search is requested (onSearchRequested) or once the cities are
 * ready (onCityListReady).
 */
public interface OnCityListReadyListener {

    default void onCityListReady() {
    }

    default void onSearchRequested() {
        onCityListReady();
    }

    default void onRetry() {
        onSearchRequested();
    }
}
