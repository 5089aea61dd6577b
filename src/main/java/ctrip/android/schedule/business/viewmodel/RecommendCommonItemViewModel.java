package ctrip.android.schedule.business.viewmodel;

/**
 * One item of the "local discovery" recommendation (a video or a travel note).
 */
public class RecommendCommonItemViewModel {
    public long id = 0;
    /** 61-63 videos, 64 travel notes */
    public int type = 0;
    public String title = "";
    public String subTitle = "";
    public String image = "";
    public String districtName = "";
    public String distance = "";
    public String location = "";
    public String authorPortrait = "";
    public String authorName = "";
    public int viewCount = 0;
    public String jumpUrl = "";
}
