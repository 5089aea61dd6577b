/*
 * Enum singleton that keeps the last located coordinate, city id and geo address. The shared
 * CTLocationListener writes them as the location SDK calls back. startLocatingByPermissions checks
 * fine-location permission and starts locating only when the grant carries this manager's request
 * code. The getters return the stored values, with getCachedGeoAddress falling back to the SDK's
 * cached address. Static helpers compute the great-circle distance and format it as text.
 */
package ctrip.android.schedule.common;

import android.Manifest;
import android.app.Activity;
import android.text.TextUtils;

import ctrip.android.basebusiness.permission.PermissionListener;
import ctrip.android.basebusiness.permission.PermissionsDispatcher;
import ctrip.android.location.CTCoordinate2D;
import ctrip.android.location.CTCoordinateType;
import ctrip.android.location.CTCtripCity;
import ctrip.android.location.CTGeoAddress;
import ctrip.android.location.CTLocation;
import ctrip.android.location.CTLocationListener;
import ctrip.android.location.CTLocationManager;
import ctrip.android.location.CTLocationUtil;
import ctrip.android.schedule.business.viewmodel.BasicCoordinateModel;
import ctrip.business.enumclass.BasicCoordinateTypeEnum;
import ctrip.android.schedule.module.test.CtsTestDebugMgr;
import ctrip.android.schedule.util.CTSPermissionsDispatcher;
import ctrip.android.schedule.util.CtsToast;

public enum  CtsLocationMgr {
    INSTANCE;

    /**
     * Updated in place by the listener; its fields stay empty until the first coordinate arrives.
     */
    private BasicCoordinateModel coordinateModel = new BasicCoordinateModel();
     /**
      * -1 means no city is known; each city callback resets it before parsing.
      */
     private long cityId = -1L;
     private CTGeoAddress geoAddress;
     public BasicCoordinateModel getBaseicCoordinate() {
     return coordinateModel;
     }
     public long getCityId() {
         return cityId;
     }
     /**
      * The grant callback starts locating only when the result carries this same code.
      */
     private final  int permissionRequestCode = 62;
     private CTLocationListener locationListener = new CTLocationListener() {
         @Override
         public void onCoordinateSuccess(CTCoordinate2D coordinate) {
             super.onCoordinateSuccess(coordinate);
             if (coordinate != null) {
                 // WGS84 maps to GG and GCJ02 to GD; any other type keeps the previous enum value
                 // while latitude and longitude are still replaced.
                 if (coordinate.coordinateType == CTCoordinateType.WGS84) {
                     coordinateModel.coordinateEType = BasicCoordinateTypeEnum.GG;
                 }else if (coordinate.coordinateType == CTCoordinateType.GCJ02) {
                     coordinateModel.coordinateEType = BasicCoordinateTypeEnum.GD;
                 }
                 coordinateModel.latitude = String.valueOf(coordinate.latitude);
                 coordinateModel.longitude = String.valueOf(coordinate.longitude);
             }
         }

         @Override
         public void onGeoAddressSuccess(CTGeoAddress address) {
             super.onGeoAddressSuccess(address);
             // Replaced on every callback, even by null.
             geoAddress = address;
             if (CtsTestDebugMgr.isTestAllToastOn()) {
                 if (geoAddress == null) {
                     CtsToast.showToast4Test("geoaddress-->null");
                 }else {
                     CtsToast.showToast4Test("geoaddress-->"+geoAddress.city);
                 }
             }
         }

         @Override
         public void onLocationGeoAddressAndCtripCity(CTGeoAddress address, CTCtripCity city) {
             super.onLocationGeoAddressAndCtripCity(address, city);
         }

         @Override
         public void onLocationCtripCity(CTCtripCity city) {
             super.onLocationCtripCity(city);
             // Reset first, so an empty entity list or an unparsable CityID leaves -1; otherwise
             // the first entity's CityID is used, for example "2" gives 2.
             cityId = -1;
             if (city != null && city.CityEntities != null && city.CityEntities.size() > 0) {
                 try {
                     cityId = Integer.valueOf(city.CityEntities.get(0).CityID);
                 }catch (NumberFormatException e) {
                     CtsTestDebugMgr.testForceCrash(e);
                 }
             }
         }

         @Override
         public void onLocationFail(CTLocation.CTLocationFailType failType) {
             super.onLocationFail(failType);
             // A failure only shows a test toast; the stored coordinate, city and address keep
             // their earlier values.
             if (CtsTestDebugMgr.isTestAllToastOn()) {
                 CtsToast.showToast4Test("onLocationFail");
             }
         }
     };

