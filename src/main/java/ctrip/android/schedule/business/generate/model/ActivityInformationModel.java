/*
 * Describes one operational activity shown in the trip schedule list: a title and subtitle, an
 * image, a jump link and, for video activities, a video id. The SerializeField indexes 0 to 5 fix
 * the order of the fields on the wire. The type field tells ordinary entries (0) from video
 * entries (1) per its format, and subtitle and videoId are the only fields marked require = false.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 旅行日程列表运营活动
 */
public class ActivityInformationModel extends CtripBusinessBean implements Cloneable {
    /**
     * 图片标题
     */
    @SerializeField(index = 0, type = SerializeType.Dynamic, require = true, format = "")
    public String title = "";
    /**
     * 图片副标题
     */
    @SerializeField(index = 1, type = SerializeType.Dynamic, require = false, format = "")
    public String subtitle = "";
    /**
     * 活动类型 0-普通运营 1-视频运营
     */
    @SerializeField(index = 2, type = SerializeType.Int4, require = true, format = "0=普通运营;1=视频运营")
    public int type = 0;
    /**
     * 活动图片链接
     */
    @SerializeField(index = 3, type = SerializeType.Dynamic, require = true, format = "")
    public String image = "";
    /**
     * 视频id
     */
    @SerializeField(index = 4, type = SerializeType.Int20, require = false, format = "")
    public long videoId = 0;
    /**
     * 跳转链接
     */
    @SerializeField(index = 5, type = SerializeType.Dynamic, require = true, format = "")
    public String jumpUrl = "";

    public ActivityInformationModel() {
        super.realServiceCode = "30301104";
    }

    @Override
    public ActivityInformationModel clone() {
        ActivityInformationModel clone;
        try {
            // All fields are primitives or Strings, so the inherited clone needs no deeper
            // copying; on failure null is returned.
            clone = (ActivityInformationModel)super.clone();
        }
        catch (Exception ex) {
            clone = null;
            ex.printStackTrace();
        }
        return clone;
    }
}
