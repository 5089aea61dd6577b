/*
 * Holds one flight card for a schedule as public fields: airline, route, airports, planned,
 * estimated and actual times, gate and baggage details, passengers and card actions. Each field's
 * @SerializeField annotation gives its wire position, its encoding type and whether it is
 * required. The constructor stamps the service code on the bean. clone starts from a
 * field-by-field copy, then swaps in cloned coordinate models and lists from
 * BusinessListUtil.cloneList. Fields start as empty strings, zero, false, fresh coordinate models
 * and empty lists, so a bean built without data has no null fields.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

/// 行程航班信息 ScheduleFlightCardInformation
public class ScheduleFlightCardInformationModel extends CtripBusinessBean implements Cloneable {
    /**
     * Every instance, even one built only to be filled in, carries the service code "30300105" in
     * realServiceCode; the group, hotel and memo models set the same value.
     */
    public ScheduleFlightCardInformationModel() {
        super.realServiceCode = "30300105";
    }

    /**
     * Overrides clone with a covariant return type so callers need no cast. Object.clone copies
     * each field by reference first; the later steps make the two coordinate fields and the two
     * list fields hold what their clone calls return instead of the copied references.
     */
    @Override
    public ScheduleFlightCardInformationModel clone() {
        // o stays null if super.clone throws, so the method then returns null and callers must
        // handle a null result.
        ScheduleFlightCardInformationModel o = null;
        try {
            o = (ScheduleFlightCardInformationModel) super.clone();
            // The coordinate fields are declared NullableClass and can be set to null; the check
            // keeps a null field null in the copy instead of throwing a NullPointerException.
            if (this.departureLocationModel != null)
                o.departureLocationModel = this.departureLocationModel.clone();
            if (this.arrivalLocationModel != null)
                o.arrivalLocationModel = this.arrivalLocationModel.clone();
            // The lists get no null check here; whatever BusinessListUtil.cloneList returns for
            // this list is stored as is.
            o.passengerList = BusinessListUtil.cloneList(this.passengerList);
            o.operationList = BusinessListUtil.cloneList(this.operationList);
        } catch (Exception e) {
            // An exception after super.clone leaves o partly built but still returned: if the
            // departure coordinate clone throws, the arrival coordinate and both lists keep this
            // card's references.
            e.printStackTrace();
        }
        return o;
    }

    /**
     * Index values run from 0 to 57 in declaration order with no gaps. orderId is optional and is
     * the only long here, encoded as Int20, while int IDs such as the city IDs use Int10.
     */
    @SerializeField(index = 0, serverType = "", type = SerializeType.Int20, length = 0, format = "", require = false)
    public long orderId = 0;//订单Id
    @SerializeField(index = 1, serverType = "", type = SerializeType.Dynamic, length = 0, format = "", require = false)
    public String orderStatusName = "";//订单状态描述

    /**
     * airlineCode is the only field encoded as Code2; the other text fields, apart from the
     * DateTime ones, use Dynamic.
     */
    @SerializeField(index = 2, serverType = "", type = SerializeType.Code2, length = 0, format = "", require = true)
    public String airlineCode = "";//航空公司简码
    @SerializeField(index = 3, serverType = "", type = SerializeType.Dynamic, length = 0, format = "", require = true)
    public String airlineName = "";//航空公司描述
    @SerializeField(index = 4, serverType = "", type = SerializeType.Dynamic, length = 0, format = "", require = true)
    public String airlineLogo = "";//航空公司Logo
    /**
     * actualCarrierAirlineName and actualCarrierFlightNo sit beside airlineName and flightNo as
     * separate required strings; nothing here derives one from the other.
     */
    @SerializeField(index = 5, serverType = "", type = SerializeType.Dynamic, length = 0, format = "", require = true)
    public String actualCarrierAirlineName = "";//实际承运航空公司描述
    @SerializeField(index = 6, serverType = "", type = SerializeType.Dynamic, length = 0, format = "", require = true)
    public String flightNo = "";//航班号
    @SerializeField(index = 7, serverType = "", type = SerializeType.Dynamic, length = 0, format = "", require = true)
    public String actualCarrierFlightNo = "";//实际承运航班号
    /**
     * City IDs default to 0 and city names to "", so an unset city reads as ID 0 with an empty
     * name.
     */
    @SerializeField(index = 8, serverType = "", type = SerializeType.Int10, length = 0, format = "", require = true)
    public int departureCityId = 0;//出发城市ID
    @SerializeField(index = 9, serverType = "", type = SerializeType.Dynamic, length = 0, format = "", require = true)
    public String departureCityName = "";//出发城市名称
    @SerializeField(index = 10, serverType = "", type = SerializeType.Int10, length = 0, format = "", require = true)
    public int arrivalCityId = 0;//到达城市ID
    @SerializeField(index = 11, serverType = "", type = SerializeType.Dynamic, length = 0, format = "", require = true)
    public String arrivalCityName = "";//到达城市名称
    @SerializeField(index = 12, serverType = "", type = SerializeType.Dynamic, length = 0, format = "", require = true)
    public String departureAirportCode = "";//出发机场Code
    @SerializeField(index = 13, serverType = "", type = SerializeType.Dynamic, length = 0, format = "", require = true)
    public String arrivalAirportCode = "";//终点机场Code
    @SerializeField(index = 14, serverType = "", type = SerializeType.Dynamic, length = 0, format = "", require = true)
    public String departureAirportName = "";//始发机场描述
    @SerializeField(index = 15, serverType = "", type = SerializeType.Dynamic, length = 0, format = "", require = true)
    public String arrivalAirportName = "";//终点机场描述
    /**
     * Terminal and address fields are optional (require = false) and default to empty strings.
     */
    @SerializeField(index = 16, serverType = "", type = SerializeType.Dynamic, length = 0, format = "", require = false)
    public String departureTerminal = "";//始发航站楼
    @SerializeField(index = 17, serverType = "", type = SerializeType.Dynamic, length = 0, format = "", require = false)
    public String arrivalTerminal = "";//终点航站楼
    @SerializeField(index = 18, serverType = "", type = SerializeType.Dynamic, length = 0, format = "", require = false)
    public String departureAddress = "";//始发地址
    @SerializeField(index = 19, serverType = "", type = SerializeType.Dynamic, length = 0, format = "", require = false)
    public String arrivalAddress = "";//终点地址
    /**
     * Both coordinate fields start as fresh SchBasicCoordinateModel instances, so they are
     * non-null unless something assigns null; their serverType is SchBasicCoordinate.
     */
    @SerializeField(index = 20, serverType = "SchBasicCoordinate", type = SerializeType.NullableClass, length = 0, format = "", require = false)
    public SchBasicCoordinateModel departureLocationModel = new SchBasicCoordinateModel();//始发地位置
    @SerializeField(index = 21, serverType = "SchBasicCoordinate", type = SerializeType.NullableClass, length = 0, format = "", require = false)
    public SchBasicCoordinateModel arrivalLocationModel = new SchBasicCoordinateModel();//终点位置

    /**
     * hasTakeoff is a boolean kept separately from the flightStatus text, so the two are stored
     * independently.
     */
    @SerializeField(index = 22, serverType = "", type = SerializeType.Boolean, length = 0, format = "", require = true)
    public boolean hasTakeoff = false;//是否已经起飞
    /**
     * Times are Strings encoded as DateTime. The planned pair is required, while the estimated and
     * actual times are optional and stay "" when absent.
     */
    @SerializeField(index = 23, serverType = "", type = SerializeType.DateTime, length = 0, format = "", require = true)
    public String planDepartureTime = "";//计划起飞时间
    @SerializeField(index = 24, serverType = "", type = SerializeType.DateTime, length = 0, format = "", require = true)
    public String planArrivalTime = "";//计划到达时间
    @SerializeField(index = 25, serverType = "", type = SerializeType.DateTime, length = 0, format = "", require = false)
    public String estimateDepartureTime = "";//预计起飞时间
    @SerializeField(index = 26, serverType = "", type = SerializeType.DateTime, length = 0, format = "", require = false)
    public String estimateArrivalTime = "";//预计到达时间
    @SerializeField(index = 27, serverType = "", type = SerializeType.DateTime, length = 0, format = "", require = false)
    public String actualDepartureTime = "";//实际起飞时间
    @SerializeField(index = 28, serverType = "", type = SerializeType.DateTime, length = 0, format = "", require = false)
    public String actualArrivalTime = "";//实际到达时间
    /**
     * Each main and second time is paired with an Int4 type code in the following field. Its
     * format lists 0 invalid, 1 planned, 2 estimated, 3 actual and 4 no time type shown, so the
     * default 0 is the invalid code.
     */
    @SerializeField(index = 29, serverType = "", type = SerializeType.DateTime, length = 0, format = "", require = true)
    public String mainDepartureTime = "";//主出发时间
    @SerializeField(index = 30, serverType = "", type = SerializeType.Int4, length = 0, format = "0=无效;1=计划;2=预计;3=实际;4=不显示时间类型", require = true)
    public int mainDepartureTimeType = 0;//主出发时间类型
    /**
     * Time zone offsets are optional Dynamic strings kept apart from the DateTime values, so a
     * time and its offset are read from two fields.
     */
    @SerializeField(index = 31, serverType = "", type = SerializeType.Dynamic, length = 0, format = "", require = false)
    public String departureTimeZone = "";//出发时区偏移量
    @SerializeField(index = 32, serverType = "", type = SerializeType.DateTime, length = 0, format = "", require = true)
    public String mainArrivalTime = "";//主到达时间
    @SerializeField(index = 33, serverType = "", type = SerializeType.Int4, length = 0, format = "0=无效;1=计划;2=预计;3=实际;4=不显示时间类型", require = true)
    public int mainArrivalTimeType = 0;//主到达时间类型
    @SerializeField(index = 34, serverType = "", type = SerializeType.Dynamic, length = 0, format = "", require = false)
    public String arrivalTimeZone = "";//到达时区偏移量
    /**
     * The second departure and arrival times are required just like the main ones and follow the
     * same type-code scheme.
     */
    @SerializeField(index = 35, serverType = "", type = SerializeType.DateTime, length = 0, format = "", require = true)
    public String secondDepartureTime = "";//次主出发时间
    @SerializeField(index = 36, serverType = "", type = SerializeType.Int4, length = 0, format = "0=无效;1=计划;2=预计;3=实际;4=不显示时间类型", require = true)
    public int secondDepartureTimeType = 0;//次主出发时间类型
    @SerializeField(index = 37, serverType = "", type = SerializeType.DateTime, length = 0, format = "", require = true)
    public String secondArrivalTime = "";//次主到达时间
    @SerializeField(index = 38, serverType = "", type = SerializeType.Int4, length = 0, format = "0=无效;1=计划;2=预计;3=实际;4=不显示时间类型", require = true)
    public int secondArrivalTimeType = 0;//次主到达时间类型
    @SerializeField(index = 39, serverType = "", type = SerializeType.Dynamic, length = 0, format = "", require = false)
    public String boardingGate = "";//登机口
    @SerializeField(index = 40, serverType = "", type = SerializeType.Dynamic, length = 0, format = "", require = false)
    public String checkInCounter = "";//值机柜台
    @SerializeField(index = 41, serverType = "", type = SerializeType.Dynamic, length = 0, format = "", require = false)
    public String baggageTurntable = "";//行李提取转盘
    /**
     * flightStatus is text whose format lists the expected states: NA, normal, took off, delayed,
     * cancelled, arrived, diverted, returned and awaiting takeoff. originalFlightStatus holds a
     * second status string beside it.
     */
    @SerializeField(index = 42, serverType = "", type = SerializeType.Dynamic, length = 0, format = "NA;正常;起飞;延误;取消;到达;备降;返航;待起飞", require = false)
    public String flightStatus = "";//航班状态
    @SerializeField(index = 43, serverType = "", type = SerializeType.Dynamic, length = 0, format = "", require = false)
    public String originalFlightStatus = "";//原航班状态
    /**
     * hasFlightChange and isDisplayPassenger are required flags that default to false.
     */
    @SerializeField(index = 44, serverType = "", type = SerializeType.Boolean, length = 0, format = "", require = true)
    public boolean hasFlightChange = false;//是否有航班变动
    @SerializeField(index = 45, serverType = "", type = SerializeType.Boolean, length = 0, format = "", require = true)
    public boolean isDisplayPassenger = false;//是否显示乘机人信息
    /**
     * passengerList starts empty rather than null, and clone replaces it with the result of
     * BusinessListUtil.cloneList.
     */
    @SerializeField(index = 46, serverType = "FlightPassengerInformation", type = SerializeType.List, length = 0, format = "", require = false)
    public ArrayList<FlightPassengerInformationModel> passengerList = new ArrayList<>();//乘机人列表

    /**
     * operationFlag codes are 0 none, 1 rebookable and 2 refundable. checkinFlag 0 means check-in
     * is shown as available now and 1 hides it, so the default 0 means shown.
     */
    @SerializeField(index = 47, serverType = "", type = SerializeType.Int4, length = 0, format = "0 = 无;1 = 可改签;2 = 可退票", require = true)
    public int operationFlag = 0;//操作标识
    @SerializeField(index = 48, serverType = "", type = SerializeType.Int4, length = 0, format = "0=显示，现在可以值机;1=不显示", require = true)
    public int checkinFlag = 0;//值机标识
    @SerializeField(index = 49, serverType = "", type = SerializeType.Dynamic, length = 0, format = "", require = false)
    public String orderDetailUrl = "";//订单详情链接
    /**
     * cardSize codes are 0 small, 1 large and 2 extra small, so the default is a small card.
     * orderStatusStyle codes are 0 done, 1 warning and 2 in progress.
     */
    @SerializeField(index = 50, serverType = "", type = SerializeType.Int4, length = 0, format = "0 = 小卡;1 = 大卡;2 = 极小卡", require = true)
    public int cardSize = 0;//卡片尺寸
    @SerializeField(index = 51, serverType = "", type = SerializeType.Int4, length = 0, format = "0 = 完成态;1 = 警示态;2 = 中间态", require = true)
    public int orderStatusStyle = 0;//订单状态样式
    /**
     * cardReminder codes are 0 none, 1 abnormal flight status, 2 flight change, 3 crash or lost
     * contact and 4 orange status alert; the default is no reminder.
     */
    @SerializeField(index = 52, serverType = "", type = SerializeType.Int4, length = 0, format = "0 = 无提醒;1 = 航班状态异常提醒;2 = 航变提醒;3 = 失事/失联;4 = 航班状态橙色提醒", require = true)
    public int cardReminder = 0;//卡片提醒
    /**
     * Four optional tip strings follow, each defaulting to "".
     */
    @SerializeField(index = 53, serverType = "", type = SerializeType.Dynamic, length = 0, format = "", require = false)
    public String highlightTips = "";//高亮提示文字
    @SerializeField(index = 54, serverType = "", type = SerializeType.Dynamic, length = 0, format = "", require = false)
    public String tips = "";//卡片提示文字
    @SerializeField(index = 55, serverType = "", type = SerializeType.Dynamic, length = 0, format = "", require = false)
    public String flightChangeTips = "";//航变提示文字
    @SerializeField(index = 56, serverType = "", type = SerializeType.Dynamic, length = 0, format = "", require = false)
    public String feeyoTips = "";//飞常准提示文字
    /**
     * operationList, like passengerList, starts empty and is handed to BusinessListUtil.cloneList
     * in clone.
     */
    @SerializeField(index = 57, serverType = "CardOperateInformation", type = SerializeType.List, length = 0, format = "", require = false)
    public ArrayList<CardOperateInformationModel> operationList = new ArrayList<>();//卡片操作列表
}
