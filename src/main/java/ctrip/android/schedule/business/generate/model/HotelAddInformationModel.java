/*
 * Carries the input for adding a hotel stay to a trip: hotel id and name, city id, and check-in
 * and check-out dates. The dates are kept as strings, and no format is checked here. All fields
 * are required on the wire and default to 0 or an empty string.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class HotelAddInformationModel extends CtripBusinessBean implements Cloneable
{
    /**
     * 酒店ID
     */
    @SerializeField(index = 0, type = SerializeType.Int10, require = true )
    public int hotelId;
    /**
     * 酒店名
     */
    @SerializeField(index = 1, type = SerializeType.Dynamic, require = true)
    public String hotelName;
    /**
     * 城市ID
     */
    @SerializeField(index = 2, type = SerializeType.Int10, require = true )
    public int cityId;
    /**
     * 入住日期
     */
    @SerializeField(index = 3, type = SerializeType.Dynamic, require = true)
    public String checkinDate;
    /**
     * 离店日期
     */
    @SerializeField(index = 4, type = SerializeType.Dynamic, require = true)
    public String checkoutDate;

    public HotelAddInformationModel()
    {
        super();
        this.hotelId = 0;
        this.hotelName = "";
        this.cityId = 0;
        this.checkinDate = "";
        this.checkoutDate = "";
        // Uses the same service code as GeneralAddTripInformationModel, which holds this model as
        // its hotelModel.
        this.realServiceCode = "30300209";
    }

    @Override
    public HotelAddInformationModel clone()
    {
        try
        {
            // The fields are only ints and strings, so the shallow copy is complete.
            HotelAddInformationModel item = (HotelAddInformationModel) super.clone();
            return item;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

}
