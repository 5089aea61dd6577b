/*
 * Describes one stop in a day tour in its fuller form: sort position, id, category, whether it can
 * be booked, name, optional subtitles, small and big cover images, a description, and optional
 * distance, traffic mode, URL and booking URL. It mirrors PoiDayTourModel but adds isCanBooking, a
 * second cover image and bookingUrl. Because of that, the shared fields sit at different indexes;
 * name is index 4 here and 3 there. Clone replaces only the subtitle list with
 * BusinessListUtil.cloneList's result.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

public class PoiDayTourInfoModel extends CtripBusinessBean implements Cloneable {
    public PoiDayTourInfoModel() {
        // AirportLoungePassengerInformationModel and SmartLockInformationModel set this same
        // service code value.
        super.realServiceCode = "30301501";
    }

    /**
     * Gives the stop's position within its tour. It is serialized as Int4 and is required.
     */
    @SerializeField(format = "",
            index = 0,
            length = 0,
            require = true,
            serverType = "",
            type = SerializeType.Int4)
    public int sortNum = 0;

    @SerializeField(format = "",
            index = 1,
            length = 0,
            require = true,
            serverType = "",
            type = SerializeType.Int20)
    public long id = 0;

    /**
     * The format text lists four categories: 1 for attraction, 2 for entertainment, 3 for dining
     * and 4 for shopping. It is the same scheme as PoiDayTourModel.type.
     */
    @SerializeField(format = "景点=1, 娱乐=2, 餐饮=3, 购物=4",
            index = 2,
            length = 0,
            require = true,
            serverType = "",
            type = SerializeType.Int4)
    public int type = 0;

    /**
     * A 0/1 flag stored as an int rather than a boolean. 0 means booking is not allowed and 1
     * means it is allowed, so any other value falls outside the listed codes.
     */
    @SerializeField(format = "0:不可以;1:可以",
            index = 3,
            length = 0,
            require = true,
            serverType = "",
            type = SerializeType.Int4)
    public int isCanBooking = 0;

    @SerializeField(format = "",
            index = 4,
            length = 0,
            require = true,
            serverType = "",
            type = SerializeType.Dynamic)
    public String name = "";

    /**
     * Optional and defaults to empty; the serverType omits the Model suffix.
     */
    @SerializeField(format = "",
            index = 5,
            length = 0,
            require = false,
            serverType = "SubTitleInformation",
            type = SerializeType.List)
    public ArrayList<SubTitleInformationModel> subtitleList = new ArrayList<SubTitleInformationModel>();

    @SerializeField(format = "",
            index = 6,
            length = 0,
            require = true,
            serverType = "",
            type = SerializeType.Dynamic)
    public String smallCoverImage = "";

    /**
     * Required alongside smallCoverImage; PoiDayTourModel carries a single coverImage instead.
     */
    @SerializeField(format = "",
            index = 7,
            length = 0,
            require = true,
            serverType = "",
            type = SerializeType.Dynamic)
    public String bigCoverImage = "";

    @SerializeField(format = "",
            index = 8,
            length = 0,
            require = true,
            serverType = "",
            type = SerializeType.Dynamic)
    public String description = "";

    /**
     * The distance is carried as text, not as a number.
     */
    @SerializeField(format = "",
            index = 9,
            length = 0,
            require = false,
            serverType = "",
            type = SerializeType.Dynamic)
    public String distance = "";

    /**
     * The listed codes are 0 for none, 1 for transport, 2 for walking and 3 for public transit. 0
     * is also the default.
     */
    @SerializeField(format = "None=0, 交通 = 1, 步行 = 2, 公交 = 3",
            index = 10,
            length = 0,
            require = false,
            serverType = "",
            type = SerializeType.Int4)
    public int trafficType = 0;

    @SerializeField(format = "",
            index = 11,
            length = 0,
            require = false,
            serverType = "",
            type = SerializeType.Dynamic)
    public String url = "";

    /**
     * Optional, and present only in this fuller model, next to url.
     */
    @SerializeField(format = "",
            index = 12,
            length = 0,
            require = false,
            serverType = "",
            type = SerializeType.Dynamic)
    public String bookingUrl = "";

    /**
     * The inherited clone copies all scalar and String fields. The subtitle list is then replaced
     * so that the copy holds cloneList's result rather than the original list reference.
     */
    @Override
    public PoiDayTourInfoModel clone() {
        PoiDayTourInfoModel youmeCloned = null;
        try {
            youmeCloned = (PoiDayTourInfoModel) super.clone();
            youmeCloned.subtitleList = BusinessListUtil.cloneList(subtitleList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return youmeCloned;
    }
}
