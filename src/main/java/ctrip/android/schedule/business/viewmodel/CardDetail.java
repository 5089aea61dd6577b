/*
 * Mutable display data for one card; only emptyText starts non-null, as an empty string.
 */
package ctrip.android.schedule.business.viewmodel;

public class CardDetail {
    public boolean enabled;
    public String title;
    public String description;
    public String iconUrl;
    public String subtitle;
    public String emptyText = "";
    public int kind;

}
