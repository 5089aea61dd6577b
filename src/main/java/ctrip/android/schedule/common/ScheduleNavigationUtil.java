/*
 * Opens map navigation toward a schedule card's location, with the start point taken either from
 * the device's cached position or from a place the user picks among nearby trip items.
 * showNavigationOptions filters the card list, turns the remaining cards into map items, and then
 * either navigates at once or hands the items to a chooser (a wrapper activity or a dialog); in
 * the dialog case the picked place flows back through navigateWithBundle into openMapNavigation.
 * Location data passes between these methods in Bundles keyed "CAN", "LAT", "LON", "DES", "ADDR"
 * and "MAP", built by buildNavigationBundle for cards and by buildBundleFromMapItem for map items.
 * When no cached position exists, that call does not navigate; it starts a fine-location
 * permission request and then a locating pass.
 */
package ctrip.android.schedule.common;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import ctrip.android.schedule.R;
import android.text.TextUtils;

import ctrip.android.basebusiness.permission.PermissionListener;
import ctrip.android.basebusiness.permission.PermissionsDispatcher;
import ctrip.android.basebusiness.utils.CommonUtil;
import ctrip.android.location.CTCoordinate2D;
import ctrip.android.location.CTLocation;
import ctrip.android.location.CTLocationListener;
import ctrip.android.location.CTLocationManager;
import ctrip.android.location.CTLocationUtil;
import ctrip.android.schedule.business.generate.model.SchBasicCoordinateModel;
import ctrip.android.schedule.business.generate.model.ScheduleCardInformationModel;
import ctrip.android.schedule.card.base2.CardFactory;
import ctrip.android.schedule.card.bizType.CardTypeChecker;
import ctrip.android.schedule.module.map.CtsTravelMapItem;
import ctrip.android.schedule.module.map.ScheduleNavigationDialog;
import ctrip.android.schedule.module.map.TravelMapDataHelper;
import ctrip.android.schedule.module.test.CtsTestDebugMgr;
import ctrip.android.schedule.util.CTSPermissionsDispatcher;
import ctrip.android.schedule.util.CtsDateUtil;
import ctrip.android.schedule.util.CtsFragmentManager;
import ctrip.android.schedule.util.ScheduleUtilV2;
import ctrip.base.component.CtripBaseApplication;
import ctrip.business.map.MapNavigationUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * 归纳导航方法
 */
public class ScheduleNavigationUtil {

    /**
     * Always passes a null FragmentManager, so whenever a choice is needed it is shown through
     * ScheduleWrapperActivity rather than a dialog; the -1 request code only matters on the dialog
     * path, which this entry never takes.
     */
    public static void showNavigationChooser(Activity mActivity, ArrayList<ScheduleCardInformationModel> mList, ScheduleCardInformationModel selectedCard, boolean autoNavigate) {
        showNavigationOptions(mActivity, mList, selectedCard, null, -1, autoNavigate);
    }

