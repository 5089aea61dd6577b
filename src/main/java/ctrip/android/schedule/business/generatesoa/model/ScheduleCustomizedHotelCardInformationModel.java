/*
 * Flat model of a customized hotel stay: name, check-in and check-out dates, and city id, name and
 * time zone. Every field is a String or int, so clone() does no per-field copying after
 * super.clone().
 */
package ctrip.android.schedule.business.generatesoa.model;

import ctrip.android.schedule.business.util.CtsBeanModel;

/**
 * 定制酒店信息
 */
public class ScheduleCustomizedHotelCardInformationModel extends CtsBeanModel implements Cloneable {
    /**
     * 酒店名称
     */
    public String hotelName = "";
    /**
     * 入住日期
     */
    public String checkInDate = "";
    /**
     * 离店日期
     */
    public String checkOutDate = "";
    /**
     * 城市id
     */
    public int cityId = 0;
    /**
     * 城市名称
     */
    public String cityName = "";
    /**
     * 城市时区
     */
    public String cityTimeZone = "";

    @Override
    public ScheduleCustomizedHotelCardInformationModel clone() {
        ScheduleCustomizedHotelCardInformationModel o = null;
        try {
            o = (ScheduleCustomizedHotelCardInformationModel) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Null when super.clone() threw.
        return o;
    }

}
