/*
 * Describes one self-driving trip offer: id, title, distance, drive time, price text, an optional
 * cover image URL, a target URL and a sort number. distance is a String with serialize type
 * Decimal2, and its field comment says two decimal places are kept. driveTime is free text, not a
 * number. It shares service code 30301103 and the id, title, priceDesc, coverImage, url and sortNo
 * fields with the other weekend list-item models.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 每个自驾游信息Model
 * service code:30301103
 */
public class WeekendSelfDrivingModel extends CtripBusinessBean implements Cloneable {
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
     * 里程数，保留两位小数
     * required : true ; length:0
     */
    @SerializeField(
            format = "",
            index = 2,
            length = 0,
            require = true,
            type = SerializeType.Decimal2,
            serverType = ""
    )
    public String distance = "";

    /**
     * 自驾时长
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
    public String driveTime = "";

    /**
     * 价格文案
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
     * Sets realServiceCode to 30301103.
     */
    public WeekendSelfDrivingModel() {
        realServiceCode = "30301103";
    }


    /**
     * Every field is a long, int or String, including distance, so super.clone() is the whole
     * copy. Null is returned if it throws.
     */
    @Override
    public WeekendSelfDrivingModel clone() {
        WeekendSelfDrivingModel newModel = null;
        try {
            newModel = (WeekendSelfDrivingModel) super.clone();
        } catch (Exception e) {
            // Prints and swallows the exception, leaving newModel null.
            e.printStackTrace();
        }
        return newModel;
    }

}
