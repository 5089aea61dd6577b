/*
 * Holds one train-ticket order: train name, cities, stations, departure address, times and time
 * zones, ticket gates, passengers, a seat flag and a nested grab-ticket order. clone() gives the
 * copy its own two coordinate objects, its own passenger list through BusinessListUtil.cloneList,
 * and its own grabTrainOrderInfo. String, int, long and boolean fields are left as super.clone()
 * produced them.
 */
package ctrip.android.schedule.business.generatesoa.model;

import ctrip.android.schedule.business.util.CtsBeanModel;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

/**
 * 火车票信息
 */
public class ScheduleTrainCardInformationModel extends CtsBeanModel implements Cloneable {
    /**
     * 	订单号
     */
    public long orderId = 0;
    /**
     * 	订单状态，例如已出行
     */
    public String orderStatusName = "";
    /**
     * 	火车名称(车名字 例如 D3097   K1330 之类)
     */
    public String trainName = "";
    /**
     * 	出发城市id
     */
    public int departureCityId = 0;
    /**
     * 	出发城市名称
     */
    public String departureCityName = "";
    /**
     * 	到达城市id
     */
    public int arrivalCityId = 0;
    /**
     * 	到达城市名称
     */
    public String arrivalCityName = "";
    /**
     * 	出发站名称（不带“站”，交接为出发站，国际游、organize等为出发地点，如果长度很长，依然截断）
     */
    public String departureStationName = "";
    /**
     * 	到达站名称
     */
    public String arrivalStationName = "";
    /**
     * 	出发地址（出发站名称 + 站，例如：石家庄站）
     */
    public String departureAddress = "";
    /**
     * 出发地经纬度和地图maker
     */
    public SchBasicCoordinateModel departureLocation = new SchBasicCoordinateModel();
    /**
     * 到达地经纬度和地图maker
     */
    public SchBasicCoordinateModel arrivalLocation = new SchBasicCoordinateModel();
    /**
     * 	出发时间
     */
    public String departureTime = "";
    /**
     * 	到达时间
     */
    public String arrivalTime = "";
    /**
     * 	出发时区
     */
    public String departureTimeZone = "";
    /**
     * 	达到时区
     */
    public String arrivalTimeZone = "";
    /**
     * 	检票口（检票口，有的地方不检票，就是商旅的团队票，不显示检票口即可，前端做了显示内容为-的处理，目前接口显示空串）
     */
    public String ticketGates = "";
    /**
     * 	乘客数据
     */
    public ArrayList<TrainPassengerInformationModel> passengerList = new ArrayList<>();
    /**
     * 占座标志，如果为true 表示没有座位，需要乘客到车上补票
     */
    public boolean isFixed = false;
    /**
     * 抢票火车票新增
     */
    public GrabTrainOrderInformationModel grabTrainOrderInfo = new GrabTrainOrderInformationModel();
    /**
     * 【前端专用】 订单详情url
     */
    public String orderDetailUrl = "";
    /**
     * 【前端专用】 卡片长度（卡片的排序依赖 开始时间和卡片长度）
     */
    public int cardSize = 0;
    /**
     * 【前端专用】 订单状态样式，0：正常 1：已退订 2：夹心
     */
    public int orderStatusStyle = 0;

    @Override
    public ScheduleTrainCardInformationModel clone() {
        // Null until super.clone() succeeds.
        ScheduleTrainCardInformationModel o = null;
        try {
            o = (ScheduleTrainCardInformationModel) super.clone();
            // 深拷贝
            if (departureLocation != null) {
                // The coordinate objects and grabTrainOrderInfo are null-guarded, while
                // passengerList is handed to BusinessListUtil.cloneList directly.
                o.departureLocation = departureLocation.clone();
            }
            // 深拷贝
            if (arrivalLocation != null) {
                o.arrivalLocation = arrivalLocation.clone();
            }
            // 深拷贝
            o.passengerList = BusinessListUtil.cloneList(passengerList);
            // 深拷贝
            if (grabTrainOrderInfo != null) {
                // Copied last, so a throw from any earlier step leaves grabTrainOrderInfo as
                // super.clone() produced it.
                o.grabTrainOrderInfo = grabTrainOrderInfo.clone();
            }
        } catch (Exception e) {
            // Swallowed and not rethrown. The method returns the partly copied o, or null if
            // super.clone() failed.
            e.printStackTrace();
        }
        // ScheduleCardInformationModel.clone() assigns this result to trainCard without checking
        // it for null.
        return o;
    }
}
