/*
 * Models a BnbCardInformationModel order card. It holds an optional order id and status, space and
 * room names, DateTime check-in and check-out, city, time zone and district, and an address with
 * an optional coordinate list. It also holds images, detail and landlord IM links, a status style
 * of 0, 1 or 2, and lists of booking routes and card operations. Its three ArrayList fields are
 * the only nested state, and clone replaces each one through BusinessListUtil.cloneList after the
 * inherited copy. Unlike the airport-lounge card, orderId and orderStatusName are marked require =
 * false here, and location data is a list of BasicCoordinateModel rather than a single
 * NullableClass coordinate.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.android.schedule.business.viewmodel.BasicCoordinateModel;
import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

public class BnbCardInformationModel extends CtripBusinessBean implements Cloneable {
    /**
     * 订单id
     */
    @SerializeField(index = 0, type = SerializeType.Int20, require = false, format = "")
    public long orderId = 0;
    /**
     * 订单状态描述
     */
    @SerializeField(index = 1, type = SerializeType.Dynamic, require = false, format = "")
    public String orderStatusName = "";
    /**
     * 空间名称
     */
    @SerializeField(index = 2, type = SerializeType.Dynamic, require = true, format = "")
    public String spaceName = "";
    /**
     * 入住时间
     */
    @SerializeField(index = 3, type = SerializeType.DateTime, require = true, format = "")
    public String checkInDate = "";
    /**
     * 离店时间
     */
    @SerializeField(index = 4, type = SerializeType.DateTime, require = true, format = "")
    public String checkOutDate = "";
    /**
     * 城市id
     */
    @SerializeField(index = 5, type = SerializeType.Int10, require = true, format = "")
    public int cityId = 0;
    /**
     * 城市名称
     */
    @SerializeField(index = 6, type = SerializeType.Dynamic, require = true, format = "")
    public String cityName = "";
    /**
     * 时区偏移
     */
    @SerializeField(index = 7, type = SerializeType.Dynamic, require = false, format = "")
    public String cityTimeZone = "";
    /**
     * 行政区ID
     */
    @SerializeField(index = 8, type = SerializeType.Int20, require = true, format = "")
    public long districtId = 0;
    /**
     * 地址信息
     */
    @SerializeField(index = 9, type = SerializeType.Dynamic, require = true, format = "")
    public String address = "";
    /**
     * 地址gps码列表
     */
    @SerializeField(index = 10, type = SerializeType.List, serverType = "BasicCoordinate", require = false, format = "")
    public ArrayList<BasicCoordinateModel> locationList = new ArrayList<>();
    /**
     * 是否属于海外
     */
    @SerializeField(index = 11, type = SerializeType.Boolean, require = true, format = "")
    public boolean isOverseasOfGS = false;
    /**
     * 地图截图链接
     */
    @SerializeField(index = 12, type = SerializeType.Dynamic, require = false, format = "")
    public String mapImage = "";
    /**
     * 房间名称
     */
    @SerializeField(index = 13, type = SerializeType.Dynamic, require = true, format = "")
    public String roomName = "";
    /**
     * 房间容量
     */
    @SerializeField(index = 14, type = SerializeType.Dynamic, require = false, format = "")
    public String guests = "";
    /**
     * 空间所处位置描述
     */
    @SerializeField(index = 15, type = SerializeType.Dynamic, require = false, format = "")
    public String placeText = "";
    /**
     * 最早到达时间
     */
    @SerializeField(index = 16, type = SerializeType.Dynamic, require = false, format = "")
    public String earliestArrivalTime = "";
    /**
     * 最晚离开
     */
    @SerializeField(index = 17, type = SerializeType.Dynamic, require = false, format = "")
    public String latestDepartureTime = "";
    /**
     * 图片封面链接
     */
    @SerializeField(index = 18, type = SerializeType.Dynamic, require = true, format = "")
    public String coverImageUrl = "";
    /**
     * 原生分享图
     */
    @SerializeField(index = 19, type = SerializeType.Dynamic, require = true, format = "")
    public String sharedImageUrl = "";
    /**
     * 空间详情URL
     */
    @SerializeField(index = 20, type = SerializeType.Dynamic, require = false, format = "")
    public String spaceDetailUrl = "";
    /**
     * 订单详情URL
     */
    @SerializeField(index = 21, type = SerializeType.Dynamic, require = false, format = "")
    public String orderDetailUrl = "";
    /**
     * 联系房东 IM URL
     */
    @SerializeField(index = 22, type = SerializeType.Dynamic, require = false, format = "")
    public String landlordIMUrl = "";
    /**
     * 订单状态样式 0:完成态 1:警示态 2:中间态
     */
    @SerializeField(index = 23, type = SerializeType.Int4, require = true, format = "0 = 完成态;1 = 警示态;2 = 中间态")
    public int orderStatusStyle = 0;
    /**
     * 预订路线列表
     */
    @SerializeField(index = 24, type = SerializeType.List, serverType = "BookingRoute", require = false, format = "")
    public ArrayList<BookingRouteModel> bookingRouteList = new ArrayList<>();
    /**
     * 卡片操作列表
     */
    @SerializeField(index = 25, type = SerializeType.List, serverType = "CardOperateInformation", require = false, format = "")
    public ArrayList<CardOperateInformationModel> operationList = new ArrayList<>();

    public BnbCardInformationModel() {
        // The same code is set on ActivityMemoCardInformationModel and
        // AirportLoungeCardInformationModel.
        super.realServiceCode = "30300102";
    }

    @Override
    public BnbCardInformationModel clone() {
        // Starting from null means a failure in super.clone gives null back.
        BnbCardInformationModel clone = null;
        try {
            clone = (BnbCardInformationModel)super.clone();
            // Coordinates are held as a list, so there is no null test of the kind made for a
            // single coordinate. The list goes through BusinessListUtil.cloneList, and the result
            // replaces the reference copied by the inherited clone.
            clone.locationList = BusinessListUtil.<BasicCoordinateModel>cloneList(locationList);
            // Booking routes are BookingRouteModel beans, which hold only primitives and Strings,
            // so none of their fields needs a deeper copy.
            clone.bookingRouteList = BusinessListUtil.<BookingRouteModel>cloneList(bookingRouteList);
            // The operation list is replaced the same way, so the three lists are copied in field
            // order.
            clone.operationList = BusinessListUtil.<CardOperateInformationModel>cloneList(operationList);
             }
        catch (Exception ex) {
            // An exception after super.clone, for example from one of the list copies, still
            // returns the copy as built up to that point. Only a failure in super.clone itself
            // yields null.
            ex.printStackTrace();
        }
        return clone;
    }
}
