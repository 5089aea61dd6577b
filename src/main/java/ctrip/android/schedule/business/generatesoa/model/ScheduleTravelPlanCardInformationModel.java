/*
 * Holds one travel-plan card: plan id, city, date range, title, time zone, point-of-interest
 * summary, booking flag, images and a link, all defaulting to zero, false or empty. clone makes a
 * field-by-field copy through CtsBeanModel.clone, so the copy and the original hold the same
 * imageList.
 */
package ctrip.android.schedule.business.generatesoa.model;

import ctrip.android.schedule.business.util.CtsBeanModel;

import java.util.ArrayList;

public class ScheduleTravelPlanCardInformationModel extends  CtsBeanModel implements Cloneable {
    /**
     * 我的行程ID
     */
    public long myTravelPlanId = 0;

    /**
     * 城市ID
     */
    public int cityId = 0;

    /**
     * 城市名称
     */
    public String cityName = "";

    /**
     * 行程开始时间
     */
    public String beginDate = "";

    /**
     * 行程结束时间
     */
    public String endDate = "";

    /**
     * 行程标题
     */
    public String title = "";

    @Override
    public ScheduleTravelPlanCardInformationModel clone() {
        // Stays null, and is returned as null, if super.clone throws.
        ScheduleTravelPlanCardInformationModel newobj = null;
        try {
            newobj = (ScheduleTravelPlanCardInformationModel) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return newobj;
    }

    public String cityTimeZone = "";
    public int poiCount = 0;
    public String poiNames = "";
    public boolean canBooking = false;
    public ArrayList<String> imageList = new ArrayList<String>();
    public String myTravelPlanUrl = "";
}
