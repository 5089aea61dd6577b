package ctrip.android.schedule.business.generatesoa.model;

import ctrip.android.schedule.business.util.CtsBeanModel;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

/**
 * 机票信息Model
 */
public class ScheduleFlightCardInformationModel extends CtsBeanModel implements Cloneable {
    /**
     * 	订单号
     */
    public long orderId = 0;
    /**
     * 	订单状态，例如已出行
     */
    public String orderStatusName = "";
    /**
     * 	航空公司代码
     */
    public String airlineCode = "";
    /**
     * 	航空公司名称，如果是共享航班，取乘坐的航空公司
     */
    public String airlineName = "";
    /**
     * 	航司图片
     */
    public String airlineLogo = "";
    /**
     * 	真实承运方航空公司，和非共享航班的区别：非共享航班departureTimeDesc显示“起飞”，实际承运方航空公司：不显示；共享航班departureTimeDesc显示“预计起飞”，实际承运方航空公司：东方航空
     */
    public String actualCarrierAirlineName = "";
    /**
     * 	航班号
     */
    public String flightNo = "";
    /**
     * 	航班号 如果是共享航班，取乘坐的航班号
     */
    public String actualCarrierFlightNo = "";
    /**
     * 	出发城市id
     */
    public int departureCityId = 0;
    /**
     * 	出发城市
     */
    public String departureCityName = "";
    /**
     * 	到达地城市id
     */
    public int arrivalCityId = 0;
    /**
     * 	到达地城市
     */
    public String arrivalCityName = "";
    /**
     * 	出发地   机场三字码，比如SHA
     */
    public String departureAirportCode = "";
    /**
     * 	到达地机场三字码，比如SHA
     */
    public String arrivalAirportCode = "";
    /**
     * 	出发地   机场的名字，比如浦东机场
     */
    public String departureAirportName = "";
    /**
     * 	到达地   机场的名字
     */
    public String arrivalAirportName = "";
    /**
     * 	出发地航站楼
     */
    public String departureTerminal = "";
    /**
     * 	到达地航站楼
     */
    public String arrivalTerminal = "";
    /**
     * 出发地址  出发机场名称
     */
    public String departureAddress = "";
    /**
     * 到达地址  到达机场名称
     */
    public String arrivalAddress = "";
    /**
     * 出发地经纬度和地图maker
     */
    public SchBasicCoordinateModel departureLocation = new SchBasicCoordinateModel();
    /**
     * 到达地经纬度和地图maker
     */
    public SchBasicCoordinateModel arrivalLocation = new SchBasicCoordinateModel();
    /**
     * 是否起飞  true：已起飞，false：未起飞
     */
    public boolean hasTakeoff = false;
    /**
     * 计划起飞时间  例如 2017-01-05 14:00
     */
    public String planDepartureTime = "";
    /**
     * 计划降落时间  例如 2017-01-05 16:50
     */
    public String planArrivalTime = "";
    /**
     * 预计起飞时间
     */
    public String estimateDepartureTime = "";
    /**
     * 预计降落时间  到达时间航司更新为预计时间(起飞航司更新为预计时间即按预计时间变色)
     */
    public String estimateArrivalTime = "";
    /**
     * 实际起飞时间
     */
    public String actualDepartureTime = "";
    /**
     * 实际着陆时间
     */
    public String actualArrivalTime = "";
    /**
     * 行所需要的sdk返回的主要起飞时间，第二起飞时间，主要降落时间，第二降落时间(如果sdk返回的主要起飞时间或者主要降落时间为空，参考交接选择默认的主要时间（起飞为计划时间，降落为预计时间），海外选择默认的次要时间（起飞为预计时间，降落为预计时间），如果默认主要时间和次要时间时间相差60分钟返回含预计的两个时间，否则展示其中一个时间，两个时间展示规则为始发航司北京时间，目的地航司当地时间)
     */
    public String mainDepartureTime = "";
    /**
     * 主要起飞时间类型，0-计划、1-预计、2-实际
     */
    public int mainDepartureTimeType = 0;
    /**
     * 始发航司的时区
     */
    public String departureTimeZone = "";
    /**
     * 主要降落时间
     */
    public String mainArrivalTime = "";
    /**
     * 主要降落时间类型，0-计划、1-预计、2-实际
     */
    public int mainArrivalTimeType = 0;
    /**
     * 目的地航司的时区
     */
    public String arrivalTimeZone = "";
    /**
     * 第二起飞时间
     */
    public String secondDepartureTime = "";
    /**
     * 第二起飞时间类型，0-计划、1-预计、2-实际
     */
    public int secondDepartureTimeType = 0;
    /**
     * 第二降落时间
     */
    public String secondArrivalTime = "";
    /**
     * 第二降落时间类型，0-计划、1-预计、2-实际
     */
    public int secondArrivalTimeType = 0;
    /**
     * 登机口  如果为空，显示--
     */
    public String boardingGate = "";
    /**
     * 值机柜台  如果为空，显示--
     */
    public String checkInCounter = "";
    /**
     * 行李转盘  如果为空，显示--
     */
    public String baggageTurntable = "";
    /**
     * 航班状态  如果为空，显示--
     */
    public String flightStatus = "";
    /**
     * 原始航班状态(例如被取消)
     */
    public String originalFlightStatus = "";
    /**
     * 是否有航变
     */
    public boolean hasFlightChange = false;
    /**
     * 展示乘机人？  true：是，false：否
     */
    public boolean isDisplayPassenger = false;
    /**
     * 乘机人列表
     */
    public ArrayList<FlightPassengerInformationModel> passengerList = new ArrayList<>();
    /**
     * 该卡片是否有选座/值机的操作
     */
    public int operationFlag = 0;
    /**
     * 是否可以值机 0:不可以 1:可以
     */
    public int checkinFlag = 0;
    /**
     * 【前端专用】 订单详情url
     */
    public String orderDetailUrl = "";
    /**
     * 【前端专用】 卡片长度（卡片的排序依赖 开始时间和卡片长度）0:小 1：中 2：大
     */
    public int cardSize = 0;
    /**
     * 【前端专用】 订单状态样式，0：正常 1：已退订 2：夹心
     */
    public int orderStatusStyle = 0;
    /**
     * 【前端专用】 卡片提醒。0：不提醒，1：选座提醒
     */
    public int cardReminder = 0;
    /**
     * 【前端专用】 其他提示信息，如机+酒立减XX
     */
    public String tips = "";
    /**
     * 【前端专用】 航变提示信息。文案作用在机票状态前显示，如“航班已取消", "备降xxx"，仅有航变存在时显示
     */
    public String flightChangeTips = "";
    /**
     * 【前端专用】 机+酒立减提示信息
     */
    public String feeyoTips = "";
    /**
     * 【前端专用】 操作按钮列表
     */
    public ArrayList<CardOperateInformationModel> operationList = new ArrayList<>();
    /**
     * 经停列表
     */
    public ArrayList<FlightStopoverInformationModel> stopoverList = new ArrayList<>();
    /**
     * 航班出行信息列表
     */
    public ArrayList<FlightXInfoModel> flightXList = new ArrayList<>();

