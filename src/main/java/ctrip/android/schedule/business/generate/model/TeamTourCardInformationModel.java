/*
 * Holds a team tour card for serialization: order id and status, title, departure city, departure
 * and return dates with time zones, tourists, leader phone, images, three urls and a status style
 * code, at positions 0 to 15. Each date is a DateTime-tagged string paired with its own time zone
 * string. clone copies the bean and replaces imageList with BusinessListUtil.cloneList's result;
 * every other field is a primitive or a string.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

public class TeamTourCardInformationModel extends CtripBusinessBean implements Cloneable {
    public TeamTourCardInformationModel(){
        super.realServiceCode = "30300102";
    }
    /**
     * Order fields are optional, so a card can exist with orderId 0 and an empty status name.
     */
    @SerializeField(format = "", index = 0, length = 0, require = false, serverType = "", type = SerializeType.Int20)
    public long orderId = 0;

    @SerializeField(format = "", index = 1, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String orderStatusName = "";

    @SerializeField(format = "", index = 2, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String title = "";

    @SerializeField(format = "", index = 3, length = 0, require = true, serverType = "", type = SerializeType.Int10)
    public int departureCityId = 0;

    @SerializeField(format = "", index = 4, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String departureCityName = "";

    /**
     * DateTime serialize type stored as a String, with the zone kept separately in
     * departureTimeZone.
     */
    @SerializeField(format = "", index = 5, length = 0, require = true, serverType = "", type = SerializeType.DateTime)
    public String departureDate = "";

    @SerializeField(format = "", index = 6, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String departureTimeZone = "";

    /**
     * Optional, unlike departureDate, so a card may have no return date.
     */
    @SerializeField(format = "", index = 7, length = 0, require = false, serverType = "", type = SerializeType.DateTime)
    public String returnDate = "";

    @SerializeField(format = "", index = 8, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String returnTimeZone = "";

    /**
     * Required, and a single string rather than a list.
     */
    @SerializeField(format = "", index = 9, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String tourists = "";

    @SerializeField(format = "", index = 10, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String leaderPhoneNumber = "";

    /**
     * Optional list, empty on a fresh instance.
     */
    @SerializeField(format = "", index = 11, length = 0, require = false, serverType = "ImageInfo", type = SerializeType.List)
    public ArrayList<ImageInfoModel> imageList = new ArrayList<ImageInfoModel>();

    @SerializeField(format = "", index = 12, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String assistUrl = "";

    @SerializeField(format = "", index = 13, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String orderDetailUrl = "";

    @SerializeField(format = "", index = 14, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String journeyIntroduceUrl = "";

    /**
     * Per the format string, 0 is the finished state, 1 the warning state and 2 the in-between
     * state; 0 is also the default, and the field is required even though orderStatusName is not.
     */
    @SerializeField(format = "0 = 完成态;1 = 警示态;2 = 中间态", index = 15, length = 0, require = true, serverType = "", type = SerializeType.Int4)
    public int orderStatusStyle = 0;

    @Override
    public TeamTourCardInformationModel clone(){
        // Null is returned if super.clone throws; the exception is only printed.
        TeamTourCardInformationModel item = null;
        try {
            item = (TeamTourCardInformationModel) super.clone();
            item.imageList = BusinessListUtil.cloneList(this.imageList);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return  item;
    }
}
