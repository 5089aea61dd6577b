/*
 * Models an airport-lounge order card. It holds the order id and status, arrival and leaving
 * times, city and district, lounge name and address, an optional coordinate, images, usage and
 * rule text, a passenger list, detail and QR-code links, and a status style of 0, 1 or 2. Unlike
 * the flat models, it holds two nested parts, locationModel and passengerList, so its clone copies
 * both explicitly after the inherited copy. locationModel is typed NullableClass, which is why
 * clone tests it for null.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.android.schedule.business.viewmodel.BasicCoordinateModel;
import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

/**
 * 机场贵宾厅订单信息
 */
public class AirportLoungeCardInformationModel extends CtripBusinessBean implements Cloneable {
    /**
     * 订单ID
     */
    @SerializeField(index = 0, type = SerializeType.Int20, require = true, format = "")
    public long orderId = 0;
    /**
     * 订单状态
     */
    @SerializeField(index = 1, type = SerializeType.Dynamic, require = true, format = "")
    public String orderStatusName = "";
    /**
     * 到达日期
     */
    @SerializeField(index = 2, type = SerializeType.DateTime, require = true, format = "")
    public String beginTime = "";
    /**
     * 离开日期
     */
    @SerializeField(index = 3, type = SerializeType.DateTime, require = true, format = "")
    public String endTime = "";
    /**
     * 城市id
     */
    @SerializeField(index = 4, type = SerializeType.Int10, require = true, format = "")
    public int cityId = 0;
    /**
     * 时区偏移
     */
    @SerializeField(index = 5, type = SerializeType.Dynamic, require = false, format = "")
    public String cityTimeZone = "";
    /**
     * 行政区ID
     */
    @SerializeField(index = 6, type = SerializeType.Int20, require = true, format = "")
    public long districtId = 0;
    /**
     * 贵宾厅名称
     */
    @SerializeField(index = 7, type = SerializeType.Dynamic, require = true, format = "")
    public String loungeName = "";
    /**
     * 贵宾厅地址
     */
    @SerializeField(index = 8, type = SerializeType.Dynamic, require = true, format = "")
    public String address = "";
    /**
     * 地址Gps坐标信息
     */
    @SerializeField(index = 9, type = SerializeType.NullableClass, serverType = "BasicCoordinate", require = false, format = "")
    public BasicCoordinateModel locationModel = new BasicCoordinateModel();
    /**
     * 是否属于海外
     */
    @SerializeField(index = 10, type = SerializeType.Boolean, require = true, format = "")
    public boolean isOverseasOfGS = false;
    /**
     * 地图截图链接
     */
    @SerializeField(index = 11, type = SerializeType.Dynamic, require = false, format = "")
    public String mapImage = "";
    /**
     * 图片链接
     */
    @SerializeField(index = 12, type = SerializeType.Dynamic, require = true, format = "")
    public String image = "";
    /**
     * 使用时间
     */
    @SerializeField(index = 13, type = SerializeType.Dynamic, require = true, format = "")
    public String useDuration = "";
    /**
     * 规则说明
     */
    @SerializeField(index = 14, type = SerializeType.Dynamic, require = true, format = "")
    public String description = "";
    /**
     * 乘机人列表信息
     */
    @SerializeField(index = 15, type = SerializeType.List, serverType = "SimplePassengerInformation", require = false, format = "")
    public ArrayList<SimplePassengerInformationModel> passengerList = new ArrayList<>();
    /**
     * 订单详情URL
     */
    @SerializeField(index = 16, type = SerializeType.Dynamic, require = true, format = "")
    public String orderDetailUrl = "";
    /**
     * 二维码链接
     */
    @SerializeField(index = 17, type = SerializeType.Dynamic, require = true, format = "")
    public String qRCodeUrl = "";
    /**
     * 订单状态样式 0:完成态 1:警示态 2:中间态
     */
    @SerializeField(index = 18, type = SerializeType.Int4, require = true, format = "0 = 完成态;1 = 警示态;2 = 中间态")
    public int orderStatusStyle = 0;

    public AirportLoungeCardInformationModel() {
        // Shares this service code with the activity memo card and BnbCardInformationModel.
        super.realServiceCode = "30300102";
    }

    @Override
    public AirportLoungeCardInformationModel clone() {
        // Starts as null so that a failure in super.clone leaves null as the result.
        AirportLoungeCardInformationModel clone = null;
        try {
            clone = (AirportLoungeCardInformationModel)super.clone();
            // The null test is needed because locationModel is a NullableClass field; without it,
            // a null coordinate would throw here. When the coordinate is null, the copy keeps the
            // null it took over from the inherited clone.
            if (locationModel != null) {
                clone.locationModel = locationModel.clone();
            }
            // The passenger list goes through BusinessListUtil.cloneList, and the result replaces
            // the reference the inherited clone took from the source.
            clone.passengerList = BusinessListUtil.<SimplePassengerInformationModel>cloneList(passengerList);
             }
        catch (Exception ex) {
            // Any exception is caught and printed. If it comes after super.clone, the copy built
            // so far is still returned rather than null.
            ex.printStackTrace();
        }
        return clone;
    }
}
