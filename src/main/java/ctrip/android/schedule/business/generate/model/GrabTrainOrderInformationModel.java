/*
 * Holds the status of a train ticket grab order: reservation and selling flags, buying status,
 * dates, train names, seats and a start time. Every field is a boolean or a String, so the shallow
 * copy from super.clone() already leaves nothing shared that could change. clone() therefore adds
 * no further copying.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class GrabTrainOrderInformationModel extends CtripBusinessBean implements Cloneable
{
    /**
     * 是否为预定订单
     */
    @SerializeField(index = 0, type = SerializeType.Boolean, require = true )
    public boolean isReserve;
    /**
     * 动态销售状态
     */
    @SerializeField(index = 1, type = SerializeType.Dynamic, require = true)
    public String buyingStatus;
    /**
     * 列车出发日期
     */
    @SerializeField(index = 2, type = SerializeType.Dynamic, require = true)
    public String departureDates;
    /**
     * 列车名称
     */
    @SerializeField(index = 3, type = SerializeType.Dynamic, require = true)
    public String trainNames;
    /**
     * 是否多车次
     */
    @SerializeField(index = 4, type = SerializeType.Boolean, require = true )
    public boolean hasMultipleTrains;
    /**
     * 下单席别
     */
    @SerializeField(index = 5, type = SerializeType.Dynamic, require = true)
    public String seats;
    /**
     * 是否已开售
     */
    @SerializeField(index = 6, type = SerializeType.Boolean, require = true )
    public boolean hasStartedSelling;
    /**
     * 列车出发时间
     */
    @SerializeField(index = 7, type = SerializeType.DateTime, require = false )
    public String startDate;

    public GrabTrainOrderInformationModel()
    {
        super();
        this.isReserve = false;
        this.buyingStatus = "";
        this.departureDates = "";
        this.trainNames = "";
        this.hasMultipleTrains = false;
        this.seats = "";
        this.hasStartedSelling = false;
        // startDate is typed DateTime on the wire but held as a String, defaulting to an empty
        // string. It is the only field here not marked required.
        this.startDate = "";
        this.realServiceCode = "30300105";
    }

    @Override
    public GrabTrainOrderInformationModel clone()
    {
        try
        {
            GrabTrainOrderInformationModel item = (GrabTrainOrderInformationModel) super.clone();
            return item;
        }
        catch (Exception e)
        {
            // Any failure is printed, and clone() then returns null.
            e.printStackTrace();
        }
        return null;
    }

}
