package ctrip.android.schedule.common.model;

/**
 * What a card of the list carries from its group (the card's data object).
 */
public class CardExtraModel {
    public String cityName = "";
    public String subGroupName = "";
    public String timePoint = "";
    public String jumpUrl = "";
}
