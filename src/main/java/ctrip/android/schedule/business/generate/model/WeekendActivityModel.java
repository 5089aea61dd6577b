/*
 * Describes one nearby weekend activity for a list: id, title, subtitle, address, price text, an
 * optional cover image URL, a target page URL and a sort number. Every field except coverImage is
 * required. sortNo is only carried as an int; nothing in this class orders by it.
 * WeekendDayTourModel, WeekendHotelModel and WeekendSelfDrivingModel share its service code
 * 30301103. They also share its id, title, priceDesc, coverImage, url and sortNo fields.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 每个活动信息Model
 * service code:30301103
 */
public class WeekendActivityModel extends CtripBusinessBean implements Cloneable {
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
     * 子标题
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
    public String subtitle = "";

    /**
     * 地址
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
    public String address = "";

    /**
     * 价格描述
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
    public String priceDesc = "";

    /**
     * 封面图Url
     * required : false ; length:0
     */
    @SerializeField(
            format = "",
            index = 5,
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
            index = 6,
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
            index = 7,
            length = 0,
            require = true,
            type = SerializeType.Int4,
            serverType = ""
    )
    public int sortNo = 0;


    /**
     * Sets realServiceCode to 30301103, the same code used by the other three weekend list-item
     * models.
     */
    public WeekendActivityModel() {
        realServiceCode = "30301103";
    }


    /**
     * Fields are long, int and String, so super.clone() alone gives the copy. Null is returned if
     * that throws.
     */
    @Override
    public WeekendActivityModel clone() {
        WeekendActivityModel newModel = null;
        try {
            newModel = (WeekendActivityModel) super.clone();
        } catch (Exception e) {
            // Swallows the exception after printing, leaving newModel null for the return below.
            e.printStackTrace();
        }
        return newModel;
    }

}
