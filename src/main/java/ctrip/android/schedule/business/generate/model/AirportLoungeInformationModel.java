/*
 * Carries general airport-lounge details not tied to one order: image, usage time and description,
 * the airport code, an optional coordinate and map image, a display price, an order-detail link
 * and an optional QR-code link. Its only nested object is locationModel, a NullableClass field, so
 * clone copies it separately when present and leaves every other field to the inherited copy.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.android.schedule.business.viewmodel.BasicCoordinateModel;
import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 机场贵宾厅通用信息
 */
public class AirportLoungeInformationModel extends CtripBusinessBean implements Cloneable {
    /**
     * 图片链接
     */
    @SerializeField(index = 0, type = SerializeType.Dynamic, require = true, format = "")
    public String image = "";
    /**
     * 使用时间
     */
    @SerializeField(index = 1, type = SerializeType.Dynamic, require = true, format = "")
    public String useDuration = "";
    /**
     * 使用说明
     */
    @SerializeField(index = 2, type = SerializeType.Dynamic, require = true, format = "")
    public String description = "";
    /**
     * 贵宾厅所在机场码
     */
    @SerializeField(index = 3, type = SerializeType.Dynamic, require = true, format = "")
    public String airportCode = "";
    /**
     * 坐标信息
     */
    @SerializeField(index = 4, type = SerializeType.NullableClass, serverType = "BasicCoordinate", require = false, format = "")
    public BasicCoordinateModel locationModel = new BasicCoordinateModel();
    /**
     * 地图截图链接
     */
    @SerializeField(index = 5, type = SerializeType.Dynamic, require = false, format = "")
    public String mapImage = "";
     /**
     * 展示价格
     */
    @SerializeField(index = 6, type = SerializeType.Dynamic, require = true, format = "")
    public String displayAmount = "";
     /**
     * 订单详情URL
     */
    @SerializeField(index = 7, type = SerializeType.Dynamic, require = true, format = "")
    public String orderDetailUrl = "";
    /**
     * 二维码链接
     */
    @SerializeField(index = 8, type = SerializeType.Dynamic, require = false, format = "")
    public String qRCodeUrl = "";

    public AirportLoungeInformationModel() {
        // ActivityMemoInformationModel sets the same code.
        super.realServiceCode = "30301501";
    }

    @Override
    public AirportLoungeInformationModel clone() {
        // Null at the start, so a failure inside super.clone returns null.
        AirportLoungeInformationModel clone = null;
        try {
            clone = (AirportLoungeInformationModel)super.clone();
            // Guarded because the NullableClass coordinate can be null; a null coordinate stays
            // null in the copy instead of being cloned.
            if (locationModel != null) {
                clone.locationModel = locationModel.clone();
            }
             }
        catch (Exception ex) {
            // A failure after super.clone still returns the copy made so far.
            ex.printStackTrace();
        }
        return clone;
    }
}
