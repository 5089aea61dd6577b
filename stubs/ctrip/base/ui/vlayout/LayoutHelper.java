package ctrip.base.ui.vlayout;

/**
 * Stand-in for the host app's vlayout layout helper: how one sub-adapter's items are laid out in a
 * VirtualLayoutManager.
 */
public abstract class LayoutHelper {
}
