/*
 * Holds pickup and drop-off display data. It has a greeting in four forms (multi-language,
 * Chinese, English and device-locale), a place name, and an address in default, English and
 * device-locale forms. It also holds a brand logo URL in picture and a map thumbnail URL. Ten
 * String fields use indexes 0 to 9. The English and locale variants of the greeting and address
 * are optional; the rest are required. Every field defaults to "", so a missing optional variant
 * reads as empty text rather than null.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 接送机信息Model
 * service code:30302003
 */
public class WayInformationModel extends CtripBusinessBean implements Cloneable {
    /**
     * Hello 多语言快捷问候语
     * required : true ; length:0
     */
    @SerializeField(
            format = "",
            index = 0,
            length = 0,
            require = true,
            type = SerializeType.Dynamic,
            serverType = ""
    )
    public String hello = "";

    /**
     * 中文Hello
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
    public String helloCN = "";

    /**
     * 英文Hello
     * required : false ; length:0
     */
    @SerializeField(
            format = "",
            index = 2,
            length = 0,
            require = false,
            type = SerializeType.Dynamic,
            serverType = ""
    )
    public String helloEN = "";

    /**
     * 手机本地化语言Hello
     * required : false ; length:0
     */
    @SerializeField(
            format = "",
            index = 3,
            length = 0,
            require = false,
            type = SerializeType.Dynamic,
            serverType = ""
    )
    public String helloLocal = "";

    /**
     * Place Name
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
    public String placeName = "";

    /**
     * 地址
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
    public String address = "";

    /**
     * 英文地址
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
    public String addressEN = "";

    /**
     * 手机本地化语言的地址
     * required : false ; length:0
     */
    @SerializeField(
            format = "",
            index = 7,
            length = 0,
            require = false,
            type = SerializeType.Dynamic,
            serverType = ""
    )
    public String addressLocal = "";

    /**
     * 品牌logo
     * required : true ; length:0
     */
    @SerializeField(
            format = "",
            index = 8,
            length = 0,
            require = true,
            type = SerializeType.Dynamic,
            serverType = ""
    )
    public String picture = "";

    /**
     * 地址缩略图
     * required : true ; length:0
     */
    @SerializeField(
            format = "",
            index = 9,
            length = 0,
            require = true,
            type = SerializeType.Dynamic,
            serverType = ""
    )
    public String mapImageUrl = "";


    /**
     * Sets service code 30302003, matching the class Javadoc.
     */
    public WayInformationModel() {
        realServiceCode = "30302003";
    }


    /**
     * Only String fields exist, so nothing beyond super.clone() needs copying.
     */
    @Override
    public WayInformationModel clone() {
        // Remains null if super.clone() throws, and that null is what the method then returns.
        WayInformationModel newModel = null;
        try {
            newModel = (WayInformationModel) super.clone();
        } catch (Exception e) {
            // The exception is printed and swallowed, so callers see only a null result, never the
            // error.
            e.printStackTrace();
        }
        return newModel;
    }

}
