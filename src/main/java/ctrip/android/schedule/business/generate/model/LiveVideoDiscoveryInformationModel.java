/*
 * Carries one live video item of discovery content: its id, the video URL, a jump URL and a cover
 * image, all required Strings serialized at indexes 0 to 3. Fields start as empty strings rather
 * than null. clone() relies only on the inherited shallow copy, since no field holds a mutable
 * object.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * LiveVideoDiscoveryInformation Model
 */
public class LiveVideoDiscoveryInformationModel extends CtripBusinessBean implements Cloneable {


    public LiveVideoDiscoveryInformationModel() {
        // Shares its service code with LiveInformationModel and LivesInformationModel.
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
     * 直播的视频 URL
     */
    @SerializeField(
            format = "",
            index = 1,
            length = 0,
            require = true,
            serverType = "",
            type = SerializeType.Dynamic
    )
    public String videoUrl = "";
    /**
     * 发现内容跳转url
     */
    @SerializeField(
            format = "",
            index = 2,
            length = 0,
            require = true,
            serverType = "",
            type = SerializeType.Dynamic
    )
    public String jumpUrl = "";
    /**
     * 视频封面
     */
    @SerializeField(
            format = "",
            index = 3,
            length = 0,
            require = true,
            serverType = "",
            type = SerializeType.Dynamic
    )
    public String coverImage = "";


    @Override
    public LiveVideoDiscoveryInformationModel clone() {
        LiveVideoDiscoveryInformationModel cloneBean = null;
        try {
            cloneBean = (LiveVideoDiscoveryInformationModel) super.clone();
        } catch (Exception e) {
            // A failed clone leaves cloneBean null, and the method returns that null instead of
            // throwing.
            e.printStackTrace();
        }
        return cloneBean;
    }

}
