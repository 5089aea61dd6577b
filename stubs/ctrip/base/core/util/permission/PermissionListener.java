package ctrip.base.core.util.permission;

/**
 * Stand-in for the host app's old-framework permission callback; the same callbacks as the new
 * ctrip.android.basebusiness.permission.PermissionListener, which it extends.
 */
public interface PermissionListener extends ctrip.android.basebusiness.permission.PermissionListener {
}
