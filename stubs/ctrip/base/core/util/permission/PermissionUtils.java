package ctrip.base.core.util.permission;

/**
 * Stand-in for the host app's old-framework permission helper; getGrantedPermissions() is the new
 * framework's.
 */
public class PermissionUtils extends ctrip.android.basebusiness.permission.PermissionUtils {
}
