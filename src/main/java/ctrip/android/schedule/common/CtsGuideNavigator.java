package ctrip.android.schedule.common;

import android.app.Activity;
import android.os.Bundle;

import ctrip.android.location.CTCoordinate2D;
import ctrip.android.location.CTLocationUtil;
import ctrip.android.schedule.business.generatesoa.model.SchBasicCoordinateModel;
import ctrip.android.schedule.business.generatesoa.model.ScheduleCardInformationModel;
import ctrip.android.schedule.helper.CardOrderHelper;
import ctrip.business.map.MapNavigationUtil;

/**
 * Opens the host's map navigation for the smart-space, daily-path and map cards: to a point from
 * the device's cached position, or from one point to another.
 */
public class CtsGuideNavigator {

    /**
     * Navigates from the cached device position; without one the route starts at the destination's
     * own coordinate.
     */
    public static void navigate(Activity activity, SchBasicCoordinateModel to, String toName) {
        CTCoordinate2D here = CTLocationUtil.getCachedCoordinate();
        SchBasicCoordinateModel from = new SchBasicCoordinateModel();
        if (here != null) {
            from.latitude = String.valueOf(here.latitude);
            from.longitude = String.valueOf(here.longitude);
        } else if (to != null) {
            from.latitude = to.latitude;
            from.longitude = to.longitude;
        }
        navigate(activity, from, "当前位置", to, toName);
    }

    /**
     * Does nothing without an activity or a destination coordinate.
     */
    public static void navigate(Activity activity, SchBasicCoordinateModel from, String fromName,
                                SchBasicCoordinateModel to, String toName) {
        if (activity == null || to == null || from == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("mGeoLatStr", to.latitude);
        bundle.putString("mGeoLongStr", to.longitude);
        bundle.putString("mGeoLatStr_google", to.latitude);
        bundle.putString("mGeoLongStr_google", to.longitude);
        MapNavigationUtil.getInstance(activity).popMapNavigationDialog(from.longitude, from.latitude, fromName,
                bundle, toName, MapNavigationUtil.NormalNav);
    }

    /**
     * From a card's place to the point a navigation bundle holds (LAT, LON and DES, as
     * ScheduleNavigationUtil builds it).
     */
    public static void openNavigation(Activity activity, Bundle destination, ScheduleCardInformationModel fromCard) {
        if (destination == null || fromCard == null) {
            return;
        }
        SchBasicCoordinateModel to = new SchBasicCoordinateModel();
        to.latitude = destination.getString("LAT");
        to.longitude = destination.getString("LON");
        navigate(activity, CardOrderHelper.from(fromCard).getCoordinate(), "", to, destination.getString("DES"));
    }
}
