/*
 * Hosts a hotel search screen for one city and returns the picked hotel to the caller. onCreate
 * reads the starting hotel name and city from the launch intent, seeds the search fragment with
 * that name, and registers the listener. When the fragment reports a non-null pick, the listener
 * copies its name and id into fields, and setResultAndFinish sends them back with the city id as
 * RESULT_OK.
 */
package ctrip.android.schedule.activity;

import android.content.Intent;
import android.os.Bundle;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.fragment.helper.CtripFragmentExchangeController;
import ctrip.android.schedule.R;
import ctrip.android.schedule.business.generate.model.SuggestHotelModel;
import ctrip.android.schedule.fragment.HotelSelectListener;
import ctrip.android.schedule.fragment.ScheduleHotelSearchFragment;
import ctrip.business.viewmodel.CityModel;
import ctrip.foundation.util.StringUtil;

public class TravelHotelSearchActivity extends CtripBaseActivityV2 {
    String hotelName = "";
    long hotelId = 0;
    /**
     * Set only from the launch intent's city model, so it stays 0 when the intent has no extras.
     */
    int cityId = 0;
    String searchText = "";

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        String orgHotelName = "";
        String hintText;
        CityModel cityModel = new CityModel();
        Intent orgIntent = getIntent();
        if (orgIntent != null && orgIntent.getExtras() != null) {
            orgHotelName = orgIntent.getExtras().getString("HOTEL_NAME");
            cityModel = (CityModel) orgIntent.getExtras().getSerializable("CITY_MODEL");
            cityId = cityModel.cityID;
        }
        // Turns a null or empty name into "", so the fragment always gets a non-null starting
        // text.
        orgHotelName = StringUtil.emptyOrNull(orgHotelName) ? "" : orgHotelName;
        hintText = getResources().getString( R.string.travel_schedule_hotel_search_hint );
        SuggestHotelModel hotelModel = new SuggestHotelModel();
        hotelModel.hotelName = orgHotelName;
        hotelModel.hotelId = -1;
        ScheduleHotelSearchFragment scheduleHotelSearchFragment = new ScheduleHotelSearchFragment( hotelModel, hintText, cityModel, hotelModel.hotelName );
        scheduleHotelSearchFragment.setListener( listener );

        // The fragment is attached only when a fragment manager exists.
        if (getSupportFragmentManager() != null) {
            CtripFragmentExchangeController.initFragment(getSupportFragmentManager(), scheduleHotelSearchFragment,
                    scheduleHotelSearchFragment.getTagName());
        }
    }

    private HotelSelectListener listener = new HotelSelectListener() {
        @Override
        public <E> void onHotelSelected(E hotelObj) {
            if( hotelObj != null ){
                // The cast expects the fragment to pass a SuggestHotelModel; any other type throws
                // ClassCastException.
                SuggestHotelModel  hotelModel = (SuggestHotelModel) hotelObj;
                hotelName = hotelModel.hotelName;
                hotelId = hotelModel.hotelId;
                setResultAndFinish();
            }
        }
    };

    /**
     * Returns the fields set by the listener and onCreate, then closes the screen.
     */
    final void setResultAndFinish(){

        Bundle bundle = new Bundle();
        bundle.putInt( "CITY_ID", cityId );
        bundle.putString("HOTEL_NAME", hotelName);
        bundle.putLong("HOTEL_ID", hotelId);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }
}
