/*
 * Holds the text content of a fixed recommendation: a title, a subtitle and an icon, all required
 * strings. The constructor sets a service code shared with FixedRecommendInformationModel, and
 * clone returns a field-for-field copy.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 固定推荐信息详情
 */
public class FixedRecommendContentModel extends CtripBusinessBean implements Cloneable{

    @SerializeField(index = 0,require = true,type = SerializeType.Dynamic)
    public String title = "";
    @SerializeField(index = 1,require = true,type = SerializeType.Dynamic)
    public String subtitle = "";
    @SerializeField(index = 2,require = true,type = SerializeType.Dynamic)
    public String icon = "";
    
    public FixedRecommendContentModel() {
        super();
        super.realServiceCode = "30300101";
    }

    @Override
    public FixedRecommendContentModel clone() {
        FixedRecommendContentModel result = null;
        try{
            // All three fields are strings, so this shallow copy needs no nested cloning.
            result = (FixedRecommendContentModel) super.clone();
        }catch (Exception e){
            e.printStackTrace();
        }
        return result;
    }
    
}
