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
 * requests them. The system's answer reaches the listener given to checkPermissions: either the
 * activity or fragment hands it to onRequestPermissionsResult with its listener, or, where it does
 * not, the host's base activity hands it on (answer), as the host's dispatcher delivers to the
 * listener it was given. A later requestPermissions under the same code (after a rationale) is
 * answered to that same listener.
 * Callers pass any int as the request code (the module passes hashCode()); the system takes 16
 * bits, so the request goes out under the low 16 bits and the answer comes back under the caller's
 * code.
 */
public class PermissionsDispatcher {
    private static final java.util.Map<Integer, Integer> callerCodes = new java.util.HashMap<Integer, Integer>();
    /** The listener of each request code (its low 16 bits) whose answer is still to come. */
    private static final java.util.Map<Integer, PermissionListener> waiting = new java.util.HashMap<Integer, PermissionListener>();

    public static void checkPermissions(Activity activity, int requestCode, PermissionListener listener, String... permissions) {
        if (allGranted(activity, permissions)) {
            listener.onPermissionsGranted(requestCode, grantedResults(permissions.length), permissions);
            return;
        }
        waiting.put(requestCode & 0xffff, listener);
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
        waiting.put(requestCode & 0xffff, listener);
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
        ActivityCompat.requestPermissions(activity, permissions, systemCode(requestCode));
    }

    public static void requestPermissionsByFragment(Fragment fragment, int requestCode, String... permissions) {
        fragment.requestPermissions(permissions, systemCode(requestCode));
    }

    /**
     * Empty results mean the request was interrupted (Android's rule), which is reported as an
     * error; otherwise granted only when every permission was granted.
     */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults, PermissionListener listener) {
        waiting.remove(requestCode & 0xffff);
        Integer callerCode = callerCodes.remove(requestCode);
        if (callerCode != null) {
            requestCode = callerCode;
        }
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

    /**
     * The system's answer as the host's base activity receives it (a fragment's request carries its
     * fragment index above the low 16 bits): handed to the listener of checkPermissions when no
     * one has handed it on yet.
     */
    public static void answer(int systemCode, String[] permissions, int[] grantResults) {
        PermissionListener listener = waiting.get(systemCode & 0xffff);
        if (listener != null) {
            onRequestPermissionsResult(systemCode & 0xffff, permissions, grantResults, listener);
        }
    }

    private static int systemCode(int requestCode) {
        int code = requestCode & 0xffff;
        callerCodes.put(code, requestCode);
        return code;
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