    /**
     * Navigates straight from the current position when there is nothing to choose from: cards is
     * null, autoNavigate is set, or there are fewer than two cards. Otherwise it builds the
     * start-point list and shows a chooser. selectedCard is dereferenced throughout, so it must be
     * non-null. requestCode reaches the fragment only on the dialog path.
     */
    public static void showNavigationOptions(final Activity activity, final ArrayList<ScheduleCardInformationModel> cards, final ScheduleCardInformationModel selectedCard, FragmentManager manager, int requestCode, boolean autoNavigate) {
        if (cards == null) {
            navigateWithBundle(activity, null, selectedCard);
            return;
        }
        if (autoNavigate) {
            navigateWithBundle(activity, null, selectedCard);
            return;
        }

        // Works on a copy so the filtering below never removes entries from the caller's list.
        ArrayList<ScheduleCardInformationModel> prepareModels = new ArrayList<>();
        prepareModels.clear();
        prepareModels.addAll(cards);
        if (prepareModels.size() == 0
                || prepareModels.size() == 1) {
            navigateWithBundle(activity, null, selectedCard);
            return;
        }
        // The selected card's city (hotel city, self-driving pickup or return city, or 0) scopes
        // the map items loaded below and is also handed to the dialog.
        long city_id = getCityIdForCard(selectedCard);
        // Narrows the copy to candidate start points. Cards accepted by isHotelCard are judged
        // only by whether selectedCard's timePoint falls within their hotelCardModel check-in and
        // check-out dates. All other cards go through the two checks below.
        Iterator<ScheduleCardInformationModel> it = prepareModels.iterator();
        while (it.hasNext()) {
            ScheduleCardInformationModel cardInformation = it.next();
            if (CardTypeChecker.isHotelCard(cardInformation)) {
                if (!CtsDateUtil.isInDate(selectedCard.timePoint, cardInformation.hotelCardModel.checkInDate, cardInformation.hotelCardModel.checkOutDate)) {
                    it.remove();
                }
                continue;
            }

            // Drops the selected card itself, and any other non-hotel card that shares its
            // smartTripId, so the destination is not offered as a start point.
            if (selectedCard.smartTripId == cardInformation.smartTripId) {
                it.remove();
                continue;
            }

            // Keeps only cards whose timePoint gives the same getDateStrFromData3 string as the
            // selected card's timePoint.
            if (!CtsDateUtil.getDateStrFromData3(selectedCard.timePoint, "").equals(CtsDateUtil.getDateStrFromData3(cardInformation.timePoint, ""))) {
                it.remove();
            }
        }
        ArrayList<CtsTravelMapItem> mapItems = new ArrayList<>();
        // Index 0 starts as a default item, so the list always has at least one entry before the
        // loaded items are appended after it.
        mapItems.add(new CtsTravelMapItem());
        ArrayList<CtsTravelMapItem> travelMapItems = TravelMapDataHelper.loadTravelMapItems(city_id, prepareModels);
        if (travelMapItems != null && !travelMapItems.isEmpty()) {
            mapItems.addAll(travelMapItems);
        }
        // Removes later items whose getCityAddress equals one already seen and keeps the first
        // occurrence, e.g. [default, A, B, A'] where A' shares A's address becomes [default, A,
        // B]. ArrayList.contains compares with equals, so two null addresses also count as
        // duplicates.
        ArrayList<String> cityAddressList = new ArrayList<>();
        Iterator<CtsTravelMapItem> cityAddressIterator = mapItems.iterator();
        while (cityAddressIterator.hasNext()) {
            String cityAddress = cityAddressIterator.next().getCityAddress();
            if (cityAddressList.contains(cityAddress)) {
                cityAddressIterator.remove();
            } else {
                cityAddressList.add(cityAddress);
            }
        }

        // Removes any item whose city address equals the selected card's DES, so the place being
        // navigated to is not listed as a start point; if the card yields no DES, nothing is
        // removed.
        Iterator<CtsTravelMapItem> endCardFlightIterator = mapItems.iterator();
        while (endCardFlightIterator.hasNext()) {
            CtsTravelMapItem mapItem = endCardFlightIterator.next();
            Bundle navigation_bundle = ScheduleNavigationUtil.buildNavigationBundle(selectedCard);
            String modelAddress = navigation_bundle.getString("DES");
            if (!TextUtils.isEmpty(modelAddress) && modelAddress.equals(mapItem.getCityAddress())) {
                endCardFlightIterator.remove();
            }
        }
        // One entry left means there is nothing to pick, so navigation starts from the current
        // position instead. For example, [default, A, B] with B matching DES becomes [default, A];
        // that is size 2, so the chooser is still shown.
        if (mapItems.size() == 1) {
            navigateWithBundle(activity, null, selectedCard);
            return;
        }
        Bundle bundleArguments = new Bundle();
        bundleArguments.putLong(ScheduleNavigationDialog.CITY_ID_KEY, city_id);

        if (manager == null) {
            // Launches from the application's current foreground activity, not from the activity
            // parameter.
            ScheduleWrapperActivity.startNavigation(CtripBaseApplication.getInstance().getCurrentActivity(), selectedCard, mapItems);
        } else {
            // The dialog's click hands back a Bundle for the picked place, which becomes the start
            // point for navigating to selectedCard.
            showNavigationDialog(manager, bundleArguments, mapItems, new ScheduleNavigationDialog.NavigationClickListener() {
                @Override
                public void onNavigationClick(Bundle mBundle) {
                    navigateWithBundle(activity, mBundle, selectedCard);
                }
            }, requestCode);
        }
    }

