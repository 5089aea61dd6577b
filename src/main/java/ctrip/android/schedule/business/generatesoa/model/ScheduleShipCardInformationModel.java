/*
 * Holds one ship-ticket order: departure and arrival cities, ports, addresses, times and time
 * zones, the ship name, passengers and two coordinate objects. clone() gives the copy its own
 * passenger list through BusinessListUtil.cloneList and its own departure and arrival coordinate
 * objects. All other fields are Strings, ints, a long or a boolean and come from super.clone().
 */
package ctrip.android.schedule.business.generatesoa.model;

import ctrip.android.schedule.business.util.CtsBeanModel;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

/**
 * 邮轮票信息
 */
public class ScheduleShipCardInformationModel extends CtsBeanModel implements Cloneable {
    /**
     * 	订单号
     */
    public long orderId = 0;
    /**
     * 	订单状态，例如已出行
     */
    public String orderStatusName = "";
    /**
     * 	出发城市Id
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
     * 	出发点
     */
    public String departurePoint = "";
    /**
     * 	出发港口
     */
    public String departurePort = "";
    /**
     * 	出发地址(出发码头，有可能为空，有可能只有出发城市，所以不要拼to丢掉出发城市)
     */
    public String departureAddress = "";
    /**
     * 	到达点
     */
    public String arrivalPoint = "";
    /**
     * 	到达港口
     */
    public String arrivalPort = "";
    /**
     * 	到达地址(到达码头，有可能为空，有可能只有到达城市，所以不要拼to丢掉出发城市)
     */
    public String arrivalAddress = "";
    /**
     * 	出发时间
     */
    public String departureTime = "";
    /**
     * 	出发时区
     */
    public String departureTimeZone = "";
    /**
     * 	到达时间
     */
    public String arrivalTime = "";
    /**
     * 	到达时区
     */
    public String arrivalTimeZone = "";
    /**
     * 	游轮名称(天天有不同的游轮在不同的日子到达同一个目的地)
     */
    public String shipName = "";
    /**
     * 乘客信息
     */
    public ArrayList<ShipPassengerInformationModel> passengerList = new ArrayList<>();
    /**
     * 出发地经纬度和地图maker
     */
    public SchBasicCoordinateModel departureLocation = new SchBasicCoordinateModel();
    /**
     * 到达地经纬度和地图maker
     */
    public SchBasicCoordinateModel arrivalLocation = new SchBasicCoordinateModel();
    /**
     * 是否已出发  true：已出发，false：未出发
     */
    public boolean hasLeft = false;
    /**
     * 【前端专用】 订单详情url
     */
    public String orderDetailUrl = "";
    /**
     * 【前端专用】 订单状态样式，0：正常 1：已退订 2：夹心
     */
    public int orderStatusStyle = 0;

    @Override
    public ScheduleShipCardInformationModel clone() {
        // Starts null so a failed super.clone() returns null.
        ScheduleShipCardInformationModel o = null;
        try {
            o = (ScheduleShipCardInformationModel) super.clone();
            // 深拷贝
            o.passengerList = BusinessListUtil.cloneList(passengerList);
            // 深拷贝
            if (departureLocation != null) {
                // Unlike passengerList above, each location is null-guarded, so a null one is left
                // as super.clone() set it instead of being cloned.
                o.departureLocation = departureLocation.clone();
            }
            // 深拷贝
            if (arrivalLocation != null) {
                o.arrivalLocation = arrivalLocation.clone();
            }
        } catch (Exception e) {
            // Order matters on failure. passengerList is copied first, so if cloneList throws,
            // both locations are still the ones super.clone() produced, yet o is returned.
            e.printStackTrace();
        }
        // Null only when super.clone() itself failed.
        return o;
    }

}
