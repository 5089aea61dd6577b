/*
 * Holds a portable WiFi rental card as a serializable bean with sixteen annotated fields at
 * indices 0 to 15, covering pickup and return date, time zone, city, address and coordinates. The
 * two coordinate fields are NullableClass SchBasicCoordinateModel objects, so they can be null
 * even though they start as empty instances. cardType's format text says 0 is a pickup card and 1
 * is a return card. clone starts from super.clone and then replaces each coordinate object that is
 * not null with that object's own clone, so the two beans do not share location models.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 随行WiFi租借卡ResponseModel
 */
public class ScheduleWiFiCardInformationModel extends CtripBusinessBean implements Cloneable{

    /**订单号*/
    @SerializeField(format = "", index = 0, length = 0, require = false, serverType = "", type = SerializeType.Int20)
    public long orderId = 0;

    /**订单状态*/
    @SerializeField(format = "", index = 1, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String orderStatusName = "";

    /**取件日期时间*/
    @SerializeField(format = "", index = 2, length = 0, require = true, serverType = "", type = SerializeType.DateTime)
    public String pickupDate = "";

    /**取件时区*/
    @SerializeField(format = "", index = 3, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String pickupTimeZone = "";

    /**还件日期时间*/
    @SerializeField(format = "", index = 4, length = 0, require = true, serverType = "", type = SerializeType.DateTime)
    public String returnDate = "";

    /**还件时区*/
    @SerializeField(format = "", index = 5, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String returnTimeZone = "";

    /**取件城市ID*/
    @SerializeField(format = "", index = 6, length = 0, require = true, serverType = "", type = SerializeType.Int10)
    public int pickupCityId = 0;

    /**还件城市ID*/
    @SerializeField(format = "", index = 7, length = 0, require = true, serverType = "", type = SerializeType.Int10)
    public int returnCityId = 0;

    /**取件地址*/
    @SerializeField(format = "", index = 8, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String pickupAddress = "";

    /**还件地址*/
    @SerializeField(format = "", index = 9, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String returnAddress = "";

    /**取件地址的经纬度坐标*/
    @SerializeField(format = "", index = 10, length = 0, require = false, serverType = "SchBasicCoordinate", type = SerializeType.NullableClass)
    public SchBasicCoordinateModel pickupLocationModel = new SchBasicCoordinateModel();

    /**还件地址的经纬度坐标*/
    @SerializeField(format = "", index = 11, length = 0, require = false, serverType = "SchBasicCoordinate", type = SerializeType.NullableClass)
    public SchBasicCoordinateModel returnLocationModel = new SchBasicCoordinateModel();

    /**卡片类型*/
    @SerializeField(format = "取件 = 0;还件 = 1", index = 12, length = 0, require = true, serverType = "", type = SerializeType.Int4)
    public int cardType = 0;

    /**此卡片所属订单的商品数量*/
    @SerializeField(format = "", index = 13, length = 0, require = true, serverType = "", type = SerializeType.Int4)
    public int productQuantity = 0;

    /**订单详情页Url*/
    @SerializeField(format = "", index = 14, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String orderDetailUrl = "";

    /**订单状态样式*/
    @SerializeField(format = "0 = 完成态;1 = 警示态;2 = 中间态", index = 15, length = 0, require = true, serverType = "", type = SerializeType.Int4)
    public int orderStatusStyle = 0;

    public ScheduleWiFiCardInformationModel() {
        // Uses the same realServiceCode string as the travel-plan and TTD card models.
        this.realServiceCode = "30300105";
    }

    /**
     * Produces a copy whose Strings and primitives come from super.clone and whose coordinate
     * models are separate clones.
     */
    @Override
    public ScheduleWiFiCardInformationModel clone(){
        ScheduleWiFiCardInformationModel _clone_value = null;

        try{
            _clone_value= (ScheduleWiFiCardInformationModel)super.clone();

            // Guards against a null pickupLocationModel, which NullableClass allows. When it is
            // null, the copy keeps the null that super.clone already put there.
            if (this.pickupLocationModel != null) {
                _clone_value.pickupLocationModel = this.pickupLocationModel.clone();
            }

            // Same guard for returnLocationModel. For example, if only the pickup coordinate is
            // set, the copy gets a cloned pickup model and a null return model.
            if (this.returnLocationModel != null) {
                _clone_value.returnLocationModel = this.returnLocationModel.clone();
            }

        } catch(Exception e) {
            // If any step throws, the trace is printed and the method returns null, or returns a
            // partly copied bean if the failure comes after super.clone.
            e.printStackTrace();
        }
        return _clone_value;
    }
}
