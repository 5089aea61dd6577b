/*
 * Describes one local discovery module: title, subtitle, sort index, a more-videos string, an
 * optional background cover, and two lists of travel videos and travel notes. Only title and index
 * are required, and index is the lone int field, typed Int4. The cover and both lists are created
 * at construction, so a new bean has no null fields. clone() shallow-copies the bean, then
 * replaces the cover and both lists with the results of their own clone calls.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

/**
 * LocalDiscoveryModuleInformation Model
 */
public class LocalDiscoveryModuleInformationModel extends CtripBusinessBean implements Cloneable {


    public LocalDiscoveryModuleInformationModel() {
        // Same service code as the local food, recommend and merchandise models in this package.
        super.realServiceCode = "30302203";
    }


    /**
     * 标题
     */
    @SerializeField(
            format = "",
            index = 0,
            length = 0,
            require = true,
            serverType = "",
            type = SerializeType.Dynamic
    )
    public String title = "";
    /**
     * 副标题
     */
    @SerializeField(
            format = "",
            index = 1,
            length = 0,
            require = false,
            serverType = "",
            type = SerializeType.Dynamic
    )
    public String subTitle = "";
    /**
     * 排序
     */
    @SerializeField(
            format = "",
            index = 2,
            length = 0,
            require = true,
            serverType = "",
            type = SerializeType.Int4
    )
    public int index = 0;
    /**
     * 更多
     */
    @SerializeField(
            format = "",
            index = 3,
            length = 0,
            require = false,
            serverType = "",
            type = SerializeType.Dynamic
    )
    public String moreVideos = "";
    /**
     * 背景封面
     */
    @SerializeField(
            format = "",
            index = 4,
            length = 0,
            require = false,
            serverType = "RecommendModuleCoverInformation",
            type = SerializeType.NullableClass
    )
    public RecommendModuleCoverInformationModel coverModel = new RecommendModuleCoverInformationModel();
    /**
     * 视频发现列表
     */
    @SerializeField(
            format = "",
            index = 5,
            length = 0,
            require = false,
            serverType = "TravelVideoInformation",
            type = SerializeType.List
    )
    public ArrayList<TravelVideoInformationModel> videoList = new ArrayList<>();
    /**
     * 指南发现列表
     */
    @SerializeField(
            format = "",
            index = 6,
            length = 0,
            require = false,
            serverType = "TravelNoteformation",
            type = SerializeType.List
    )
    public ArrayList<TravelNoteformationModel> travelNoteList = new ArrayList<>();


    @Override
    public LocalDiscoveryModuleInformationModel clone() {
        LocalDiscoveryModuleInformationModel cloneBean = null;
        try {
            cloneBean = (LocalDiscoveryModuleInformationModel) super.clone();

            // The cover is typed NullableClass and may be set to null after construction. In that
            // case the field copied by super.clone() is already null and is left as it is.
            if (coverModel != null) {
                cloneBean.coverModel = coverModel.clone();
            }

            // Both lists are reassigned only after the shallow copy. If any step here throws, the
            // catch still returns the partly copied bean, whose remaining fields share the
            // original's references.
            cloneBean.videoList = BusinessListUtil.cloneList(videoList);

            cloneBean.travelNoteList = BusinessListUtil.cloneList(travelNoteList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cloneBean;
    }

}
