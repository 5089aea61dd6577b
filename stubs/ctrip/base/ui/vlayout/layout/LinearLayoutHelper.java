package ctrip.base.ui.vlayout.layout;

import ctrip.base.ui.vlayout.LayoutHelper;

/**
 * Stand-in for the host app's vlayout linear helper: items one below the other, which is how
 * VirtualLayoutManager lays out every item.
 */
public class LinearLayoutHelper extends LayoutHelper {
}
