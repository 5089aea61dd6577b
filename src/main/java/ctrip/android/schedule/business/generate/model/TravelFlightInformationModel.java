/*
 * Holds the flight details of one itinerary card as a serializable bean. Its fields are ordered by
 * SerializeField index and cover the airline and airport codes, names and terminals, the segment
 * string, and status flags for flight changes, check-in and seat selection. Further fields hold
 * the booking, linked sub-order and check-in summary objects, plus lists of per-passenger check-in
 * entries and passengers. The rest are the departure and arrival coordinates, price and URLs, and
 * the order action menu. The constructor sets the service code, and clone copies the nested
 * objects and both lists so the copy does not share them with the original.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.android.schedule.business.viewmodel.BasicCoordinateModel;
import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

/**
 * 机票行程卡信息
 */
public class TravelFlightInformationModel extends CtripBusinessBean implements Cloneable{
    /**
     * 概览图
     * */
    @SerializeField(index = 0, type = SerializeType.Dynamic, require = false)
    public String mapImage = "";

    /**
     * 航空公司二字码
     * */
    @SerializeField(index = 1, type = SerializeType.Code2, require = true)
    public String airlineCode = "";

    /**
     * 航空公司名称
     * */
    @SerializeField(index = 2, type = SerializeType.Dynamic, require = true)
    public String airlineName = "";

    /**
     * 出发机场名称
     * */
    @SerializeField(index = 3, type = SerializeType.Dynamic, require = false)
    public String departAirportName = "";

    /**
     * 到达机场名称
     * */
    @SerializeField(index = 4, type = SerializeType.Dynamic, require = false)
    public String arriveAirportName = "";

    /**
     * 出发机场三字码
     * */
    @SerializeField(index = 5, type = SerializeType.Dynamic, require = false)
    public String departAirportCode = "";

    /**
     * 到达机场三字码
     * */
    @SerializeField(index = 6, type = SerializeType.Dynamic, require = false)
    public String arriveAirportCode = "";

    /**
     * 出发机场航站楼
     * */
    @SerializeField(index = 7, type = SerializeType.Dynamic, require = false)
    public String departBuildName = "";

    /**
     * 到达机场航站楼
     * */
    @SerializeField(index = 8, type = SerializeType.Dynamic, require = false)
    public String arriveBuildName = "";

    /**
     * 航段信息
     * */
    @SerializeField(index = 9, type = SerializeType.Dynamic, require = true, format = "如：1|1 或 1|2 或 2|2;非订单的行程默认都是1|1")
    public String flightSegment = "";

    /**
     * 是否有航变信息
     * */
    @SerializeField(index = 10, type = SerializeType.Int4, require = true, format = "0：显示;1：不显示")
    public int hasFlightChange = 0;

    /**
     * 预订信息
     * */
    @SerializeField(index = 11, type = SerializeType.NullableClass, require = true, serverType = "FlightBookingInformation")
    public FlightBookingInformationModel flightBookingInfoModel = new FlightBookingInformationModel();

    /**
     * 关联子单信息
     * */
    @SerializeField(index = 12, type = SerializeType.NullableClass, serverType = "SlaveCardInformation")
    public SlaveCardInformationModel slaveCardInfoModel = new SlaveCardInformationModel();

    /**
     * 值机标志
     * */
    @SerializeField(index = 13, type = SerializeType.Int4, require = true, format = "0：显示，现在可以值机;1：不显示;2：显示，现在不可值机，还未到值机时间")
    public int checkinFlag = 0;

    /**
     * 选座标志
     * */
    @SerializeField(index = 14, type = SerializeType.Int4, require = true, format = "0：可选座;1：不可选座")
    public int bookSeatFlag = 0;

    /**
     * 值机信息汇总
     * */
    @SerializeField(index = 15, type = SerializeType.NullableClass, serverType = "CheckInSummaryInformation")
    public CheckInSummaryInformationModel checkInSummaryInfoModel = new CheckInSummaryInformationModel();

    /**
     * 乘机人值机信息
     * */
    @SerializeField(index = 16, type = SerializeType.List, serverType = "CheckInInformation")
    public ArrayList<CheckInInformationModel> checkinInfoList = new ArrayList<CheckInInformationModel>();

