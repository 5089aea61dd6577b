/*
 * Holds one WiFi rental order card: order id and status, pickup and return dates, time zones,
 * cities, addresses and coordinates, card type, quantity and a detail link. clone starts from a
 * field-by-field copy, then gives the copy its own pickup and return coordinate objects, so moving
 * a location on one object leaves the other unchanged.
 */
package ctrip.android.schedule.business.generatesoa.model;

import ctrip.android.schedule.business.util.CtsBeanModel;

public class ScheduleWiFiCardInformationModel extends  CtsBeanModel implements Cloneable {
    /**
     * 订单ID
     */
    public long orderId = 0;

    /**
     * 订单状态名称
     */
    public String orderStatusName = "";

    /**
     * 取机日期
     */
    public String pickupDate = "";

    /**
     * 取机地时区
     */
    public String pickupTimeZone = "";

    /**
     * 还机日期
     */
    public String returnDate = "";

    /**
     * 还机地时区
     */
    public String returnTimeZone = "";

    /**
     * 取机的城市ID
     */
    public int pickupCityId = 0;

    /**
     * 还机的城市ID
     */
    public int returnCityId = 0;

    /**
     * 取机地详细地址
     */
    public String pickupAddress = "";

    /**
     * 还机地详细地址
     */
    public String returnAddress = "";

    /**
     * 取机的地址坐标
     */
    public SchBasicCoordinateModel pickupLocation = new SchBasicCoordinateModel();

    /**
     * 还机的地址坐标
     */
    public SchBasicCoordinateModel returnLocation = new SchBasicCoordinateModel();

    /**
     * 卡片类型
     */
    public int cardType = 0;

    /**
     * 产品数量
     */
    public int productQuantity = 0;

    /**
     * 订单详情地址
     */
    public String orderDetailUrl = "";

    /**
     * 订单状态样式
     */
    public int orderStatusStyle = 0;

    @Override
    public ScheduleWiFiCardInformationModel clone() {
        // Null only if super.clone throws; if a location clone throws, the copy made so far is
        // returned still sharing that location.
        ScheduleWiFiCardInformationModel newobj = null;
        try {
            newobj = (ScheduleWiFiCardInformationModel) super.clone();
            // A null location stays null in the copy instead of being cloned, which would throw.
            if (this.pickupLocation != null) {
                newobj.pickupLocation = this.pickupLocation.clone();
            }
            if (this.returnLocation != null) {
                newobj.returnLocation = this.returnLocation.clone();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return newobj;
    }
}
