/*
 * Holds one hotel card for a schedule as annotated public fields in wire order 0 to 26. They cover
 * the order, hotel identity, stay dates, city, district, address and coordinates, room and guest
 * details, booking routes, links and card actions. The constructor stamps the service code. clone
 * starts from a field-by-field copy, then replaces the one coordinate model and the three lists.
 * Defaults are empty strings, zero, false, a fresh coordinate model and empty lists, so an
 * unfilled card has no null fields.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

/// 行程酒店信息 ScheduleHotelCardInformation
public class ScheduleHotelCardInformationModel extends CtripBusinessBean implements Cloneable {
    /**
     * Uses the same service code as the flight card.
     */
    public ScheduleHotelCardInformationModel() {
        super.realServiceCode = "30300105";
    }

    @Override
    public ScheduleHotelCardInformationModel clone() {
        // Null is returned if super.clone throws.
        ScheduleHotelCardInformationModel o = null;
        try {
            o = (ScheduleHotelCardInformationModel) super.clone();
            // locationModel is NullableClass and may be null; the check keeps null in the copy
            // instead of throwing.
            if (this.locationModel != null)
                o.locationModel = this.locationModel.clone();
            // If a later step throws, the catch still returns o with the remaining lists shared: a
            // failure on bookingRouteList leaves both it and operationList pointing at this card's
            // lists.
            o.locationList = BusinessListUtil.cloneList(this.locationList);
            o.bookingRouteList = BusinessListUtil.cloneList(this.bookingRouteList);
            o.operationList = BusinessListUtil.cloneList(this.operationList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return o;
    }

    /**
     * orderId and orderStatusName are optional, so a card can carry no order, while hotelId and
     * hotelName are required.
     */
    @SerializeField(index = 0, serverType = "", type = SerializeType.Int20, length = 0, format = "", require = false)
    public long orderId = 0;//订单ID
    @SerializeField(index = 1, serverType = "", type = SerializeType.Dynamic, length = 0, format = "", require = false)
    public String orderStatusName = "";//订单状态
    @SerializeField(index = 2, serverType = "", type = SerializeType.Int10, length = 0, format = "", require = true)
    public int hotelId = 0;//酒店ID
    @SerializeField(index = 3, serverType = "", type = SerializeType.Dynamic, length = 0, format = "", require = true)
    public String hotelName = "";//酒店名称
    @SerializeField(index = 4, serverType = "", type = SerializeType.Dynamic, length = 0, format = "", require = false)
    public String hotelNameEN = "";//酒店英文名
    /**
     * Check-in and check-out are required DateTime strings. isDisplayDates is a separate flag, so
     * the dates stay in the model whatever that flag says.
     */
    @SerializeField(index = 5, serverType = "", type = SerializeType.DateTime, length = 0, format = "", require = true)
    public String checkInDate = "";//入住时间
    @SerializeField(index = 6, serverType = "", type = SerializeType.DateTime, length = 0, format = "", require = true)
    public String checkOutDate = "";//离店时间
    @SerializeField(index = 7, serverType = "", type = SerializeType.Boolean, length = 0, format = "", require = true)
    public boolean isDisplayDates = false; // 是否显示入离店时间
    @SerializeField(index = 8, serverType = "", type = SerializeType.Int10, length = 0, format = "", require = true)
    public int cityId = 0;//城市ID
    @SerializeField(index = 9, serverType = "", type = SerializeType.Dynamic, length = 0, format = "", require = true)
    public String cityName = "";//城市名称
    /**
     * cityTimeZone is an optional string kept apart from the dates.
     */
    @SerializeField(index = 10, serverType = "", type = SerializeType.Dynamic, length = 0, format = "", require = false)
    public String cityTimeZone = "";//酒店所在区域时区
    @SerializeField(index = 11, serverType = "", type = SerializeType.Int20, length = 0, format = "", require = true)
    public long districtId = 0;//区ID
    @SerializeField(index = 12, serverType = "", type = SerializeType.Dynamic, length = 0, format = "", require = true)
    public String hotelAddress = "";//酒店地址
    /**
     * locationModel is a single nullable coordinate. locationList holds nearby points, using the
     * same SchBasicCoordinate server type as a List.
     */
    @SerializeField(index = 13, serverType = "SchBasicCoordinate", type = SerializeType.NullableClass, length = 0, format = "", require = false)
    public SchBasicCoordinateModel locationModel = new SchBasicCoordinateModel();//酒店位置
    @SerializeField(index = 14, serverType = "SchBasicCoordinate", type = SerializeType.List, length = 0, format = "", require = false)
    public ArrayList<SchBasicCoordinateModel> locationList = new ArrayList<>();//附近位置
    /**
     * isOverseasOfGS is required and defaults to false.
     */
    @SerializeField(index = 15, serverType = "", type = SerializeType.Boolean, length = 0, format = "", require = true)
    public boolean isOverseasOfGS = false;//是否海外行列卡
    @SerializeField(index = 16, serverType = "", type = SerializeType.Dynamic, length = 0, format = "", require = false)
    public String mapImage = "";//地图截图
    @SerializeField(index = 17, serverType = "", type = SerializeType.Dynamic, length = 0, format = "", require = true)
    public String roomName = "";//房间名称
    /**
     * roomCount is a required Int10 int defaulting to 0. roomName is required text and guests is
     * optional text.
     */
    @SerializeField(index = 18, serverType = "", type = SerializeType.Int10, length = 0, format = "", require = true)
    public int roomCount = 0;//房间数量
    @SerializeField(index = 19, serverType = "", type = SerializeType.Dynamic, length = 0, format = "", require = false)
    public String guests = "";//入住客人
    @SerializeField(index = 20, serverType = "", type = SerializeType.Dynamic, length = 0, format = "", require = false)
    public String couponLabel = "";//优惠标签
    /**
     * bookingRouteList and operationList each start empty and are replaced through
     * BusinessListUtil.cloneList in clone.
     */
    @SerializeField(index = 21, serverType = "BookingRoute", type = SerializeType.List, length = 0, format = "", require = false)
    public ArrayList<BookingRouteModel> bookingRouteList = new ArrayList<>();//预定路径
    /**
     * The link fields are optional strings defaulting to "".
     */
    @SerializeField(index = 22, serverType = "", type = SerializeType.Dynamic, length = 0, format = "", require = false)
    public String checkInVoucherUrl = "";//入住凭证url
    @SerializeField(index = 23, serverType = "", type = SerializeType.Dynamic, length = 0, format = "", require = false)
    public String orderDetailUrl = "";//订单详情链接
    @SerializeField(index = 24, serverType = "", type = SerializeType.Dynamic, length = 0, format = "", require = false)
    public String butlerServiceUrl = "";//管家服务
    /**
     * orderStatusStyle uses the same codes as on the flight card: 0 done, 1 warning and 2 in
     * progress.
     */
    @SerializeField(index = 25, serverType = "", type = SerializeType.Int4, length = 0, format = "0 = 完成态;1 = 警示态;2 = 中间态", require = true)
    public int orderStatusStyle = 0;//订单状态样式
    @SerializeField(index = 26, serverType = "CardOperateInformation", type = SerializeType.List, length = 0, format = "", require = false)
    public ArrayList<CardOperateInformationModel> operationList = new ArrayList<>();//卡片操作列表
}