    /**
     * Shows the chooser dialog. A null fragmentManager makes this method do nothing at all.
     */
    public static void showNavigationDialog(FragmentManager fragmentManager, Bundle bundleArguments,
                                            ArrayList<CtsTravelMapItem> mapItems,
                                            ScheduleNavigationDialog.NavigationClickListener listener,
                                            int requestCode) {
        if (fragmentManager == null)
            return;
        // Writes into the caller's bundle; showNavigationOptions creates a fresh one for each
        // call, so no earlier list leaks in.
        bundleArguments.putParcelableArrayList("key_TravelMapItemList", mapItems);
        ScheduleNavigationDialog scheduleNavigationDialog = ScheduleNavigationDialog.newInstance(bundleArguments);
        scheduleNavigationDialog.setOnNavigationClickListener(listener);
        try {
            CtsFragmentManager.showFragment(fragmentManager, scheduleNavigationDialog, ScheduleNavigationDialog.TAG, requestCode);
            // Runs the queued transaction now so the dialog is added before this method returns;
            // any exception raised while showing is handed to CtsTestDebugMgr.testForceCrash
            // instead of propagating to the caller.
            fragmentManager.executePendingTransactions();
        } catch (Exception ex) {
            CtsTestDebugMgr.testForceCrash(ex);
        }
    }

    /**
     * Turns a card into a destination bundle using the extras from its CardFactory handler. CAN is
     * true, together with LAT, LON, DES and MAP, only when COORDINATE_KEY holds a
     * SchBasicCoordinateModel, DESCRIBING_PLACES holds a String, and the coordinate passes
     * isValidCoordinate. In every other case callers read CAN as false, since Bundle.getBoolean
     * returns false for an absent key.
     */
    public static Bundle buildNavigationBundle(ScheduleCardInformationModel cardInformation) {
        Bundle result = new Bundle();
        HashMap<String, Object> base_map = CardFactory.create(cardInformation).getMapExtras(cardInformation);
        Object location = base_map.get("COORDINATE_KEY");
        Object describing_places = base_map.get("DESCRIBING_PLACES");
        if (base_map == null || location == null || describing_places == null
                || !(location instanceof SchBasicCoordinateModel) || !(describing_places instanceof String)) {
            return result;
        }

        result.putBoolean("CAN", false);
        SchBasicCoordinateModel coordinate = (SchBasicCoordinateModel) location;
        String lat = coordinate.latitude;
        String lon = coordinate.longitude;
        // MAP is 1 only for coordinateType 1; every other value maps to 0.
        int coordinate_type = coordinate.coordinateType == 1 ? 1 : 0;
        String describing = (String) describing_places;
        if (isValidCoordinate(lat, lon)) {
            result.putBoolean("CAN", true);
            result.putString("LAT", lat);
            result.putString("LON", lon);
            result.putString("DES", describing);
            result.putInt("MAP", coordinate_type);
            return result;
        }

        return result;
    }

