package ctrip.android.schedule.fragment.addcard;

import android.os.AsyncTask;

/**
 * Builds a city list fragment's sections off the main thread (the host's city lists can be long),
 * then shows them. fromLocation true: locating gave no city, so no current-city section.
 */
class CityLoadTask extends AsyncTask<Void, Void, Void> {

    private final ScheduleCityListFragment fragment;
    private final boolean fromLocation;

    CityLoadTask(ScheduleCityListFragment fragment, boolean fromLocation) {
        this.fragment = fragment;
        this.fromLocation = fromLocation;
    }

    @Override
    protected Void doInBackground(Void... params) {
        fragment.refreshCities(fromLocation);
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        fragment.markPendingRefresh();
    }
}
