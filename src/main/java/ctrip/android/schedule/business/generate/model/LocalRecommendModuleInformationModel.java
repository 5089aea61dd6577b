/*
 * Describes one local recommendation module: title, subtitle, sort index, a more string, an
 * optional background cover, a list of recommendation items and a list of schedule items. Title
 * and index are required, and index is an Int4 int. The cover and both lists are created up front,
 * so a new bean has no null members. The layout mirrors LocalDiscoveryModuleInformationModel, with
 * recommendation items and schedule items in place of videos and notes. clone() shallow-copies the
 * bean, then replaces the cover and both lists with copies.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

/**
 * LocalRecommendModuleInformation Model
 */
public class LocalRecommendModuleInformationModel extends CtripBusinessBean implements Cloneable {


    public LocalRecommendModuleInformationModel() {
        // Same service code as LocalDiscoveryModuleInformationModel and the local food models.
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
    public String more = "";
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
     * 推荐列表
     */
    @SerializeField(
            format = "",
            index = 5,
            length = 0,
            require = false,
            serverType = "LocalRecommendItemInformation",
            type = SerializeType.List
    )
    public ArrayList<LocalRecommendItemInformationModel> recommendPoiList = new ArrayList<>();
    /**
     * 行程发现
     */
    @SerializeField(
            format = "",
            index = 6,
            length = 0,
            require = false,
            serverType = "RecommendScheduleItemInformation",
            type = SerializeType.List
    )
    public ArrayList<RecommendScheduleItemInformationModel> scheduleInfoList = new ArrayList<>();


    @Override
    public LocalRecommendModuleInformationModel clone() {
        LocalRecommendModuleInformationModel cloneBean = null;
        try {
            cloneBean = (LocalRecommendModuleInformationModel) super.clone();

            // Guards against a cover set to null after construction. In that case the copy keeps
            // the null that came from super.clone().
            if (coverModel != null) {
                cloneBean.coverModel = coverModel.clone();
            }

            // recommendPoiList holds LocalRecommendItemInformationModel entries, which carry
            // nested POI models of their own. Both lists are reassigned after the shallow copy, so
            // the copy's fields no longer hold the original's list references.
            cloneBean.recommendPoiList = BusinessListUtil.cloneList(recommendPoiList);

            cloneBean.scheduleInfoList = BusinessListUtil.cloneList(scheduleInfoList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cloneBean;
    }

}