    /**
     * A non-null bundle is a picked place and supplies the start coordinates; a null bundle means
     * starting from the device's cached coordinate. Either way, the destination comes from
     * relatedCardInformation inside openMapNavigation.
     */
    public static void navigateWithBundle(final Activity activity, Bundle mBundle, ScheduleCardInformationModel relatedCardInformation) {
        if (mBundle != null) {
            String lat = mBundle.getString("LAT");
            String lon = mBundle.getString("LON");
            String city = mBundle.getString("DES");
            String subCityAddress = mBundle.getString("ADDR");
            // The start label falls back in order: DES, then ADDR, then the fixed text "出发地址". A
            // bundle from buildBundleFromMapItem that has CAN true always carries a non-empty DES.
            if (TextUtils.isEmpty(city)) {
                if (TextUtils.isEmpty(subCityAddress)) {
                    subCityAddress = "出发地址";
                }
                city = subCityAddress;
            }
            openMapNavigation(activity, lon, lat, city, relatedCardInformation);
        } else {
            // A missing cached coordinate, or a latitude of -180, is treated as no known position:
            // the method asks for location permission and returns without navigating, so
            // navigation must be started again once a position is available.
            if (CTLocationUtil.getCachedCoordinate() == null
                    || CTLocationUtil.getCachedCoordinate().latitude == -180) {
                requestLocationPermission(activity);
                return;
            }
            CTCoordinate2D coordinate2D = CTLocationUtil.getCachedCoordinate();
            String lat = String.valueOf(coordinate2D.latitude);
            String lon = String.valueOf(coordinate2D.longitude);
            openMapNavigation(activity, lon, lat, "当前位置", relatedCardInformation);
        }
    }

    /**
     * Request code 62 links this permission request to these callbacks, which ignore any other
     * code. The context is cast to FragmentActivity, so callers must pass one.
     */
    private static void requestLocationPermission(Context context) {
        CTSPermissionsDispatcher.checkPermissionsAccessFineLocation((FragmentActivity) context, 62, new PermissionListener() {
            @Override
            public void onPermissionsGranted(int i, int[] grant, String... strings) {
                if (i == 62) {
                    // On grant it only starts a locating pass; navigation does not resume from
                    // here.
                    locateCurrentPosition(context);
                }
            }

            @Override
            public void onPermissionsDenied(int i, int[] grant, String... strings) {
                if (i == 62) {
                    CommonUtil.showToast(context.getResources().getString(R.string.travel_schedule_location_permission_fail_2));
                }
            }

            @Override
            public void onPermissionsError(int i, int[] grant, String errorMsg, String... strings) {
            }

            @Override
            public void onShowRequestPermissionRationale(int i, boolean show, String... strings) {
                // When a rationale would be shown, the permission is requested again directly with
                // the same code 62.
                if (show) {
                    PermissionsDispatcher.requestPermissions((FragmentActivity) context, 62, new String[]{"android.permission.ACCESS_FINE_LOCATION"});
                }
            }
        });
    }

    /**
     * lon, lat and location describe the start point, while the destination is read from
     * cardModel's navigation bundle. If that bundle has CAN false, no navigation dialog appears.
     */
    public static void openMapNavigation(final Activity mActivity, String lon, String lat, String location, ScheduleCardInformationModel cardModel) {
        Bundle locationBundle = buildNavigationBundle(cardModel);
        if (locationBundle.getBoolean("CAN")) {

            // get data from bundle.
            String source_latitude = locationBundle.getString("LAT");
            String source_longitude = locationBundle.getString("LON");
            String source_address = locationBundle.getString("DES");
            // The navigation type passed on is always MapNavigationUtil.NormalNav, whatever MAP
            // holds.
            int map_type = MapNavigationUtil.NormalNav;

            // build bundle
            Bundle bundle = new Bundle();
            // The card's coordinates are stored under both the plain keys and the _google keys,
            // with identical values.
            bundle.putString("mGeoLatStr", source_latitude);
            bundle.putString("mGeoLongStr", source_longitude);
            bundle.putString("mGeoLatStr_google", source_latitude);
            bundle.putString("mGeoLongStr_google", source_longitude);

            // open navigate.
            MapNavigationUtil.getInstance(mActivity)
                    .popMapNavigationDialog(lon, lat, location, bundle, source_address, map_type);
        }
    }

