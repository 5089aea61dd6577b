package ctrip.android.basebusiness.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

/**
 * Stand-in for the host app's permission dispatcher, over the Android permission API.
 * checkPermissions reports granted permissions at once; for missing ones it reports that a
 * rationale should be shown when the system says so (the listener then asks again), and otherwise
 * requests them. The activity or fragment hands the system's answer to onRequestPermissionsResult.
 */
public class PermissionsDispatcher {

    public static void checkPermissions(Activity activity, int requestCode, PermissionListener listener, String... permissions) {
        if (allGranted(activity, permissions)) {
            listener.onPermissionsGranted(requestCode, grantedResults(permissions.length), permissions);
            return;
        }
        boolean showRationale = false;
        for (String permission : permissions) {
            showRationale |= ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
        }
        if (showRationale) {
            listener.onShowRequestPermissionRationale(requestCode, true, permissions);
        } else {
            requestPermissions(activity, requestCode, permissions);
        }
    }

    public static void checkPermissionsByFragment(Fragment fragment, int requestCode, PermissionListener listener, String... permissions) {
        if (allGranted(fragment.getActivity(), permissions)) {
            listener.onPermissionsGranted(requestCode, grantedResults(permissions.length), permissions);
            return;
        }
        boolean showRationale = false;
        for (String permission : permissions) {
            showRationale |= fragment.shouldShowRequestPermissionRationale(permission);
        }
        if (showRationale) {
            listener.onShowRequestPermissionRationale(requestCode, true, permissions);
        } else {
            requestPermissionsByFragment(fragment, requestCode, permissions);
        }
    }

    public static void requestPermissions(Activity activity, int requestCode, String... permissions) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    public static void requestPermissionsByFragment(Fragment fragment, int requestCode, String... permissions) {
        fragment.requestPermissions(permissions, requestCode);
    }

    /**
     * Empty results mean the request was interrupted (Android's rule), which is reported as an
     * error; otherwise granted only when every permission was granted.
     */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults, PermissionListener listener) {
        if (grantResults == null || grantResults.length == 0) {
            listener.onPermissionsError(requestCode, grantResults, "permission request was cancelled", permissions);
            return;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                listener.onPermissionsDenied(requestCode, grantResults, permissions);
                return;
            }
        }
        listener.onPermissionsGranted(requestCode, grantResults, permissions);
    }

    private static boolean allGranted(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private static int[] grantedResults(int count) {
        int[] results = new int[count];
        java.util.Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
        return results;
    }
}
