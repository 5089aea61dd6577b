package ctrip.android.schedule.adapter;

/**
 * A non-result row of the POI search list: a recent city (type -1, with its id), a group header
 * (type -2) or the status row (type -5).
 */
public class CityItem {
    public int type;
    public String name = "";
    public long cityId;
}
