/*
 * Holds a TTD ticket order card as a serializable bean with twelve annotated fields at indices 0
 * to 11. Order, date and city fields are Strings or numbers, and poiList holds a nested list of
 * TtdPoiInformationModel entries. orderStatusStyle is an Int4 whose format text maps 0, 1 and 2 to
 * completed, warning and intermediate states. The constructor sets the shared realServiceCode, and
 * clone copies the scalar fields through super.clone and then gives the copy its own list
 * reference.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

/**
 * TTD门票卡ResponseModel
 */
public class ScheduleTtdCardInformationModel extends CtripBusinessBean implements Cloneable{

    /**订单号*/
    @SerializeField(format = "", index = 0, length = 0, require = false, serverType = "", type = SerializeType.Int20)
    public long orderId = 0;

    /**订单状态*/
    @SerializeField(format = "", index = 1, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String orderStatusName = "";

    /**产品名称*/
    @SerializeField(format = "", index = 2, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String itemName = "";

    /**目的地城市ID*/
    @SerializeField(format = "", index = 3, length = 0, require = true, serverType = "", type = SerializeType.Int10)
    public int destinationCityId = 0;

    /**目的地城市名称*/
    @SerializeField(format = "", index = 4, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String destinationCityName = "";

    /**使用日期*/
    @SerializeField(format = "", index = 5, length = 0, require = true, serverType = "", type = SerializeType.DateTime)
    public String usingDate = "";

    /**使用/有效时区*/
    @SerializeField(format = "", index = 6, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String usingTimeZone = "";

    /**图片列表*/
    @SerializeField(format = "", index = 7, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String imageList = "";

    /**门票或景点信息列表*/
    @SerializeField(format = "", index = 8, length = 0, require = false, serverType = "TtdPoiInformation", type = SerializeType.List)
    public ArrayList<TtdPoiInformationModel> poiList = new ArrayList<TtdPoiInformationModel>();

    /**游玩人数名单*/
    @SerializeField(format = "", index = 9, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String tourists = "";

    /**订单详情页Url*/
    @SerializeField(format = "", index = 10, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String orderDetailUrl = "";

    /**订单状态样式*/
    @SerializeField(format = "0 = 完成态;1 = 警示态;2 = 中间态", index = 11, length = 0, require = true, serverType = "", type = SerializeType.Int4)
    public int orderStatusStyle = 0;

    public ScheduleTtdCardInformationModel() {
        // Uses the same realServiceCode string as the travel-plan and WiFi card models.
        this.realServiceCode = "30300105";
    }

    /**
     * super.clone copies every field reference, so without the next step the copy and the original
     * would point at one poiList object.
     */
    @Override
    public ScheduleTtdCardInformationModel clone(){
        ScheduleTtdCardInformationModel _clone_value = null;

        try{
            _clone_value= (ScheduleTtdCardInformationModel)super.clone();

            // Replaces the list reference shared by super.clone with whatever
            // BusinessListUtil.cloneList returns for this bean's poiList.
            _clone_value.poiList = BusinessListUtil.cloneList(poiList);

        } catch(Exception e) {
            // Any exception, including one from the list copy, is printed and leaves _clone_value
            // null, or leaves it partly copied if the failure comes after super.clone.
            e.printStackTrace();
        }
        return _clone_value;
    }
}
