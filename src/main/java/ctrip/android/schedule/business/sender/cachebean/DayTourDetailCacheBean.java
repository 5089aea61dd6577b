/*
 * Page cache bean holding the day-tour itinerary list for one trip.
 */
package ctrip.android.schedule.business.sender.cachebean;

import ctrip.android.schedule.business.generate.model.DayTourDetailInformationModel;
import ctrip.viewdata.PageCacheBean;

import java.util.ArrayList;

/**
 * 跟团游行程详情
 */
public class DayTourDetailCacheBean extends PageCacheBean {


    /**
     * Stays null until DayTourDetailSender's first successful response creates it.
     */
    public ArrayList<DayTourDetailInformationModel> dayTourList;



}
