/*
 * Describes a hotel stay card: hotel name, check-in and check-out dates, city id and name, and a
 * time zone. The dates are yyyy-MM-dd strings sent with the DateTime wire type rather than as
 * Dynamic text. cityTimeZone is the only field marked not required. clone() needs no deep-copy
 * step, since no field refers to a mutable object.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class CustomizedHotelCardInformationModel extends CtripBusinessBean implements Cloneable {
    public CustomizedHotelCardInformationModel() {
        super();
        // Shares this service code with DayTourCardInformationModel and
        // DayTourPackageCardInformationModel.
        this.realServiceCode = "30300102";
    }

    /**
     * 酒店名称
     */
    @SerializeField(
        index = 0,
        type = SerializeType.Dynamic,
        require = true
    )
    public String hotelName = "";

    /**
     * 入住日期(yyyy-MM-dd)
     */
    @SerializeField(
        index = 1,
        type = SerializeType.DateTime,
        require = true
    )
    public String checkInDate = "";

    /**
     * 离店日期(yyyy-MM-dd)
     */
    @SerializeField(
        index = 2,
        type = SerializeType.DateTime,
        require = true
    )
    public String checkOutDate = "";

    /**
     * 城市Id
     */
    @SerializeField(
        index = 3,
        type = SerializeType.Int10,
        require = true
    )
    public int cityId = 0;

    /**
     * 城市中文名称
     */
    @SerializeField(
        index = 4,
        type = SerializeType.Dynamic,
        require = true
    )
    public String cityName = "";

    /**
     * 城市时区
     */
    @SerializeField(
        index = 5,
        type = SerializeType.Dynamic,
        require = false
    )
    public String cityTimeZone = "";


    @Override
    public CustomizedHotelCardInformationModel clone() {
        // Left null when super.clone() fails. The failure is only printed, so callers must check
        // for null.
        CustomizedHotelCardInformationModel bean = null;
        try {
            bean = (CustomizedHotelCardInformationModel) super.clone();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return bean;
    }
}
