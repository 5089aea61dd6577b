/*
 * Holds a hotel the user entered by hand: its name, check-in and check-out times, and its city id,
 * name and time zone. These are tagged with indices 0 to 5, and only the time zone is optional.
 * Every field is a String or an int, so clone needs nothing beyond super.clone(). The card model
 * holds this type in its slot 23.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 自定义酒店
 */
public class ScheduleCustomizedHotelCardInformationModel extends CtripBusinessBean implements Cloneable {
    /**
     * 酒店名称
     */
    @SerializeField(format = "", index = 0, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String hotelName = "";
    /**
     * 入住时间
     */
    @SerializeField(format = "", index = 1, length = 0, require = true, serverType = "", type = SerializeType.DateTime)
    public String checkInDate = "";
    /**
     * 退房时间
     */
    @SerializeField(format = "", index = 2, length = 0, require = true, serverType = "", type = SerializeType.DateTime)
    public String checkOutDate = "";
    /**
     * 城市ID
     */
    @SerializeField(format = "", index = 3, length = 0, require = true, serverType = "", type = SerializeType.Int10)
    public int cityId = 0;
    /**
     * 城市名称
     */
    @SerializeField(format = "", index = 4, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String cityName = "";
    /**
     * 城市时区
     */
    @SerializeField(format = "", index = 5, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String cityTimeZone = "";


    /**
     * Sets the same realServiceCode as the card model. All fields start as empty strings or zero.
     */
    public ScheduleCustomizedHotelCardInformationModel() {
        super.realServiceCode = "30300105";
    }

    @Override
    public ScheduleCustomizedHotelCardInformationModel clone() {
        ScheduleCustomizedHotelCardInformationModel mClone = null;
        try {
            mClone = (ScheduleCustomizedHotelCardInformationModel) super.clone();
        } catch (Exception e) {
            // If super.clone() throws, the error is printed and null is returned. The card model's
            // clone then places that null in its customized hotel slot.
            e.printStackTrace();
        }
        return mClone;
    }
}
