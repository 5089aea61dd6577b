/*
 * Describes a fixed recommendation: whether it should be shown, its optional
 * FixedRecommendContentModel and the id of a smart trip it is attached to. The constructor sets a
 * service code, and clone copies the fields and then gives the copy its own clone of the content
 * model when one is present.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 固定推荐信息
 */
public class FixedRecommendInformationModel extends CtripBusinessBean implements Cloneable{

    /**
     * Defaults to false, so a model that has not been filled in is not displayed.
     */
    @SerializeField(index = 0,require = true,type = SerializeType.Boolean)
    public boolean needDisplayed = false;
    /**
     * Optional and nullable; the field starts as an empty content model, not as null.
     */
    @SerializeField(index = 1,require = false,type = SerializeType.NullableClass,serverType = "FixedRecommendContent")
    public FixedRecommendContentModel contentModel = new FixedRecommendContentModel();
    @SerializeField(index = 2,require = true,type = SerializeType.Int20)
    public long attachedSmartTripId = 0;
    
    public FixedRecommendInformationModel() {
        super();
        super.realServiceCode = "30300101";
    }

    @Override
    public FixedRecommendInformationModel clone() {
        FixedRecommendInformationModel result = null;
        try{
            result = (FixedRecommendInformationModel) super.clone();
            // A null content model is left as null in the copy instead of being cloned.
            if(this.contentModel != null){
                result.contentModel = this.contentModel.clone();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return result;
    }
    
}
