/*
 * Carries one order's card for display. It holds an order id and status text, an item name, a
 * departure city, date and time zone, images, POI names, a map image URL, tourist names, a
 * detail-page URL and a numeric status style. Thirteen serialized fields use annotation indexes 0
 * through 12 in declaration order. departureDate is a String even though its serialize type is
 * DateTime. orderStatusStyle is an Int4 whose format string lists 0, 1 and 2 as completed, warning
 * and intermediate states, and nothing here checks that range. Both lists start empty rather than
 * null.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

/**
 * 订单id 对应的订单卡片信息
 * service code:30300102
 */
public class TtdCardInformationModel extends CtripBusinessBean implements Cloneable {
    /**
     * 订单Id
     * required : false ; length:0
     */
    @SerializeField(
            format = "",
            index = 0,
            length = 0,
            require = false,
            type = SerializeType.Int20,
            serverType = ""
    )
    public long orderId = 0;

    /**
     * 订单状态名称
     * required : false ; length:0
     */
    @SerializeField(
            format = "",
            index = 1,
            length = 0,
            require = false,
            type = SerializeType.Dynamic,
            serverType = ""
    )
    public String orderStatusName = "";

    /**
     * 卡片名称
     * required : true ; length:0
     */
    @SerializeField(
            format = "",
            index = 2,
            length = 0,
            require = true,
            type = SerializeType.Dynamic,
            serverType = ""
    )
    public String itemName = "";

    /**
     * 出发城市Id
     * required : true ; length:0
     */
    @SerializeField(
            format = "",
            index = 3,
            length = 0,
            require = true,
            type = SerializeType.Int10,
            serverType = ""
    )
    public int departureCityId = 0;

    /**
     * 出发城市名称
     * required : true ; length:0
     */
    @SerializeField(
            format = "",
            index = 4,
            length = 0,
            require = true,
            type = SerializeType.Dynamic,
            serverType = ""
    )
    public String departureCityName = "";

    /**
     * 出发时间
     * required : true ; length:0
     */
    @SerializeField(
            format = "",
            index = 5,
            length = 0,
            require = true,
            type = SerializeType.DateTime,
            serverType = ""
    )
    public String departureDate = "";

    /**
     * 出发时间的时区
     * required : false ; length:0
     */
    @SerializeField(
            format = "",
            index = 6,
            length = 0,
            require = false,
            type = SerializeType.Dynamic,
            serverType = ""
    )
    public String departureTimeZone = "";

    /**
     * 图片列表
     * required : false ; length:0
     */
    @SerializeField(
            format = "",
            index = 7,
            length = 0,
            require = false,
            type = SerializeType.List,
            serverType = "ImageInfo"
    )
    public ArrayList<ImageInfoModel> imageList = new ArrayList<>();

    /**
     * poi名称列表
     * required : false ; length:0
     */
    @SerializeField(
            format = "",
            index = 8,
            length = 0,
            require = false,
            type = SerializeType.List,
            serverType = "SimplePoiInformation"
    )
    public ArrayList<SimplePoiInformationModel> poiList = new ArrayList<>();

    /**
     * 地图图片url
     * required : false ; length:0
     */
    @SerializeField(
            format = "",
            index = 9,
            length = 0,
            require = false,
            type = SerializeType.Dynamic,
            serverType = ""
    )
    public String mapImage = "";

    /**
     * 游客姓名
     * required : true ; length:0
     */
    @SerializeField(
            format = "",
            index = 10,
            length = 0,
            require = true,
            type = SerializeType.Dynamic,
            serverType = ""
    )
    public String tourists = "";

    /**
     * 订单详情页的url
     * required : false ; length:0
     */
    @SerializeField(
            format = "",
            index = 11,
            length = 0,
            require = false,
            type = SerializeType.Dynamic,
            serverType = ""
    )
    public String orderDetailUrl = "";

    /**
     * 0 = 完成态;1 = 警示态;2 = 中间态
     * required : true ; length:0
     */
    @SerializeField(
            format = "0 = 完成态;1 = 警示态;2 = 中间态",
            index = 12,
            length = 0,
            require = true,
            type = SerializeType.Int4,
            serverType = ""
    )
    public int orderStatusStyle = 0;


    /**
     * Sets realServiceCode to 30300102, the same code that UserTravelGroupInformationModel sets.
     */
    public TtdCardInformationModel() {
        realServiceCode = "30300102";
    }


    /**
     * Returns a copy, or null when super.clone() throws, because the exception is printed and not
     * rethrown.
     */
    @Override
    public TtdCardInformationModel clone() {
        // Stays null unless super.clone() succeeds, which is what makes a null return possible.
        TtdCardInformationModel newModel = null;
        try {
            // super.clone() supplies the scalar and String fields first; the two list fields are
            // then reassigned from BusinessListUtil.cloneList applied to this object's lists.
            newModel = (TtdCardInformationModel) super.clone();
            newModel.imageList = BusinessListUtil.cloneList(imageList);
            // Runs only after imageList has been reassigned. If this call throws, the catch still
            // returns newModel, with imageList replaced and poiList still as super.clone left it.
            newModel.poiList = BusinessListUtil.cloneList(poiList);
        } catch (Exception e) {
            // Only prints the error; the exception is swallowed and execution falls through to the
            // return.
            e.printStackTrace();
        }
        return newModel;
    }

}
