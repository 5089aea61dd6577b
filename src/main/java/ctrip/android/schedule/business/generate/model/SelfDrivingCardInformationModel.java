/*
 * Holds a self-drive car rental card as a serializable bean with forty-one annotated fields at
 * indices 0 to 40. They cover the order, the pickup and return city, district, store, address,
 * phone, time and time zone, the vendor and vehicle, the driver, several guide and voucher URLs, a
 * status style, a card size and an operation list. type's format text says 1 means pickup and 2
 * means return, which differs from the 0/1 card type used by the WiFi card. Nested state consists
 * of two NullableClass BasicCoordinateModel fields from the viewmodel package and operationList of
 * CardOperateInformationModel entries. clone copies scalars through super.clone and then replaces
 * each nested reference, so the copy can be changed without touching the original's coordinates or
 * list reference.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.android.schedule.business.viewmodel.BasicCoordinateModel;
import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

/** 自驾租车卡ResponseModel*/
public class SelfDrivingCardInformationModel extends CtripBusinessBean implements Cloneable{

    /**订单号*/
    @SerializeField(format = "", index = 0, length = 0, require = false, serverType = "", type = SerializeType.Int20)
    public long orderId = 0;

    /**订单状态*/
    @SerializeField(format = "", index = 1, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String orderStatusName = "";

    /**取车 = 1;还车 = 2*/
    @SerializeField(format = "取车 = 1;还车 = 2", index = 2, length = 0, require = true, serverType = "", type = SerializeType.Int4)
    public int type = 0;

    /**主标题*/
    @SerializeField(format = "", index = 3, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String title = "";

    /**取车城市ID*/
    @SerializeField(format = "", index = 4, length = 0, require = true, serverType = "", type = SerializeType.Int10)
    public int pickupCityId = 0;

    /**取车城市名*/
    @SerializeField(format = "", index = 5, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String pickupCityName = "";

    /**取车地区ID*/
    @SerializeField(format = "", index = 6, length = 0, require = true, serverType = "", type = SerializeType.Int20)
    public long pickupDistrictId = 0;

    /**还车城市ID*/
    @SerializeField(format = "", index = 7, length = 0, require = true, serverType = "", type = SerializeType.Int10)
    public int returnCityId = 0;

    /**还车城市名*/
    @SerializeField(format = "", index = 8, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String returnCityName = "";

    /**还车地区ID*/
    @SerializeField(format = "", index = 9, length = 0, require = true, serverType = "", type = SerializeType.Int20)
    public long returnDistrictId = 0;

    /**取车地点*/
    @SerializeField(format = "", index = 10, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String pickupStore = "";

    /**取车地点地址*/
    @SerializeField(format = "", index = 11, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String pickupAddress = "";

    /**路线导航-取车地点模型*/
    @SerializeField(format = "", index = 12, length = 0, require = false, serverType = "BasicCoordinate", type = SerializeType.NullableClass)
    public BasicCoordinateModel pickupLocationModel = new BasicCoordinateModel();

    /**是否为海外取车的GS*/
    @SerializeField(format = "", index = 13, length = 0, require = false, serverType = "", type = SerializeType.Boolean)
    public boolean isOverseasPickupOfGS = false;

    /**还车地点*/
    @SerializeField(format = "", index = 14, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String returnStore = "";

    /**还车地点地址*/
    @SerializeField(format = "", index = 15, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String returnAddress = "";

    /**路线导航-还车地点模型*/
    @SerializeField(format = "", index = 16, length = 0, require = false, serverType = "BasicCoordinate", type = SerializeType.NullableClass)
    public BasicCoordinateModel returnLocationModel = new BasicCoordinateModel();

    /**是否为海外还车的GS*/
    @SerializeField(format = "", index = 17, length = 0, require = false, serverType = "", type = SerializeType.Boolean)
    public boolean isOverseasReturnOfGS = false;

    /**地图 Url*/
    @SerializeField(format = "", index = 18, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String mapImage = "";

    /**取车时间“日期+当地时间”*/
    @SerializeField(format = "", index = 19, length = 0, require = true, serverType = "", type = SerializeType.DateTime)
    public String pickupTime = "";

    /**还车时间“日期+当地时间”*/
    @SerializeField(format = "", index = 20, length = 0, require = true, serverType = "", type = SerializeType.DateTime)
    public String returnTime = "";

    /**提车所在的目的地时区*/
    @SerializeField(format = "", index = 21, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String pickupTimeZone = "";

    /**还车所在的目的地时区*/
    @SerializeField(format = "", index = 22, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String returnTimeZone = "";

    /**供应商名字*/
    @SerializeField(format = "", index = 23, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String vendorName = "";

    /**供应商logo*/
    @SerializeField(format = "", index = 24, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String vendorLogo = "";

    /**确认号*/
    @SerializeField(format = "", index = 25, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String confirmationNo = "";

    /**汽车品牌*/
    @SerializeField(format = "", index = 26, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String carBrand = "";

    /**汽车 车型*/
    @SerializeField(format = "", index = 27, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String vehicleType = "";

    /**取车点电话*/
    @SerializeField(format = "", index = 28, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String pickupStoreTel = "";

    /**还车点电话*/
    @SerializeField(format = "", index = 29, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String returnStoreTel = "";

    /**是否VIP通道*/
    @SerializeField(format = "", index = 30, length = 0, require = true, serverType = "", type = SerializeType.Boolean)
    public boolean isVipRent = false;

    /**主驾驶姓名*/
    @SerializeField(format = "", index = 31, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String driverName = "";

    /**订单详情页Url*/
    @SerializeField(format = "", index = 32, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String orderDetailUrl = "";

    /**取车指南Url*/
    @SerializeField(format = "", index = 33, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String pickupGuideUrl = "";

    /**还车指南Url*/
    @SerializeField(format = "", index = 34, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String returnGuideUrl = "";

    /**租车材料Url*/
    @SerializeField(format = "", index = 35, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String rentalMaterialUrl = "";

    /**取车凭证Url*/
    @SerializeField(format = "", index = 36, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String pickupVoucherUrl = "";

    /**实名认证Url*/
    @SerializeField(format = "", index = 37, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String authenticationUrl = "";

    /**订单状态样式*/
    @SerializeField(format = "0 = 完成态;1 = 警示态;2 = 中间态", index = 38, length = 0, require = true, serverType = "", type = SerializeType.Int4)
    public int orderStatusStyle = 0;

    /**卡片大小类型*/
    @SerializeField(format = "0 = 小卡;1 = 大卡", index = 39, length = 0, require = true, serverType = "", type = SerializeType.Int4)
    public int cardSize = 0;

    /**卡片操作列表*/
    @SerializeField(format = "", index = 40, length = 0, require = false, serverType = "CardOperateInformation", type = SerializeType.List)
    public ArrayList<CardOperateInformationModel> operationList = new ArrayList<CardOperateInformationModel>();

    public SelfDrivingCardInformationModel() {
        // Sets realServiceCode to the string also used by SelfDrivingDriverInformationModel, tying
        // the card and driver beans to one code.
        this.realServiceCode = "30300102";
    }

    /**
     * Covariant clone: callers get a SelfDrivingCardInformationModel without casting. The result
     * is null if copying fails before super.clone returns.
     */
    @Override
    public SelfDrivingCardInformationModel clone(){
        SelfDrivingCardInformationModel _clone_value = null;

        try{
            // Copies all forty-one fields by reference or value. Strings and primitives are done
            // after this step, but the two coordinate models and operationList are still shared
            // with the original.
            _clone_value= (SelfDrivingCardInformationModel)super.clone();

            // pickupLocationModel is NullableClass and may be null after deserialization even
            // though it starts non-null. When it is null, the copy keeps null from super.clone and
            // clone is not called on it.
            if (this.pickupLocationModel != null) {
                _clone_value.pickupLocationModel = this.pickupLocationModel.clone();
            }

            // Same rule for returnLocationModel. For example, if the return store has no
            // coordinates, the copy gets a new pickup model and a null return model.
            if (this.returnLocationModel != null) {
                _clone_value.returnLocationModel = this.returnLocationModel.clone();
            }

            // Replaces the operationList reference with what BusinessListUtil.cloneList returns
            // for it, so the copy does not keep the list object that super.clone shared.
            _clone_value.operationList = BusinessListUtil.cloneList(this.operationList);

        } catch(Exception e) {
            // Any exception is printed and swallowed. If it happens after super.clone, the
            // returned copy may still share nested objects that had not been replaced yet.
            e.printStackTrace();
        }
        // Returns null only when super.clone itself failed; otherwise it returns the copy,
        // complete or partial.
        return _clone_value;
    }
}
