package ctrip.android.basebusiness.permission;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import ctrip.base.component.CtripBaseApplication;

/**
 * Stand-in for the host app's permission helper: the app's manifest permissions that are granted
 * now, as the Android permission API reports them.
 */
public class PermissionUtils {

    public static List<String> getGrantedPermissions() {
        List<String> granted = new ArrayList<>();
        Context context = CtripBaseApplication.getInstance();
        if (context == null) {
            return granted;
        }
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
            if (info.requestedPermissions != null) {
                for (String permission : info.requestedPermissions) {
                    if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
                        granted.add(permission);
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // no package info: nothing is reported as granted
        }
        return granted;
    }
}
