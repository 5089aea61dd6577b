/*
 * Holds a travel plan: id, title, image, start date as text, an expiry flag, day and POI counts,
 * plus three lists of destinations, daily paths and unscheduled path elements. clone takes the
 * scalars from super.clone() and swaps each list for the result of BusinessListUtil.cloneList.
 */
package ctrip.android.schedule.business.generatesoa.model;

import ctrip.android.schedule.business.util.CtsBeanModel;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

/**
 * 行程计划信息, 包含目的地与每日路线
 */
public class TravelPlanInfoModel extends CtsBeanModel implements Cloneable{

    public long travelPlanId = 0;
    public String title = "";
    public String image = "";
    public String startDate = "";
    public ArrayList<TravelPlanDestinationInfoModel> destinationList = new ArrayList<>();
    public boolean isExpired = false;
    public int dayCount = 0;
    public int poiCount = 0;
    public ArrayList<DailyPathInfoModel> dailyPathInfoList = new ArrayList<>();
    public ArrayList<PathElementInfoModel> noScheduleElementList = new ArrayList<>();

    @Override
    public TravelPlanInfoModel clone() {
        TravelPlanInfoModel ret = null;
        try {
            // The three lists are replaced in order; if one call throws, the exception is printed
            // and the copy is returned with the later lists still the references super.clone()
            // gave it.
            ret = (TravelPlanInfoModel) super.clone();
            ret.destinationList = BusinessListUtil.cloneList(this.destinationList);
            ret.dailyPathInfoList = BusinessListUtil.cloneList(this.dailyPathInfoList);
            ret.noScheduleElementList = BusinessListUtil.cloneList(this.noScheduleElementList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }
}
