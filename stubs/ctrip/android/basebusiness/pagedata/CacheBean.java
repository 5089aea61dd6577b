package ctrip.android.basebusiness.pagedata;

import java.io.Serializable;

/**
 * Stand-in for the host app's CacheBean: the plain base of the module's data caches.
 */
public class CacheBean implements Serializable {

    public CacheBean() {
    }
}
