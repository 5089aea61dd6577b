/*
 * A serializable bean with a required type code and a required label string, at indexes 0 and 1.
 * The constructor sets the inherited realServiceCode. clone returns a shallow copy, or null after
 * printing the stack trace if super.clone throws.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class PromotionLabelModel extends CtripBusinessBean implements Cloneable {

    /**
     * Format codes are 1 promotion tag and 2 starting price; the default 0 is neither.
     */
    @SerializeField(
            format = "1: 优惠标签;2: 起价",
            index = 0,
            length = 0,
            require = true,
            serverType = "",
            type = SerializeType.Int4
    )
    public int type = 0;


    @SerializeField(
            format = "",
            index = 1,
            length = 0,
            require = true,
            serverType = "",
            type = SerializeType.Dynamic
    )
    public String label = "";



    //无集合或实体类型

    public PromotionLabelModel() {
        super.realServiceCode = "30302201";
    }



    public PromotionLabelModel clone() {
        try {
            PromotionLabelModel newObject = (PromotionLabelModel) super.clone();
            return newObject;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


}
