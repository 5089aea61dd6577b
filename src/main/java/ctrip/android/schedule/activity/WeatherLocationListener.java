package ctrip.android.schedule.activity;

import ctrip.android.location.CTCtripCity;
import ctrip.android.location.CTLocation;
import ctrip.android.location.CTLocationListener;

/**
 * Locating result of the weather page: the located city id (or "-1" when locating fails or gives
 * no city) goes with the push's weather data into the weather query.
 */
class WeatherLocationListener extends CTLocationListener {

    private final ScheduleWeatherRecommendActivity activity;
    private final String weatherData;

    WeatherLocationListener(ScheduleWeatherRecommendActivity activity, String weatherData) {
        this.activity = activity;
        this.weatherData = weatherData;
    }

    @Override
    public void onLocationCtripCity(CTCtripCity city) {
        super.onLocationCtripCity(city);
        String locationId = "-1";
        if (city != null && city.CityEntities != null && city.CityEntities.size() > 0
                && city.CityEntities.get(0).CityID != null) {
            locationId = city.CityEntities.get(0).CityID;
        }
        activity.searchWeatherFromJson(locationId, weatherData);
    }

    @Override
    public void onLocationFail(CTLocation.CTLocationFailType failType) {
        super.onLocationFail(failType);
        activity.searchWeatherFromJson("-1", weatherData);
    }
}
