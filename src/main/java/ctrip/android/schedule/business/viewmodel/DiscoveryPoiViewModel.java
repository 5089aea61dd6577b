package ctrip.android.schedule.business.viewmodel;

/**
 * How often the user opened one kind of discovered POI (poiType) on a trip's card detail page: one
 * row of the schedule_discovery_poicount table.
 */
public class DiscoveryPoiViewModel {
    public String userId = "";
    public long smartTripId = 0;
    public int poiType = 0;
    public int clickCount = 0;
}
