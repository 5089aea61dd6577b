package ctrip.viewcache.system;

/**
 * Stand-in for the host app's LoadCacheBean: how many cities each incremental city-list update
 * brought, per list; -1 means no update is pending.
 */
public class LoadCacheBean {
    private static final LoadCacheBean instance = new LoadCacheBean();

    public int ctripCityCount = -1;
    public int destCityCount = -1;
    public int flightCityCount = -1;
    public int globalFlightCityCount = -1;
    public int railCityCount = -1;

    public static LoadCacheBean getInstance() {
        return instance;
    }
}
