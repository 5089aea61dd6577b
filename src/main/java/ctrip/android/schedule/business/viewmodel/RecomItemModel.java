/*
 * Holds one recommendation item with public, mutable fields. Strings start empty and numbers and
 * flags start at 0 or false, so a partly filled item still has values in every field.
 */
package ctrip.android.schedule.business.viewmodel;

/**
 * One item of a recommendation category (ScheduleRecommendItem) shown under a trip.
 */
public class RecomItemModel {
    /** 11 essentials, 21/22 hotels, 31/32 tickets, 41-45 food, 51 shopping, 61-64 discovery */
    public int type = 0;
    public int contentType = 0;
    public long id = 0;
    public long itemId = 0;
    public long productId = 0;
    public int itemType = 0;
    public String itemCode = "";
    public String actionCode = "";
    public boolean showFinished = false;
    public String title = "";
    public String poiName = "";
    public String hotelName = "";
    public String image = "";
    public String price = "";
    public String averagePrice = "";
    public String score = "";
    public String star = "";
    public String distance = "";
    public String tags = "";
    public String zone = "";
    public String cuisine = "";
    public String recommendReason = "";
    public String recommendDescription = "";
    public String jumpUrl = "";
    public String bookingUrl = "";
    public boolean canBooking = false;
    public boolean hasReturnCash = false;
    public int count = 0;
    public int restaurantCount = 0;
    public int expectPercentage = 0;
    public int sourceType = 0;
    public int promotionType = 0;
    public String promotionTypeName = "";
    public String promotionCustomWord = "";
}
