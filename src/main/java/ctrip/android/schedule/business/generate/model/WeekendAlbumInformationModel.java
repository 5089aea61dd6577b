/*
 * Describes one scenic photo album in the nearby-play section: a long album id, an album type
 * name, a title and subtitle, a cover image URL and a jump URL. All six fields are required.
 * Unlike the weekend list-item models, it has no sort number and uses its own service code,
 * 30301104.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 周边-玩乐-美景集图信息Model
 * service code:30301104
 */
public class WeekendAlbumInformationModel extends CtripBusinessBean implements Cloneable {
    /**
     * 集图ID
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
    public long albumId = 0;

    /**
     * 集图类型名称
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
    public String albumTypeName = "";

    /**
     * 标题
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
    public String title = "";

    /**
     * 副标题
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
    public String subtitle = "";

    /**
     * 封面图片Url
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
    public String image = "";

    /**
     * 跳转目标页Url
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
    public String jumpUrl = "";


    /**
     * Sets service code 30301104.
     */
    public WeekendAlbumInformationModel() {
        realServiceCode = "30301104";
    }


    /**
     * The long and String fields need no extra copying, so super.clone() gives the copy. Null is
     * returned when it throws.
     */
    @Override
    public WeekendAlbumInformationModel clone() {
        // Stays null until super.clone() succeeds.
        WeekendAlbumInformationModel newModel = null;
        try {
            newModel = (WeekendAlbumInformationModel) super.clone();
        } catch (Exception e) {
            // Prints and swallows the exception rather than rethrowing it.
            e.printStackTrace();
        }
        return newModel;
    }

}
