/*
 * Describes one live-stream entry of discovery content: id, title, tag, image, author avatar,
 * author, view count and jump URL, serialized at indexes 0 to 7 in that order. Tag, author avatar
 * and view count are marked optional, and the other five are required. Every field is a String
 * that starts empty, so the view count is carried as text rather than a number.
 * LivesInformationModel holds a list of these. clone() returns a shallow copy, which is enough
 * because every field is an immutable string.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * LiveInformation Model
 */
public class LiveInformationModel extends CtripBusinessBean implements Cloneable {


    public LiveInformationModel() {
        // Uses the same service code as LivesInformationModel, LiveVideoDiscoveryInformationModel
        // and the two marketing models.
        super.realServiceCode = "30301104";
    }


    /**
     * 发现内容id
     */
    @SerializeField(
            format = "",
            index = 0,
            length = 0,
            require = true,
            serverType = "",
            type = SerializeType.Dynamic
    )
    public String discoveryId = "";
    /**
     * 发现内容标题
     */
    @SerializeField(
            format = "",
            index = 1,
            length = 0,
            require = true,
            serverType = "",
            type = SerializeType.Dynamic
    )
    public String title = "";
    /**
     * 发现内容标签
     */
    @SerializeField(
            format = "",
            index = 2,
            length = 0,
            require = false,
            serverType = "",
            type = SerializeType.Dynamic
    )
    public String tag = "";
    /**
     * 发现内容图片
     */
    @SerializeField(
            format = "",
            index = 3,
            length = 0,
            require = true,
            serverType = "",
            type = SerializeType.Dynamic
    )
    public String image = "";
    /**
     * 发布人头像
     */
    @SerializeField(
            format = "",
            index = 4,
            length = 0,
            require = false,
            serverType = "",
            type = SerializeType.Dynamic
    )
    public String authorImage = "";
    /**
     * 发布人
     */
    @SerializeField(
            format = "",
            index = 5,
            length = 0,
            require = true,
            serverType = "",
            type = SerializeType.Dynamic
    )
    public String author = "";
    /**
     * 浏览量
     */
    @SerializeField(
            format = "",
            index = 6,
            length = 0,
            require = false,
            serverType = "",
            type = SerializeType.Dynamic
    )
    public String viewCount = "";
    /**
     * 直播跳转 URL
     */
    @SerializeField(
            format = "",
            index = 7,
            length = 0,
            require = true,
            serverType = "",
            type = SerializeType.Dynamic
    )
    public String jumpUrl = "";


    @Override
    public LiveInformationModel clone() {
        LiveInformationModel cloneBean = null;
        try {
            // This is a field-by-field copy. The original and the copy share the same String
            // objects, which is harmless because strings can't change.
            cloneBean = (LiveInformationModel) super.clone();
        } catch (Exception e) {
            // If cloning fails, the stack trace is printed and cloneBean stays null. The method
            // then returns that null, so callers must handle a null copy.
            e.printStackTrace();
        }
        return cloneBean;
    }

}
