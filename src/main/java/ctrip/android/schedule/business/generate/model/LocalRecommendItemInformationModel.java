/*
 * Represents one recommendation item holding a single POI or a POI package, chosen by itemType:
 * its documented format lists 1 for a POI and 2 for a POI collection. Both nested models are
 * optional, yet both are created at construction, so a new item has both non-null whatever
 * itemType says. Nothing here keeps the unused one empty. clone() copies each nested model when it
 * is present.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * LocalRecommendItemInformation Model
 */
public class LocalRecommendItemInformationModel extends CtripBusinessBean implements Cloneable {


    public LocalRecommendItemInformationModel() {
        // Shares its service code with the local module, food and merchandise models.
        super.realServiceCode = "30302203";
    }


    /**
     * 1=POI;2=POI合集
     */
    @SerializeField(
            format = "1=POI;2=POI\u5408\u96c6",
            index = 0,
            length = 0,
            require = true,
            serverType = "",
            type = SerializeType.Int4
    )
    public int itemType = 0;
    /**
     * 单个POI信息
     */
    @SerializeField(
            format = "",
            index = 1,
            length = 0,
            require = false,
            serverType = "RecommendPoiInformation",
            type = SerializeType.NullableClass
    )
    public RecommendPoiInformationModel recommendPoiModel = new RecommendPoiInformationModel();
    /**
     * POI合集
     */
    @SerializeField(
            format = "",
            index = 2,
            length = 0,
            require = false,
            serverType = "RecommendPoiPackageInformation",
            type = SerializeType.NullableClass
    )
    public RecommendPoiPackageInformationModel recommendPoiPackageModel = new RecommendPoiPackageInformationModel();


    @Override
    public LocalRecommendItemInformationModel clone() {
        LocalRecommendItemInformationModel cloneBean = null;
        try {
            cloneBean = (LocalRecommendItemInformationModel) super.clone();

            // Each nested model is cloned separately, and a null field stays null in the copy. If
            // the second clone throws, the returned bean keeps the first copied model but the
            // original's package reference.
            if (recommendPoiModel != null) {
                cloneBean.recommendPoiModel = recommendPoiModel.clone();
            }
            if (recommendPoiPackageModel != null) {
                cloneBean.recommendPoiPackageModel = recommendPoiPackageModel.clone();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cloneBean;
    }

}
