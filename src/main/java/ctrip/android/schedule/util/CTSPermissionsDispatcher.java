/*
 * Passes calls straight to PermissionsDispatcher for checking, requesting and handling runtime
 * permission results from an Activity or a support Fragment, with shortcuts for fine location. No
 * instances can be made and nothing is stored between calls. A check is matched to its later
 * result only by the request code the caller passes.
 */
package ctrip.android.schedule.util;

import android.Manifest;
import android.app.Activity;
import android.support.v4.app.Fragment;

import ctrip.android.basebusiness.permission.PermissionListener;
import ctrip.android.basebusiness.permission.PermissionsDispatcher;

public class CTSPermissionsDispatcher {

    private CTSPermissionsDispatcher() {}

    /**
     * Goes through the Activity path; the Fragment overload below goes through
     * checkPermissionsByFragment.
     */
    public static void checkPermissionsAccessFineLocation(Activity activity, int requestCode, PermissionListener permissionListener) {
        checkPermissions(activity, requestCode, permissionListener, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    public static void checkPermissionsAccessFineLocation(Fragment fragment, int requestCode, PermissionListener permissionListener) {
        checkPermissionsByFragment(fragment, requestCode, permissionListener, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    public static void checkPermissions(Activity activity, int requestCode, PermissionListener permissionListener, String... permission) {
        PermissionsDispatcher.checkPermissions(activity, requestCode, permissionListener, permission);
    }

    public static void requestPermissions(Activity activity, int requestCode, String... permission) {
        PermissionsDispatcher.requestPermissions(activity, requestCode, permission);
    }

    /**
     * The activity argument is not forwarded; the result is handled from the request code,
     * permissions, grant results and listener alone.
     */
    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults, PermissionListener permissionListener) {
        PermissionsDispatcher.onRequestPermissionsResult(requestCode, permissions, grantResults, permissionListener);
    }

    public static void checkPermissionsByFragment(Fragment fragment, int requestCode, PermissionListener permissionListener, String... permission) {
        PermissionsDispatcher.checkPermissionsByFragment(fragment, requestCode, permissionListener, permission);
    }

    public static void requestPermissionsByFragment(Fragment fragment, int requestCode, String... permission) {
        PermissionsDispatcher.requestPermissionsByFragment(fragment, requestCode, permission);
    }

    public static void onRequestPermissionsResultByFragment(Fragment fragment, int requestCode, String[] permissions, int[] grantResults, PermissionListener permissionListener) {
        // The fragment is dropped as well, so this makes the same call as the Activity version.
        PermissionsDispatcher.onRequestPermissionsResult(requestCode, permissions, grantResults, permissionListener);
    }

}
