package ctrip.android.schedule.common.model;

/**
 * What a date group of the list carries (the group's data object).
 */
public class GroupExtraModel {
    public String cityName = "";
    public String subGroupName = "";
    public String timePoint = "";
    public String jumpUrl = "";
    public boolean hasOverseasCard = false;
}
