/*
 * Holds one hotel booking for a schedule card: order and hotel identity, stay dates, city,
 * address, a map location, guests, booking routes and operation buttons. clone() gives the copy
 * its own location object and passes locationList, bookingRouteList and operationList through
 * BusinessListUtil.cloneList. guests, a list of Strings, is never reassigned and stays as
 * super.clone() produced it.
 */
package ctrip.android.schedule.business.generatesoa.model;

import ctrip.android.schedule.business.util.CtsBeanModel;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

/**
 * 酒店信息
 */
public class ScheduleHotelCardInformationModel extends CtsBeanModel implements Cloneable {
    /**
     * 	订单号
     */
    public long orderId = 0;
    /**
     * 	订单状态，例如确认中
     */
    public String orderStatusName = "";
    /**
     * 	酒店id
     */
    public int hotelId = 0;
    /**
     * 	酒店名称（中文）
     */
    public String hotelName = "";
    /**
     * 	酒店名称（英文或其他）
     */
    public String hotelNameEN = "";
    /**
     * 	入住日期
     */
    public String checkInDate = "";
    /**
     * 	离店日期
     */
    public String checkOutDate = "";
    /**
     * 	【前端专用】 是否显示入离日期，true：显示 false：不显示
     */
    public boolean isDisplayDates = false;
    /**
     * 	城市id
     */
    public int cityId = 0;
    /**
     * 	城市名称
     */
    public String cityName = "";
    /**
     * 	城市时区
     */
    public String cityTimeZone = "";
    /**
     * 	聚合城市ID
     */
    public long districtId = 0;
    /**
     * 	住址
     */
    public String hotelAddress = "";
    /**
     * 	位置（经纬度和地图maker）
     */
    public SchBasicCoordinateModel location = new SchBasicCoordinateModel();
    /**
     * 地址对应的经纬度，orderInfo中没有返回，只是个占位符，前端请求URI中翻译
     */
    public ArrayList<SchBasicCoordinateModel> locationList = new ArrayList<>();
    /**
     * 	是否海外
     */
    public boolean isOverseasOfGS = false;
    /**
     * 	地图(全量接口不返回，通过URI扫描填充)
     */
    public String mapImage = "";
    /**
     * 	房型名称，文案改为：XXX等X间房（最后一个房型名称+等+房间数+间房）
     */
    public String roomName = "";
    /**
     * 房间数量
     */
    public int roomCount = 0;
    /**
     * 	住客（格式：张女士，王先生）
     */
    public ArrayList<String> guests = new ArrayList<>();
    /**
     * 	优惠信息（例如：立减200元）
     */
    public String couponLabel = "";
    /**
     * 	酒店周边游线路（门票）
     */
    public ArrayList<BookingRouteModel> bookingRouteList = new ArrayList<>();
    /**
     * 	入住凭证url
     */
    public String checkInVoucherUrl = "";
    /**
     * 【前端专用】 订单详情url
     */
    public String orderDetailUrl = "";
    /**
     * 【前端专用】 管家服务url
     */
    public String butlerServiceUrl = "";
    /**
     * 【前端专用】 订单状态样式，0：正常 1：已退订 2：夹心
     */
    public int orderStatusStyle = 0;
    /**
     * 【前端专用】 操作按钮列表
     */
    public ArrayList<CardOperateInformationModel> operationList = new ArrayList<>();

    @Override
    public ScheduleHotelCardInformationModel clone() {
        // Initialized to null so that a failing super.clone() makes the method return null rather
        // than throw.
        ScheduleHotelCardInformationModel o = null;
        try {
            o = (ScheduleHotelCardInformationModel) super.clone();
            // 深拷贝
            if (location != null) {
                // Only location is null-guarded. The three list fields below are handed to
                // BusinessListUtil.cloneList as they are.
                o.location = location.clone();
            }
            // 深拷贝
            o.locationList = BusinessListUtil.cloneList(locationList);
            // 深拷贝
            o.bookingRouteList = BusinessListUtil.cloneList(bookingRouteList);
            // 深拷贝
            o.operationList = BusinessListUtil.cloneList(operationList);
        } catch (Exception e) {
            // Printed and swallowed. If location.clone() or a cloneList call throws, the copy is
            // still returned, with that field and every later one left as super.clone() produced
            // them.
            e.printStackTrace();
        }
        // Null only when super.clone() failed, and ScheduleCardInformationModel.clone() stores the
        // result in hotelCard either way.
        return o;
    }
}
