/*
 * Groups essentials recommendations into one module, with a title, an optional subtitle, an
 * ordering index, an optional cover and a list of EssentialRecommendItemInformationModel entries.
 * The constructor sets the same service code as the item model. clone copies every field, then
 * replaces the cover with its own clone and the list with the result of
 * BusinessListUtil.cloneList, so the copy keeps neither the cover nor the list reference it would
 * otherwise share.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

/**
 * 必备信息推荐模块
 */
public class EssentialsRecommendModuleInformationModel extends CtripBusinessBean implements Cloneable{

    @SerializeField(index = 0,require = true,type = SerializeType.Dynamic)
    public String title = "";
    @SerializeField(index = 1,require = false,type = SerializeType.Dynamic)
    public String subTitle = "";
    /**
     * This is a data field named index, separate from the index attribute of the annotation; it
     * defaults to 0.
     */
    @SerializeField(index = 2,require = true,type = SerializeType.Int4)
    public int index = 0;
    @SerializeField(index = 3,require = false,type = SerializeType.NullableClass,serverType = "RecommendModuleCoverInformation")
    public RecommendModuleCoverInformationModel coverModel = new RecommendModuleCoverInformationModel();
    @SerializeField(index = 4,require = false,type = SerializeType.List,serverType = "EssentialRecommendItemInformation")
    public ArrayList<EssentialRecommendItemInformationModel> recommendEssentialList = new ArrayList<EssentialRecommendItemInformationModel>();
    
    public EssentialsRecommendModuleInformationModel() {
        super();
        super.realServiceCode = "30302203";
    }

    @Override
    public EssentialsRecommendModuleInformationModel clone() {
        EssentialsRecommendModuleInformationModel result = null;
        try{
            result = (EssentialsRecommendModuleInformationModel) super.clone();
            // The cover is optional, so a null cover is left as null in the copy.
            if(this.coverModel != null){
                result.coverModel = this.coverModel.clone();
            }
            // Unlike the cover, the list is passed to cloneList without a null check.
            result.recommendEssentialList = BusinessListUtil.cloneList(this.recommendEssentialList);
        }catch (Exception e){
            e.printStackTrace();
        }
        return result;
    }
    
}
