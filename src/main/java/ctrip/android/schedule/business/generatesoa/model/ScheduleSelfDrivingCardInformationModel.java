/*
 * Holds a self-drive rental order: pickup and return cities, addresses, times and time zones,
 * vendor details and two coordinate objects. clone() replaces only those two coordinate objects,
 * leaving the String, int and long fields as super.clone() made them.
 */
package ctrip.android.schedule.business.generatesoa.model;

import ctrip.android.schedule.business.util.CtsBeanModel;

/**
 * 自驾租车信息
 */
public class ScheduleSelfDrivingCardInformationModel extends CtsBeanModel implements Cloneable {
    /**
     * 订单号
     */
    public long orderId = 0;
    /**
     * 订单状态，例如已出行
     */
    public String orderStatusName = "";
    /**
     * 租车类型 0：自驾游  1：一日游
     */
    public int type = 0;
    /**
     * 取车城市id
     */
    public int pickupCityId = 0;
    /**
     * 取车城市名称
     */
    public String pickupCityName = "";
    /**
     * 还车城市id
     */
    public int returnCityId = 0;
    /**
     * 还车城市名称
     */
    public String returnCityName = "";
    /**
     * 取车地点
     */
    public String pickupAddress = "";
    /**
     * 还车地点
     */
    public String returnAddress = "";
    /**
     * 取车位置
     */
    public SchBasicCoordinateModel pickupLocation = new SchBasicCoordinateModel();
    /**
     * 还车位置
     */
    public SchBasicCoordinateModel returnLocation = new SchBasicCoordinateModel();
    /**
     * 取车时间
     */
    public String pickupTime = "";
    /**
     * 还车时间
     */
    public String returnTime = "";
    /**
     * 取车城市时区
     */
    public String pickupTimeZone = "";
    /**
     * 还车城市时区
     */
    public String returnTimeZone = "";
    /**
     * 供应商名称
     */
    public String vendorName = "";
    /**
     * 供应商logo
     */
    public String vendorLogo = "";
    /**
     * 确认号
     */
    public String confirmationNo = "";
    /**
     * 【前端专用】 订单详情url
     */
    public String orderDetailUrl = "";
    /**
     * 【前端专用】 订单状态样式，0：正常 1：已退订 2：夹心
     */
    public int orderStatusStyle = 0;
    /**
     * 【前端专用】 卡片长度（卡片的排序依赖 开始时间和卡片长度）0:小 1：中 2：大
     */
    public int cardSize = 0;

    @Override
    public ScheduleSelfDrivingCardInformationModel clone() {
        // Null until super.clone() succeeds, and that null is what a caller gets back when it
        // fails.
        ScheduleSelfDrivingCardInformationModel o = null;
        try {
            o = (ScheduleSelfDrivingCardInformationModel) super.clone();
            // 深拷贝
            if (pickupLocation != null) {
                // Skipped when pickupLocation is null, so the copy keeps the field exactly as
                // super.clone() set it.
                o.pickupLocation = pickupLocation.clone();
            }
            // 深拷贝
            if (returnLocation != null) {
                // Runs only after pickupLocation was handled; if that clone threw, this step never
                // happens.
                o.returnLocation = returnLocation.clone();
            }
        } catch (Exception e) {
            // Swallowed. A failure after super.clone() still returns the copy, possibly with
            // returnLocation, or both locations, not yet replaced.
            e.printStackTrace();
        }
        return o;
    }
}
