package ctrip.android.activity;

import android.os.Bundle;

import ctrip.android.basebusiness.activity.CtripBaseActivity;
import ctrip.business.viewmodel.CityModel;

/**
 * Stand-in for the host app's base activity of the old framework: a CtripBaseActivity with the
 * intent extras in mExtraData and the hooks the module's old activities override.
 */
public class CtripBaseActivityV2 extends CtripBaseActivity {
    /** The intent's extras, set before a subclass's onCreate goes on. */
    public Bundle mExtraData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mExtraData = getIntent().getExtras();
    }

    /** Closes the page; subclasses add their exit animation. */
    public void finishCurrentActivity() {
        finish();
    }

    /** The name a city is shown under. */
    public String getCityName(CityModel city) {
        return city.cityName;
    }
}