    /**
     * Replaces departureLocation, arrivalLocation, passengerList, operationList, stopoverList and flightXList in the copy, so
     * it stops sharing those references with the original. Every other field is a string, int,
     * long or boolean. Returns null if super.clone() throws.
     */
    @Override
    public ScheduleFlightCardInformationModel clone() {
        ScheduleFlightCardInformationModel o = null;
        try {
            // This must come first, because the steps below overwrite fields of o, not of this.
            o = (ScheduleFlightCardInformationModel) super.clone();
            // departureLocation 深拷贝
            if (departureLocation != null) {
                // A null location is left as super.clone() set it, so it does not fail the whole
                // clone.
                o.departureLocation = departureLocation.clone();
            }
            // arrivalLocation 深拷贝
            if (arrivalLocation != null) {
                // Same rule as departureLocation: this is cloned only when non-null.
                o.arrivalLocation = arrivalLocation.clone();
            }
            // passengerList 深拷贝
            o.passengerList = BusinessListUtil.cloneList(passengerList);
            // operationList 深拷贝
            o.operationList = BusinessListUtil.cloneList(operationList);
            o.stopoverList = BusinessListUtil.cloneList(stopoverList);
            o.flightXList = BusinessListUtil.cloneList(flightXList);
        } catch (Exception e) {
            // If a later step throws, o is still returned, with the fields not yet reached left as
            // super.clone() set them.
            e.printStackTrace();
        }
        return o;
    }
}
