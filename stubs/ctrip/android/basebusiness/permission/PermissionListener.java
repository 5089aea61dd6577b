package ctrip.android.basebusiness.permission;

/**
 * Stand-in for the host app's permission callback: PermissionsDispatcher calls one of these for a
 * request code, with the permissions asked for and their grant results.
 */
public interface PermissionListener {

    void onPermissionsGranted(int requestCode, int[] grantResults, String... permissions);

    void onPermissionsDenied(int requestCode, int[] grantResults, String... permissions);

    void onShowRequestPermissionRationale(int requestCode, boolean isShowRationale, String... permissions);

    void onPermissionsError(int requestCode, int[] grantResults, String errorMessage, String... permissions);
}
