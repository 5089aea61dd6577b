package ctrip.android.schedule.model;

import ctrip.business.viewmodel.CityModelForCityList;

import java.util.ArrayList;

/**
 * What the city search hint asks of its page: cities matching the typed text, and the page's
 * reaction when a search begins, is cleared, or a hinted city is picked.
 */
public interface CityHintSource {

    ArrayList<CityModelForCityList> searchCities(String keyword);

    void onInputFocused();

    void onSearchCleared();

    void onCityConfirmed(CityModelForCityList city);

    default void beginSearch() {
        onInputFocused();
    }

    default void clearSearch() {
        onSearchCleared();
    }

    default void select(CityModelForCityList city) {
        onCityConfirmed(city);
    }
}
