package ctrip.base.core.util.permission;

/**
 * Stand-in for the host app's old-framework permission dispatcher; its static methods are the new
 * framework's.
 */
public class PermissionsDispatcher extends ctrip.android.basebusiness.permission.PermissionsDispatcher {
}
