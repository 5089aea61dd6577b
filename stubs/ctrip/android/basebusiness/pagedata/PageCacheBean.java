package ctrip.android.basebusiness.pagedata;

/**
 * Stand-in for the host app's PageCacheBean: the base of a page's data cache, the view data that a
 * business exchange model carries.
 */
public class PageCacheBean extends CacheBean {

    public PageCacheBean() {
    }

    /** Clears the page's data; the base holds none. */
    public void clean() {
    }
}
