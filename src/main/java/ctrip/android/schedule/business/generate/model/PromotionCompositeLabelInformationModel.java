/*
 * A serializable bean that pairs a required label with required text, at indexes 0 and 1. The
 * constructor sets the same realServiceCode as PoiInfoModel and PromotionInformationModel. clone
 * returns a shallow copy, or null after printing the stack trace if super.clone throws.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class PromotionCompositeLabelInformationModel extends CtripBusinessBean implements Cloneable {

    @SerializeField(
            format = "",
            index = 0,
            length = 0,
            require = true,
            serverType = "",
            type = SerializeType.Dynamic
    )
    public String label = "";


    /**
     * Both fields default to empty strings rather than null.
     */
    @SerializeField(
            format = "",
            index = 1,
            length = 0,
            require = true,
            serverType = "",
            type = SerializeType.Dynamic
    )
    public String text = "";



    //无集合或实体类型

    public PromotionCompositeLabelInformationModel() {
        super.realServiceCode = "30301501";
    }



    public PromotionCompositeLabelInformationModel clone() {
        try {
            PromotionCompositeLabelInformationModel newObject = (PromotionCompositeLabelInformationModel) super.clone();
            return newObject;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


}