    public void startLocatingByPermissions(Activity activity) {
        // Passes the shared listener so the results update this manager's fields; the other
        // overload updates them only if the given listener does.
        startLocatingByPermissions(activity, locationListener);
    }

    public void startLocatingByPermissions(final Activity activity, final CTLocationListener listener) {
        CTSPermissionsDispatcher.checkPermissionsAccessFineLocation(activity, permissionRequestCode, new PermissionListener() {
            @Override
            public void onPermissionsGranted(int requestCode, int[] result,
                                             String... permissions) {
                if (requestCode == permissionRequestCode) {
                    startLocating(activity, listener);
                }
            }

            // A denial does nothing, so no locating starts.
            @Override
            public void onPermissionsDenied(int requestCode, int[] onPermissionsDenied, String... permissions) {

            }

            @Override
            public void onShowRequestPermissionRationale(int requestCode, boolean neverAskChecked, String... permissions) {
                // The permission is requested again only when neverAskChecked is true.
                if (neverAskChecked) {
                    PermissionsDispatcher.requestPermissions(activity, permissionRequestCode, Manifest.permission.ACCESS_FINE_LOCATION);
                }
            }

            @Override
            public void onPermissionsError(int requestCode, int[] onPermissionsError, String errorMsg, String... permissions) {
            }
        });
    }


    public void startLocating (Activity activity, CTLocationListener listener) {
        CTLocationManager ctLocationManager = CTLocationManager.getInstance(activity);
        ctLocationManager.startLocating(15 * 1000, listener);
    }

    public boolean isCoordinateLegal(String latitude, String longitude) {
        boolean isLegal = false;
        if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)) {
            // Both strings are parsed as floats and truncated, so "0.5" and "0.3" give 0 and 0 and
            // count as not legal, while "31.2" and "121.4" do; non-numeric text throws
            // NumberFormatException.
            int iLatitude = Float.valueOf(latitude).intValue();
            int iLongitude = Float.valueOf(longitude).intValue();
            if (iLatitude != 0 || iLongitude != 0) {
                isLegal = true;
            }
        }
        return isLegal;
    }
    
     public void setGeoAddress(CTGeoAddress geoAddress) {
         this.geoAddress = geoAddress;
     }
     public CTGeoAddress getCachedGeoAddress() {
         // The SDK cache is read on each call, but it is used only while no address is stored, and
         // it is kept once taken.
         CTGeoAddress addressCache = CTLocationUtil.getCachedGeoAddress();
         if (geoAddress == null) {
             geoAddress = addressCache;
         }
         if (CtsTestDebugMgr.isTestAllToastOn()) {
             if (geoAddress == null) {
                 CtsToast.showToast4Test("getGeoaddress-->null");
             }else {
                 CtsToast.showToast4Test("getGeoaddress-->"+geoAddress.city);
             }
         }
         return geoAddress;
     }

    /**
     * Great-circle distance in metres between two coordinates (degrees).
     */
    public static double getDistance(double lat1, double lng1, double lat2, double lng2) {
        // Haversine formula on a sphere of radius 6371000 m; one degree of latitude at equal
        // longitude gives about 111195 m.
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
            + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /**
     * A distance in metres as text: "800米" below a kilometre, else "1.2公里".
     */
    public static String getDistanceDesc(int meters) {
        // 800 gives "800米"; 1234 gives "1.2公里"; 1000 gives "1.0公里". Locale.US keeps the decimal
        // point a dot.
        if (meters < 1000) {
            return meters + "米";
        }
        return String.format(java.util.Locale.US, "%.1f公里", meters / 1000.0);
    }

    /**
     * The last coordinate the locating listener stored, as a location SDK coordinate. Without one,
     * latitude and longitude are -180, which the request builders send as empty.
     */
    public CTCoordinate2D getCoordinate2D() {
        CTCoordinate2D coordinate = new CTCoordinate2D(-180, -180);
        // Both strings must be non-empty; otherwise the -180 values stay.
        if (!TextUtils.isEmpty(coordinateModel.latitude) && !TextUtils.isEmpty(coordinateModel.longitude)) {
            coordinate.latitude = Double.parseDouble(coordinateModel.latitude);
            coordinate.longitude = Double.parseDouble(coordinateModel.longitude);
        }
        // GD maps to GCJ02; any other value, including none, maps to WGS84.
        coordinate.coordinateType = coordinateModel.coordinateEType == BasicCoordinateTypeEnum.GD ? CTCoordinateType.GCJ02 : CTCoordinateType.WGS84;
        return coordinate;
    }
}
