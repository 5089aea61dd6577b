/*
 * Holds a cruise order card: order id and status name; departure date, city id, name and time
 * zone; the departure port name and its coordinate; the return date, city id, name and time zone;
 * the product name; image and passenger text; a detail URL; and a status style of 0, 1 or 2. The
 * coordinate is the only nested model, typed NullableClass and built empty at construction. clone
 * therefore copies just that one object and lets every other field come across with super.clone().
 * The card model holds this type in its slot 32.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 邮轮
 */
public class ScheduleCruiseCardInformationModel extends CtripBusinessBean implements Cloneable {
    /**
     * Indices here run from 0 to 16 in declaration order. Departure and return times, city ids and
     * names, the product name and the status style are required, while the time zones, port name,
     * coordinate, images, passengers and URL are not.
     */
    @SerializeField(format = "", index = 0, length = 0, require = true, serverType = "", type = SerializeType.Int20)
    public long orderId = 0;
    /**
     * 订单状态名称
     */
    @SerializeField(format = "", index = 1, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String orderStatusName = "";
    /**
     * 出发时间
     */
    @SerializeField(format = "", index = 2, length = 0, require = true, serverType = "", type = SerializeType.DateTime)
    public String departureDate = "";
    /**
     * 出发城市ID
     */
    @SerializeField(format = "", index = 3, length = 0, require = true, serverType = "", type = SerializeType.Int10)
    public int departureCityId = 0;
    /**
     * 出发城市名称
     */
    @SerializeField(format = "", index = 4, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String departureCityName = "";
    /**
     * 出发城市时区
     */
    @SerializeField(format = "", index = 5, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String departureTimeZone = "";
    /**
     * 出发港口名
     */
    @SerializeField(format = "", index = 6, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String departureAddress = "";
    /**
     * 出发港口坐标
     */
    @SerializeField(format = "", index = 7, length = 0, require = false, serverType = "SchBasicCoordinate", type = SerializeType.NullableClass)
    public SchBasicCoordinateModel departureLocationModel = new SchBasicCoordinateModel();
    /**
     * 终点时间
     */
    @SerializeField(format = "", index = 8, length = 0, require = true, serverType = "", type = SerializeType.DateTime)
    public String returnDate = "";
    /**
     * 终点城市ID
     */
    @SerializeField(format = "", index = 9, length = 0, require = true, serverType = "", type = SerializeType.Int10)
    public int returnCityId = 0;
    /**
     * 终点城市名称
     */
    @SerializeField(format = "", index = 10, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String returnCityName = "";
    /**
     * 终点城市时区
     */
    @SerializeField(format = "", index = 11, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String returnTimeZone = "";
    /**
     * 产品名称
     */
    @SerializeField(format = "", index = 12, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String productName = "";
    /**
     * 商品图
     */
    @SerializeField(format = "", index = 13, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String imageList = "";
    /**
     * 出游人
     */
    @SerializeField(format = "", index = 14, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String passengerList = "";
    /**
     * 跳转详情URL
     */
    @SerializeField(format = "", index = 15, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String orderDetailUrl = "";
    /**
     * 订单状态样式
     */
    @SerializeField(format = "0 = 完成态;1 = 警示态;2 = 中间态", index = 16, length = 0, require = true, serverType = "", type = SerializeType.Int4)
    public int orderStatusStyle = 0;


    /**
     * Sets the same realServiceCode as the card model. By the time this body runs, the coordinate
     * slot already holds a new empty SchBasicCoordinateModel.
     */
    public ScheduleCruiseCardInformationModel() {
        super.realServiceCode = "30300105";
    }

    /**
     * Returns a copy that has its own coordinate object, so moving the port location on the copy
     * does not move it on the original.
     */
    @Override
    public ScheduleCruiseCardInformationModel clone() {
        ScheduleCruiseCardInformationModel mClone = null;
        try {
            mClone = (ScheduleCruiseCardInformationModel) super.clone();
            // Skipped when the coordinate is null, so a card without a port location clones to one
            // without it as well. Otherwise the copy gets its own SchBasicCoordinateModel instead
            // of sharing this one.
            if (departureLocationModel != null)
                mClone.departureLocationModel = departureLocationModel.clone();
        } catch (Exception e) {
            // The exception is printed and mClone is returned as it stands: null if super.clone()
            // failed. The card model's clone then stores that null in its cruise slot.
            e.printStackTrace();
        }
        return mClone;
    }
}
