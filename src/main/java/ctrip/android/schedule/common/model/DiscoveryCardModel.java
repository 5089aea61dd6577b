package ctrip.android.schedule.common.model;

/**
 * One discovery item as the discovery lists show it (travel notes, news, hotels, flights, tickets,
 * weekend albums, activities).
 */
public class DiscoveryCardModel {
    public String title = "";
    public String subTitle = "";
    public String imageUrl = "";
    public String jumpUrl = "";
    /** the label on the picture, e.g. "特价" */
    public String bestTag = "";
    public String tagInfo = "";
    public String typeName = "";
    public String subTypeName = "";
    public String authorName = "";
    public String authorImage = "";
    public String districtName = "";
    public String viewCount = "";
    public long videoId = 0;
}
