/*
 * Hosts a city picker fragment chosen by the select-city type found in the launch extras, falling
 * back to mExtraData when the extras lack it.
 */
package ctrip.android.schedule.activity;

import android.os.Bundle;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.fragment.helper.CtripFragmentExchangeController;
import ctrip.android.schedule.fragment.ScheduleCityPickerFragment;
import ctrip.android.schedule.fragment.ScheduleHotelCityListFragmentV2;

public class TravelCityPickerActivity extends CtripBaseActivityV2 {

    private ScheduleHotelCityListFragmentV2 hotelCityFragment = null;
    private int selectCityType; // 选择城市返回类型

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        selectCityType = bundle.getInt("SELECT_CITY_TYPE", -1);
        if (selectCityType == -1 && mExtraData != null) {
            selectCityType = mExtraData
                    .getInt("SELECT_CITY_TYPE", -1);
        }
        // Only the type 4128 creates a fragment; any other value leaves the activity with no
        // fragment attached.
        if (selectCityType == 4128) {
            hotelCityFragment = ScheduleCityPickerFragment.newInstance(bundle);
        }
        if (hotelCityFragment != null) {
            // Registers the fragment under its own tag name.
            CtripFragmentExchangeController.initFragment(getSupportFragmentManager(),
                    hotelCityFragment, hotelCityFragment.getTagName());
        }
    }
}