    /**
     * Empty strings fail at once. Parsed values that are both 0 are treated as unset and fail
     * without further checks, e.g. ("0", "0") returns false. Any other pair is judged by
     * CTLocationUtil.isValidLocation.
     */
    public static boolean isValidCoordinate(String latitude, String longitude) {
        boolean isvaild = false;
        if (TextUtils.isEmpty(longitude) || TextUtils.isEmpty(latitude))
            return false;
        double geoLongitude = ScheduleUtilV2.toDouble(longitude);
        double geoLatitude = ScheduleUtilV2.toDouble(latitude);
        if (!(geoLongitude == 0d && geoLatitude == 0d))
            isvaild = CTLocationUtil.isValidLocation(new CTCoordinate2D(geoLongitude, geoLatitude));
        return isvaild;
    }

    /**
     * Returns 0 for cards that are neither hotel cards nor of cardType 701 or 702. For those two
     * types, selfDrivingCardModel.type 2 picks returnCityId and any other type picks pickupCityId.
     * The relevant hotelCardModel or selfDrivingCardModel must be non-null.
     */
    public static long getCityIdForCard(ScheduleCardInformationModel card) {
        long city_id = 0;
        if (CardTypeChecker.isHotelCard(card)) {
            city_id = card.hotelCardModel.cityId;
        } else if (card.cardType == 701 || card.cardType == 702) {
            if (card.cardType == 701
                    || card.cardType == 702) {
                if (card.selfDrivingCardModel.type == 2) {
                    city_id = card.selfDrivingCardModel.returnCityId;
                } else {
                    city_id = card.selfDrivingCardModel.pickupCityId;
                }
            }
        }
        return city_id;
    }

    /**
     * 开始定位
     */
    public static void locateCurrentPosition(Context context) {
        // Starts locating only when the location feature is enabled; success and failure each show
        // a toast before deferring to the base listener.
        if (CTLocationUtil.isLocationFeatureEnabled(context)) {
            CTLocationManager.getInstance(context).startLocating(new CTLocationListener() {
                @Override
                public void onCoordinateSuccess(CTCoordinate2D location) {
                    CommonUtil.showToast("定位成功");
                    super.onCoordinateSuccess(location);
                }

                @Override
                public void onLocationFail(CTLocation.CTLocationFailType errType) {
                    CommonUtil.showToast("定位失败");
                    super.onLocationFail(errType);
                }
            });
        } else {
            // With the feature disabled, no locating is attempted and only the failure message
            // appears.
            CommonUtil.showToast(context.getResources().getString(R.string.hotel_map_get_position_failed));
        }
    }

    /**
     * Converts a map item into the key layout that navigateWithBundle reads. CAN is true, with
     * LAT, LON, DES and ADDR set, only when the coordinates are valid and the city address is
     * non-empty; a null getLatLng yields empty strings, which isValidCoordinate rejects. ADDR is
     * stored as an empty string rather than null, and MAP is never set.
     */
    public static Bundle buildBundleFromMapItem(CtsTravelMapItem mapItem) {
        Bundle result = new Bundle();
        String latitude, longitude, destination, address;
        latitude = mapItem.getLatLng() != null ? String.valueOf(mapItem.getLatLng().latitude) : "";
        longitude = mapItem.getLatLng() != null ? String.valueOf(mapItem.getLatLng().longitude) : "";
        destination = mapItem.getCityAddress();
        address = mapItem.getAdress();
        result.putBoolean("CAN", false);
        if (isValidCoordinate(latitude, longitude) && !TextUtils.isEmpty(destination)) {
            result.putBoolean("CAN", true);
            result.putString("LAT", latitude);
            result.putString("LON", longitude);
            result.putString("DES", destination);
            result.putString("ADDR", address == null ? "" : address);
        }
        return result;
    }
}
