package ctrip.android.schedule.activity;

import ctrip.android.schedule.business.sender.cachebean.MyTravelListCacheBean;

/**
 * Reloads the weather page from the weather and suggestions held in MyTravelListCacheBean: the
 * cache is read off the main thread and bound on it.
 */
class WeatherLoadThread extends Thread {

    private final ScheduleWeatherRecommendActivity activity;

    WeatherLoadThread(ScheduleWeatherRecommendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        final MyTravelListCacheBean cache = MyTravelListCacheBean.getInstance();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.bindWeatherData(cache.cityWeatherList, cache.suggestInfoModel);
            }
        });
    }
}
