/*
 * Groups EssentialRecommendItemInformationModel entries into one module with a title, a subtitle
 * and an int index. clone() gives the copy a list built by BusinessListUtil.cloneList.
 */
package ctrip.android.schedule.business.generatesoa.model;

import ctrip.android.schedule.business.util.CtsBeanModel;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

/**
 * 不可错过模块信息
 */
public class EssentialsRecommendModuleInformationModel extends CtsBeanModel implements Cloneable {

    /**
     * 模块标题
     */
    public String title = "";

    /**
     * 模块副标题
     */
    public String subTitle = "";

    /**
     * 模块Index
     */
    public int index = 0;

    /**
     * 推荐Items
     */
    public ArrayList<EssentialRecommendItemInformationModel> recommendEssentialList = new ArrayList<>();

    @Override
    public EssentialsRecommendModuleInformationModel clone() {
        EssentialsRecommendModuleInformationModel cloned = null;
        try {
            cloned = (EssentialsRecommendModuleInformationModel) super.clone();
            // If this call throws, the copy that already exists is returned, still holding
            // whatever list super.clone() gave it, instead of null.
            cloned.recommendEssentialList = BusinessListUtil.cloneList(this.recommendEssentialList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cloned;
    }
}
