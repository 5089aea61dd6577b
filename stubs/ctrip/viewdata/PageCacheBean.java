package ctrip.viewdata;

import java.io.Serializable;

/**
 * Stand-in for the host app's older PageCacheBean: the plain base of a page's data cache.
 */
public class PageCacheBean implements Serializable {

    public PageCacheBean() {
    }
}