    /**
     * 乘机人信息
     * */
    @SerializeField(index = 17, type = SerializeType.List, serverType = "FlightPassengerInformation")
    public ArrayList<FlightPassengerInformationModel> passengerList = new ArrayList<FlightPassengerInformationModel>();

    /**
     * 出发地点位置信息
     * */
    @SerializeField(index = 18, type = SerializeType.NullableClass, serverType = "BasicCoordinate")
    public BasicCoordinateModel departLocationInfoModel = new BasicCoordinateModel();

    /**
     * 抵达地点位置信息
     * */
    @SerializeField(index = 19, type = SerializeType.NullableClass, serverType = "BasicCoordinate")
    public BasicCoordinateModel arriveLocationInfoModel = new BasicCoordinateModel();

    /**
     * 展示价格
     * */
    @SerializeField(index = 20, type = SerializeType.Dynamic, require = false)
    public String displayAmount = "";

    /***
     * 订单详情url
     * */
    @SerializeField(index = 21, type = SerializeType.Dynamic, require = false)
    public String orderDetailUrl = "";

    /**
     * 订单改签url
     * */
    @SerializeField(index = 22, type = SerializeType.Dynamic, require = false)
    public String rebookingUrl = "";

    /**
     * 订单操作标签
     * */
    @SerializeField(index = 23, type = SerializeType.NullableClass, serverType = "OrderActionMenuInformation")
    public OrderActionMenuInformationModel orderActionMenuModel = new OrderActionMenuInformationModel();

    /**
     * Every new instance gets its own fixed code in the inherited realServiceCode field, which is
     * different from the one set by TravelCardInformationModel.
     */
    public TravelFlightInformationModel(){
        super.realServiceCode = "30301501";
    }

    /**
     * The return type is narrowed so callers need no cast. Failures are caught inside rather than
     * declared.
     */
    @Override
    public TravelFlightInformationModel clone() {
        // The local variable is named flightCardModel, but it holds a
        // TravelFlightInformationModel. It stays null if super.clone fails.
        TravelFlightInformationModel flightCardModel = null;
        try
        {
            // This shallow copy already shares the Strings and ints, which is harmless because
            // Strings are immutable and ints are copied by value. The object fields and the two
            // lists still point at the original's instances until they are replaced below.
            flightCardModel = (TravelFlightInformationModel)super.clone();
            // Each nested object is cloned only when present; a null stays null in the copy.
            // Calling clone on null would throw, end the copying early and leave the remaining
            // fields shared.
            if(flightBookingInfoModel != null){
                flightCardModel.flightBookingInfoModel = flightBookingInfoModel.clone();
            }
            if(slaveCardInfoModel != null){
                flightCardModel.slaveCardInfoModel = slaveCardInfoModel.clone();
            }
            if(checkInSummaryInfoModel != null){
                flightCardModel.checkInSummaryInfoModel = checkInSummaryInfoModel.clone();
            }
            // Unlike the nested objects, both lists are reassigned with no null guard. The copy
            // holds whatever BusinessListUtil.cloneList returns for each original list.
            flightCardModel.checkinInfoList = BusinessListUtil.cloneList(checkinInfoList);
            flightCardModel.passengerList = BusinessListUtil.cloneList(passengerList);
            // The departure and arrival coordinates are both BasicCoordinateModel, but each is
            // cloned separately, so changing one in the copy never affects the other or the
            // original.
            if(departLocationInfoModel != null){
                flightCardModel.departLocationInfoModel = departLocationInfoModel.clone();
            }
            if(arriveLocationInfoModel != null){
                flightCardModel.arriveLocationInfoModel = arriveLocationInfoModel.clone();
            }
            // orderActionMenuModel, at index 23, is the last object field. A new object or list
            // field needs its own step here, or the copy will share it with the original.
            if(orderActionMenuModel != null){
                flightCardModel.orderActionMenuModel = orderActionMenuModel.clone();
            }
        }
        catch (Exception e)
        {
            // The error is printed, not rethrown.
            e.printStackTrace();
        }
        // If a later step threw, for example passengerList cloning after checkinInfoList was
        // already replaced, the returned object is partly copied and partly shared. If super.clone
        // failed, the result is null.
        return flightCardModel;
    }
}
