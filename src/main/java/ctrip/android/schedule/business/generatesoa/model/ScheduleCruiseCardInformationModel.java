/*
 * Carries a cruise order's departure and return details, passengers and images. clone() gives the
 * copy its own coordinate object and its own copies of both String lists, while the remaining
 * String, int and long fields come from super.clone() alone.
 */
package ctrip.android.schedule.business.generatesoa.model;

import ctrip.android.schedule.business.util.CtsBeanModel;

import java.util.ArrayList;

/**
 * 邮轮信息model
 */
public class ScheduleCruiseCardInformationModel extends CtsBeanModel implements Cloneable {
    /**
     * 	订单号
     */
    public long orderId = 0;
    /**
     * 	订单状态，例如已出行
     */
    public String orderStatusName = "";
    /**
     * 	出发时间
     */
    public String departureDate = "";
    /**
     * 	出发城市Id
     */
    public int departureCityId = 0;
    /**
     * 	出发城市
     */
    public String departureCityName = "";
    /**
     * 	出发时区
     */
    public String departureTimeZone = "";
    /**
     * 	出发邮轮码头
     */
    public String departureAddress = "";
    /**
     * 出发地经纬度
     */
    public SchBasicCoordinateModel departureLocation = new SchBasicCoordinateModel();
    /**
     * 	返回时间
     */
    public String returnDate = "";
    /**
     * 	返回城市id
     */
    public int returnCityId = 0;
    /**
     * 	返回城市名
     */
    public String returnCityName = "";
    /**
     * 	返回时区
     */
    public String returnTimeZone = "";
    /**
     * 	产品名称
     */
    public String productName = "";
    /**
     * 	产品图片地址，快速扫描接口当前不返回图片信息，不会来扫描邮轮票的卡片，历史日程可能会有数据
     */
    public ArrayList<String> imageList = new ArrayList<>();
    /**
     * 	出行人
     */
    public ArrayList<String> passengerList = new ArrayList<>();
    /**
     * 【前端专用】 订单详情url
     */
    public String orderDetailUrl = "";
    /**
     * 【前端专用】 订单状态样式，0：正常 1：已退订 2：夹心
     */
    public int orderStatusStyle = 0;

    /**
     * departureLocation, imageList and passengerList get their own objects here. Returns null if
     * super.clone() throws.
     */
    @Override
    public ScheduleCruiseCardInformationModel clone() {
        ScheduleCruiseCardInformationModel o = null;
        try {
            o = (ScheduleCruiseCardInformationModel) super.clone();
            // 深拷贝
            if (departureLocation != null) {
                o.departureLocation = departureLocation.clone();
            }
            // The null check matters because new ArrayList<>(null) throws NullPointerException,
            // which the catch would swallow, leaving passengerList uncopied.
            if (imageList != null) {
                // A copy constructor is enough here because the elements are immutable Strings. A
                // two-name list becomes a new two-name list that can be changed without affecting
                // the original.
                o.imageList = new ArrayList<>(imageList);
            }
            if (passengerList != null) {
                o.passengerList = new ArrayList<>(passengerList);
            }
        } catch (Exception e) {
            // Printed and swallowed, and o is returned as far as it got, or null if super.clone()
            // failed.
            e.printStackTrace();
        }
        return o;
    }
}
