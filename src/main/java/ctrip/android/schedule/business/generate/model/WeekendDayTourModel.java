/*
 * Describes one day-tour offer: id, title, departure city name, price text, an optional cover
 * image URL, a target URL and a sort number. It matches WeekendHotelModel field for field, except
 * that departCityName sits at index 2 where the hotel model has hotelName. It shares service code
 * 30301103 with the other weekend list-item models.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 每个一日游信息Model
 * service code:30301103
 */
public class WeekendDayTourModel extends CtripBusinessBean implements Cloneable {
    /**
     * id
     * required : true ; length:0
     */
    @SerializeField(
            format = "",
            index = 0,
            length = 0,
            require = true,
            type = SerializeType.Int20,
            serverType = ""
    )
    public long id = 0;

    /**
     * 标题
     * required : true ; length:0
     */
    @SerializeField(
            format = "",
            index = 1,
            length = 0,
            require = true,
            type = SerializeType.Dynamic,
            serverType = ""
    )
    public String title = "";

    /**
     * 出发城市名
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
    public String departCityName = "";

    /**
     * 价格文案
     * required : true ; length:0
     */
    @SerializeField(
            format = "",
            index = 3,
            length = 0,
            require = true,
            type = SerializeType.Dynamic,
            serverType = ""
    )
    public String priceDesc = "";

    /**
     * 封面图Url
     * required : false ; length:0
     */
    @SerializeField(
            format = "",
            index = 4,
            length = 0,
            require = false,
            type = SerializeType.Dynamic,
            serverType = ""
    )
    public String coverImage = "";

    /**
     * 目标页Url
     * required : true ; length:0
     */
    @SerializeField(
            format = "",
            index = 5,
            length = 0,
            require = true,
            type = SerializeType.Dynamic,
            serverType = ""
    )
    public String url = "";

    /**
     * 排序号
     * required : true ; length:0
     */
    @SerializeField(
            format = "",
            index = 6,
            length = 0,
            require = true,
            type = SerializeType.Int4,
            serverType = ""
    )
    public int sortNo = 0;


    /**
     * Sets realServiceCode to 30301103.
     */
    public WeekendDayTourModel() {
        realServiceCode = "30301103";
    }


    /**
     * Fields are long, int and String only, so super.clone() needs no follow-up copying.
     */
    @Override
    public WeekendDayTourModel clone() {
        WeekendDayTourModel newModel = null;
        try {
            newModel = (WeekendDayTourModel) super.clone();
        } catch (Exception e) {
            // Only prints the trace; the method then returns null.
            e.printStackTrace();
        }
        return newModel;
    }

}
