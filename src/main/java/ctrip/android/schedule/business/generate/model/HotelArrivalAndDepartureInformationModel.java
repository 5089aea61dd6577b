/*
 * Holds arrival and departure time limits as strings, plus a flag for whether arrival is limited.
 * Every field is optional on the wire. The constructor still gives the times empty strings and
 * sets the flag to false, so a new instance reports no limit.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class HotelArrivalAndDepartureInformationModel extends CtripBusinessBean implements Cloneable
{
    /**
     * 最早到店时间
     */
    @SerializeField(index = 0, type = SerializeType.Dynamic, require = false)
    public String earliestArrivalTime;
    /**
     * 最晚到店时间
     */
    @SerializeField(index = 1, type = SerializeType.Dynamic, require = false)
    public String latestArrivalTime;
    /**
     * 最晚离店时间
     */
    @SerializeField(index = 2, type = SerializeType.Dynamic, require = false)
    public String latestDepartureTime;
    /**
     * 是否限制到店时间
     */
    @SerializeField(index = 3, type = SerializeType.Boolean, require = false )
    public boolean isLimitArrival;

    public HotelArrivalAndDepartureInformationModel()
    {
        super();
        this.earliestArrivalTime = "";
        this.latestArrivalTime = "";
        this.latestDepartureTime = "";
        this.isLimitArrival = false;
        this.realServiceCode = "30300102";
    }

    @Override
    public HotelArrivalAndDepartureInformationModel clone()
    {
        try
        {
            // The three time strings are plain text with no parsing here, so the shallow copy from
            // super.clone() separates the copy fully; failures are printed and yield null.
            HotelArrivalAndDepartureInformationModel item = (HotelArrivalAndDepartureInformationModel) super.clone();
            return item;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

}
