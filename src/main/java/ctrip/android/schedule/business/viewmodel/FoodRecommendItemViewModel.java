package ctrip.android.schedule.business.viewmodel;

/**
 * One restaurant or local food of the food recommendation, from whichever source list it came.
 */
public class FoodRecommendItemViewModel {
    public long id = 0;
    public long itemId = 0;
    public int type = 0;
    /** 1-4: which source list the item came from */
    public int sourceType = 0;
    public String title = "";
    public String poiName = "";
    public String hotelName = "";
    public String image = "";
    public String score = "";
    public String star = "";
    public String tags = "";
    public String zone = "";
    public String distance = "";
    public String cuisine = "";
    public String averagePrice = "";
    public String recommendDescription = "";
    public String jumpUrl = "";
    public String bookingUrl = "";
    public int restaurantCount = 0;
    public int expectPercentage = 0;
}
