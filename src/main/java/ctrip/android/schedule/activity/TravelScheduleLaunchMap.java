/*
 * Short-lived activity that shows a progress dialog and works out which city's trip items to
 * center on. It then opens TravelScheduleMapOverseaActivity and finishes. Its package-private
 * fields are the shared state filled in by the load thread, the marker thread and the location and
 * permission listeners. Each stage reports back by posting a code to handler, which calls the next
 * method here. The order is load, then optionally permission and locating, then marker
 * calculation, then opening the map.
 */
package ctrip.android.schedule.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.amap.api.maps2d.model.LatLng;

import ctrip.android.activity.CtripServerActivity;
import ctrip.android.activity.manager.CtripDialogManager;
import ctrip.android.activity.model.CtripDialogType;
import ctrip.android.fragment.helper.CtripFragmentExchangeController;
import ctrip.android.location.CTLocationListener;
import ctrip.android.location.CTLocationManager;
import ctrip.android.schedule.R;
import ctrip.android.schedule.business.generate.model.TravelOrderInformationModel;
import ctrip.android.schedule.map.TravelMapHelper;
import ctrip.android.schedule.map.TravelMapItem;
import ctrip.android.schedule.util.CTSPermissionsDispatcher;
import ctrip.base.logical.model.exchangeModel.CtripDialogExchangeModel;
import ctrip.business.enumclass.BasicCoordinateTypeEnum;

import java.util.ArrayList;

public class TravelScheduleLaunchMap extends CtripServerActivity {
    ArrayList<TravelOrderInformationModel> orderList;
    int travelDayIndex;
    String travelDay;
    BasicCoordinateTypeEnum coordinateType;
    ArrayList<TravelMapItem> mapItems;
    /**
     * Initialized here so the marker thread can add coordinates to it directly.
     */
    ArrayList<LatLng> latLngs = new ArrayList<>();
    boolean indexFound;
    String cityName;
    /**
     * Built during construction, so the no-argument Handler binds to the looper of the thread
     * creating the activity, and posts from worker threads run there.
     */
    Handler handler = new LaunchHandler(this);

    /**
     * Identity-based code that ties permission results to this instance.
     */
    final int requestCode = hashCode();

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        loadTravelData();
    }

    private void loadTravelData() {
        // The tag "location_info_dialog" is the one that the failure path and openOverseaMap
        // remove. The dialog can be neither backed out of nor cancelled.
        showProgressDialog("", getString(R.string.travel_schedule_header_refreshing), "location_info_dialog", false, false, false);
        new LaunchLoadThread(this).start();
    }

    protected void showProgressDialog(String title, String message, String tag, boolean backable, boolean cancelable, boolean spaceable) {
        CtripDialogExchangeModel.CtripDialogExchangeModelBuilder builder = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(CtripDialogType.PROGRESS, tag);
        builder.setTag(tag);
        builder.setDialogContext(message);
        builder.setBackable(backable);
        builder.setSpaceable(spaceable);
        builder.setBussinessCancleable(cancelable);
        CtripDialogManager.showDialogFragment(getSupportFragmentManager(), builder.creat(), null, this);
    }

    final void startMarkerCalculation() {
        new LaunchMarkerThread(this).start();
    }

    private CTLocationListener locationListener = new LaunchLocationListener(this);

    /**
     * Locating results arrive at locationListener, which always ends by posting code 1.
     */
    final void startLocating() {
        CTLocationManager.getInstance(this).startLocating(this.locationListener);
    }

    final void requestLocationPermission() {
        CTSPermissionsDispatcher.checkPermissionsAccessFineLocation(this, this.requestCode, new LaunchPermissionListener(this));
    }

    /**
     * Closes the progress dialog and passes the travel day, the chosen city and the first matching
     * item position to the map screen. It then finishes so this screen leaves the back stack.
     */
    final void openOverseaMap() {
        CtripFragmentExchangeController.removeFragment(getSupportFragmentManager(), "location_info_dialog");
        Intent intent = new Intent(this, TravelScheduleMapOverseaActivity.class);
        TravelMapHelper.initMapConfig(this, TravelMapHelper.mapConfig);
        intent.putExtra("TRAVELDAY_TIME", this.travelDay);
        intent.putExtra("TRAVELDAY_CITY", this.cityName);
        intent.putExtra(TravelScheduleBaseMapActivity.EXTRA_FORCE_POS, this.travelDayIndex);
        startActivity(intent);
        overridePendingTransition(2130968644, 0);
        finish();
    }
}
